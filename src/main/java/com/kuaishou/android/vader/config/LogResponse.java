package com.kuaishou.android.vader.config;

import com.google.gson.annotations.SerializedName;

/** The collector's answer to an upload: when to send next and the channel policy. */
public class LogResponse {
    @SerializedName("nextRequestPeriodInMs")
    public Long nextRequestPeriodInMs;
    @SerializedName("logPolicy")
    public LogPolicy logPolicy;

    public LogPolicy getLogPolicy() {
        return logPolicy == null ? LogPolicy.NORMAL : logPolicy;
    }
}
