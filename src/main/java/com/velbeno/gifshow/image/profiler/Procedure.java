package com.velbeno.gifshow.image.profiler;

import androidx.annotation.Keep;

import app.serialization.JsonFieldName;

@Keep
public class Procedure {
    /**
     * Transient, so Java serialization skips it. Serialized keys are the JsonFieldName values.
     */
    public transient long mStart;
    @JsonFieldName("hit")
    public boolean mHit;
    @JsonFieldName("_c")
    public Long mCost = 0L;
    @JsonFieldName("status")
    public ProcedureStatus mStatus = ProcedureStatus.ABSENT;
    @JsonFieldName("error_message")
    public String mErrorMessage;
}
