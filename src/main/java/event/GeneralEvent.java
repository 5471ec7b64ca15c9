package event;

/**
 * An app event forwarded to the live long connection (network or foreground changes).
 */
public class GeneralEvent {
}
