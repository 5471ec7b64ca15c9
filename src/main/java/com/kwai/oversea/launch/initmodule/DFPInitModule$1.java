/*
 * Runs KSecurity initialization on its own named thread. It passes the application, fixed
 * identifiers and product name, AppInfo.platform, and a DFPInitModule$2 logger. A KSException from
 * Initialize is handed to InitErrorLog.record instead of escaping run, so a failed setup ends the
 * thread quietly.
 */
package com.kwai.oversea.launch.initmodule;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;

import app.core3.AppInfo;

import diagnostics.InitErrorLog;

import java.util.List;

public class DFPInitModule$1 extends Thread {
    public final DFPInitModule owner;

    public DFPInitModule$1(DFPInitModule owner, String threadName) {
        super(threadName);
        this.owner = owner;
    }

    @Override
    public void run() {
        DFPInitModule module = this.owner;
        int defaultValue = DFPInitModule.DEFAULT_VALUE;
        try {
            KSecurity.Initialize(AppInfo.getApplication(), "<DFP_APP_ID>", "<DFP_APP_ID>", "KWAI_PARTNER", AppInfo.platform, new DFPInitModule$2(module));
        }
        catch(KSException didException) {
            InitErrorLog.record(didException);
            List<Exception> errors = InitErrorLog.errors;
        }
    }
}
