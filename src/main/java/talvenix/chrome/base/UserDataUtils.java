package talvenix.chrome.base;

/**
 * handleUserData leaves its argument untouched, so calling it has no effect.
 */
public final class UserDataUtils {

    // Intentionally does nothing.
    public static void handleUserData(UserData userData) {}

}
