package util;

import com.kwai.middleware.azeroth.Azeroth2;

/** Checks of the stat SDK: a failed check throws in debug mode and is logged otherwise. */
public final class AssertUtils {
    private AssertUtils() {
    }

    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            IllegalStateException error = new IllegalStateException(message);
            if (Azeroth2.DEBUG) {
                throw error;
            }
            Azeroth2.logger.error("AssertUtils", message, error);
        }
    }
}
