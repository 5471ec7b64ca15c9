/*
 * Receives KSecurity results for the initialization started by DFPInitModule$1. The constructor
 * keeps nothing from the module. Success and report only read fields and the clock. An error is
 * passed to InitErrorLog.record, and when DebugFlags.enabled is set its stack trace is also
 * printed.
 */
package com.kwai.oversea.launch.initmodule;

import com.kuaishou.android.security.base.exception.KSException;
import com.kuaishou.android.security.base.log.KSecuritySdkILog;
import com.velbeno.utility.AppConstants;

import diagnostics.InitErrorLog;

import java.util.List;

import app.util5.DebugFlags;

public class DFPInitModule$2 implements KSecuritySdkILog {
    public DFPInitModule$2(DFPInitModule module) {
    }

    @Override  // com.kuaishou.android.security.base.log.KSecuritySdkILog
    public void onSecuriySuccess() {
        if(DebugFlags.enabled) {
            int logLevel = AppConstants.LOG_LEVEL;
        }
        List<Exception> errors = InitErrorLog.errors;
        System.currentTimeMillis();
    }

    @Override  // com.kuaishou.android.security.base.log.KSecuritySdkILog
    public void onSeucrityError(KSException didException) {
        if(DebugFlags.enabled) {
            didException.getErrorCode();
            didException.getMessage();
            int logLevel = AppConstants.LOG_LEVEL;
            didException.printStackTrace();
        }
        List<Exception> errors = InitErrorLog.errors;
        // Recorded on every error, whether or not debug output is on.
        InitErrorLog.record(didException);
    }

    @Override  // com.kuaishou.android.security.base.log.KSecuritySdkILog
    public void report(String eventName, String data) {
        if(DebugFlags.enabled) {
            int logLevel = AppConstants.LOG_LEVEL;
        }
    }
}
