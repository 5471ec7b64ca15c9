package com.kwai.oversea.live.model;

import java.io.Serializable;

public class LiveStatsResponse implements Serializable {
    public LiveSummary summary;
    public int result;

    public static class LiveSummary implements Serializable {
        public String timeSerialFlag;
        public long liveDuration;
        public long watchingUserCount;
        public long likeUserCount;
        public long followCount;
        public long diamondCount;
        /**
         * koinCount is held as a String, unlike the long counters around it, so it needs parsing
         * before any arithmetic.
         */
        public String koinCount;
        public long popularityCount;
    }
}
