package zi;

/**
 * Handles the back key for an album page; fromSystem is true for the system back key.
 */
public interface BackHandler {
    void handleBackPressed(boolean fromSystem);
}
