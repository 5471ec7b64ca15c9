/*
 * Gson-serialized record of one pipeline stage: cache hit, cost (default 0), status (default
 * ABSENT) and error message. mStart is transient, so it is left out of the JSON.
 */
package com.velbeno.gifshow.image.profiler;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Procedure {
    public transient long mStart;
    @SerializedName("hit")
    public boolean mHit;
    @SerializedName("_c")
    public Long mCost = 0L;
    @SerializedName("status")
    public ProcedureStatus mStatus = ProcedureStatus.ABSENT;
    @SerializedName("error_message")
    public String mErrorMessage;
}
