package com.velbeno.livestream.longconnection.horserace;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One round of a connection race: the servers tried together and how long the round may take.
 */
public class Round implements Serializable {
    @SerializedName("horses")
    public List<Horse> mHorses;
    @SerializedName("timeout")
    public long mTimeout;

    public transient long mStartTime;
    public transient long mCost;
    public transient boolean mSuccess;
}
