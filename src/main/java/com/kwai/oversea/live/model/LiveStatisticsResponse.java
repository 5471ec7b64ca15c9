/*
 * Serializable data object holding a result code and a nested summary of one live session's
 * counts, duration, earnings, follows and diamonds.
 */
package com.kwai.oversea.live.model;

import java.io.Serializable;

public class LiveStatisticsResponse implements Serializable {

    public static class LiveSummary implements Serializable {

        public String timeSerialFlag;
        public long watchingUserCount;
        public long likeUserCount;
        public long liveDuration;//本场直播直播时长
        /**
         * Earnings are a String, while every other counter here is a long.
         */
        public String koinCount; //本场直播收益
        public long followCount;//本场新增关注
        public long popularityCount;
        public long diamondCount;
    }

    public int result;
    public LiveSummary summary;
}
