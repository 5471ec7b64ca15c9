// Stand-in for the Vader log SDK's log-control config (com.kuaishou.android.vader.config): the
// control rules delivered by the app config ("logControlConfig"), read with Gson.
package com.kuaishou.android.vader.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogControlConfig {
    @SerializedName("rules")
    public List<ControlRule> rules;
}
