package listener;

/**
 * Listener housekeeping for the share panel's pages.
 */
public final class ListenerUtils {
    private ListenerUtils() {
    }

    /**
     * Called when a page listener is done (the panel was cancelled). The page listeners hold no
     * registrations or resources, so there is nothing to release.
     */
    public static void unbind(Object listener) {
    }
}
