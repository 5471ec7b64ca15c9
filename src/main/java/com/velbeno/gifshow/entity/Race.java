package com.velbeno.gifshow.entity;

import com.google.gson.annotations.SerializedName;
import com.velbeno.livestream.longconnection.horserace.Round;

import java.io.Serializable;
import java.util.List;

/**
 * How to pick a long-connection server for a live: rounds of candidate servers raced against each
 * other (from the push config). The outcome of the last race is kept here: when it started, how
 * long it took and whether a server won.
 */
public class Race implements Serializable {
    @SerializedName("rounds")
    public List<Round> mRounds;

    public transient long mStartTime;
    public transient long mCost;
    public transient boolean mSuccess;

    /** Forgets the outcome, so the next connect races again. */
    public void clearState() {
        mStartTime = 0L;
        mCost = 0L;
        mSuccess = false;
    }
}
