package app.push;

import android.os.Bundle;

import com.kwai.kanas.interfaces.StatEvent;

import app.stat.StatLogger;

/**
 * Reports a failed long-connection stage of a push as a LIVE_CONN_FAIL event.
 */
public final class PushSessionReporter {
    private PushSessionReporter() {
    }

    public static void report(PushSession session) {
        Bundle bundle = new Bundle();
        // Without a session, "params" is stored as null, like the other LIVE_CONN_* events.
        bundle.putString("params", session == null ? null : session.toParams());
        if (session != null && session.error != null) {
            bundle.putInt("errorType", session.error.type.ordinal());
            bundle.putInt("errorCode", session.error.subCode);
            bundle.putString("errorMessage", String.valueOf(session.error.throwable));
        }
        StatLogger.Holder.INSTANCE.logEvent(StatEvent.builder().key("LIVE_CONN_FAIL").params(bundle).eventType(5).build());
    }
}
