/*
 * Holds a live-stream statistics reply: a numeric result plus a nested summary whose fields Gson
 * fills by their serialized names; both classes are Serializable so an instance can be passed
 * whole.
 */
package com.kwai.oversea.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveStatsResponse implements Serializable {
    public LiveSummary summary;
    public int result;

    public static class LiveSummary implements Serializable {
        @SerializedName("timeSerialFlag")
        public String timeSerialFlag;
        @SerializedName("liveDuration")
        public long liveDuration;
        @SerializedName("watchingUserCount")
        public long watchingUserCount;
        @SerializedName("likeUserCount")
        public long likeUserCount;
        @SerializedName("followCount")
        public long followCount;
        @SerializedName("diamondCount")
        public long diamondCount;
        /**
         * Unlike the other counters, this count is kept as a string, so it is read and written as
         * text rather than as a number.
         */
        @SerializedName("koinCount")
        public String koinCount;
        @SerializedName("popularityCount")
        public long popularityCount;
    }
}
