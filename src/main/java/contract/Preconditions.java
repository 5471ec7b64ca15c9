package contract;

import app.core3.AppInfo;

/**
 * Guards for code that may only run once the application is set up.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws when the application has not been attached yet. */
    public static void check() {
        if (AppInfo.application == null) {
            throw new IllegalStateException("the application is not attached yet");
        }
    }
}
