package talvenix.chrome.net;

import java.util.Date;

/**
 * What the network stack knows about a finished request; Metrics holds its timings (null when a
 * phase did not happen) and byte counts.
 */
public abstract class RequestFinishedInfo {

    public abstract static class Metrics {
        public abstract Date getRequestStart();

        public abstract Date getDnsStart();

        public abstract Date getDnsEnd();

        public abstract Date getConnectStart();

        public abstract Date getConnectEnd();

        public abstract Date getSendingStart();

        public abstract Date getSendingEnd();

        public abstract Date getResponseStart();

        public abstract Date getRequestEnd();

        public abstract Long getSentByteCount();

        public abstract Long getReceivedByteCount();
    }

    public abstract Metrics getMetrics();
}
