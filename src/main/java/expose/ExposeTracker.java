package expose;

/**
 * Marks a list whose shown items are tracked for exposure logging.
 */
public class ExposeTracker {
}
