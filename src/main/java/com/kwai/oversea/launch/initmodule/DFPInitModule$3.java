/*
 * Answers KSecurityTrack's questions about app state and forwards its reports once
 * DFPInitModule.onCreate installs it as the delegate. Start times come from the value
 * DFPInitModule.onAttach stored in KSecurity. Foreground and cold-start flags come from the shared
 * ActivityContext instance that ActivityContextInitModule registers for lifecycle callbacks.
 * Session id and reports go through LogManagerHolder.logManager.
 */
package com.kwai.oversea.launch.initmodule;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.util.KSecurityTrack;
import com.kwai.oversea.utility.ActivityContext;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;

public class DFPInitModule$3 implements KSecurityTrack.IKSecurityTrackCallback {
    public DFPInitModule$3(DFPInitModule module) {
    }

    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public long getAppStartTime() {
        return KSecurity.getAppStartTime();
    }

    /**
     * Reports the same app start time, so both start getters return the value set in
     * DFPInitModule.onAttach.
     */
    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public long getHomeStartTime() {
        return KSecurity.getAppStartTime();
    }

    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public int getLaunchSource() {
        return 0;
    }

    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public String getSessionId() {
        return LogManagerHolder.logManager.getSessionId();
    }

    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public boolean isAppOnForeground() {
        // Derived as the negation of inBackground, so foreground and background can never both be
        // reported.
        return !ActivityContext.instance.inBackground;
    }

    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public boolean isColdStart() {
        return ActivityContext.instance.launching;
    }

    /**
     * Every level branch only reads AppConstants.LOG_LEVEL. The tag, message and throwable are not
     * passed on anywhere in this method.
     */
    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public void log(KSecurityTrack.LEVEL level, String tag, String message, Throwable throwable) {
        switch(level) {
            case DEBUG: {
                int logLevel = AppConstants.LOG_LEVEL;
                break;
            }
            case ERROR: {
                int logLevel = AppConstants.LOG_LEVEL;
                break;
            }
            case INFO: {
                int logLevel = AppConstants.LOG_LEVEL;
                break;
            }
            case VERBOSE: {
                int logLevel = AppConstants.LOG_LEVEL;
                break;
            }
            case WARN: {
                int logLevel = AppConstants.LOG_LEVEL;
                break;
            }
            default: {
                int logLevel = AppConstants.LOG_LEVEL;
                break;
            }
        }
    }

    /**
     * Each SDK report becomes a custom event, with key as its name and value as its payload.
     */
    @Override  // com.kuaishou.android.security.base.util.KSecurityTrack$IKSecurityTrackCallback
    public void logsdkReport(String key, String value) {
        LogManagerHolder.logManager.logCustomEvent(key, value);
    }
}
