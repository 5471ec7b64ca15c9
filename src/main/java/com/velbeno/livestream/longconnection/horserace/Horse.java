package com.velbeno.livestream.longconnection.horserace;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One server a race tries ("host:port"), with how its attempt went.
 */
public class Horse implements Serializable {
    @SerializedName("hostAndPort")
    public String mHostAndPort;

    public transient long mStartTime;
    public transient long mCost;
    public transient String mErrorDescription;
}
