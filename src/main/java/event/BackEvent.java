package event;

/**
 * A back press passed to the album's view binders; one that handles it marks it consumed.
 */
public class BackEvent {
    public boolean consumed;
}
