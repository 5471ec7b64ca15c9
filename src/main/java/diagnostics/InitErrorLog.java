package diagnostics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Errors met while starting the SDKs, kept for the diagnostics report.
 */
public final class InitErrorLog {
    public static final List<Exception> errors = new CopyOnWriteArrayList<>();

    private InitErrorLog() {
    }

    public static void record(Exception error) {
        if (error != null) {
            errors.add(error);
        }
    }
}
