/*
 * Plain holder for a host, a duration and a web session id, mapped to JSON names through
 * SerializedName, with value equality and hashing over all three fields.
 */
package com.velbeno.gifshow.log;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class DebugLoggerConfig {
    @SerializedName("duration")
    public int mDuration;

    @SerializedName("host")
    public String mHost;

    @SerializedName("webSessionId")
    public String mWebSessionId;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DebugLoggerConfig) {
            DebugLoggerConfig debugLoggerConfig = (DebugLoggerConfig) obj;
            // Equal when hosts match null-safely, durations are equal, and the web session ids are
            // both null or equal.
            if (!Objects.equal(this.mHost, debugLoggerConfig.mHost) || this.mDuration != debugLoggerConfig.mDuration || ((this.mWebSessionId != null || debugLoggerConfig.mWebSessionId != null) && (this.mWebSessionId == null || !this.mWebSessionId.equals(debugLoggerConfig.mWebSessionId)))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal configs hash equally.
        return Objects.hashCode(this.mHost, Integer.valueOf(this.mDuration), this.mWebSessionId);
    }
}
