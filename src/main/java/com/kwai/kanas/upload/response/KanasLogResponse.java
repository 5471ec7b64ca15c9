package com.kwai.kanas.upload.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.vader.config.LogResponse;

/** The analytics collector's answer, plus whether the debug logger config stays on. */
public class KanasLogResponse extends LogResponse {
    @SerializedName("debugLoggerConfigEnable")
    public boolean mDebugLoggerConfigEnable;
}
