package app.logging;

import com.kwai.logger.KwaiLog;

/** Sends a filled log builder through the log router. */
public final class LogDispatcher {
    private LogDispatcher() {
    }

    public static void dispatch(KwaiLog.LogBuilder builder) {
        KwaiLogRouter.dispatch(builder);
    }
}
