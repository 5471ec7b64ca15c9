/*
 * Sets up KSecurity in two steps. onAttach stores the current time as the app start time, then
 * starts thread dfp_init_t to run DFPInitModule$1's initialization. onCreate does more only when
 * AppInfo.debugMode is true. It submits NativeLoadTask.loadSoTask to the compute executor,
 * installs DFPInitModule$3 as the track delegate, and fills the parameter context.
 */
package com.kwai.oversea.launch.initmodule;

import android.app.Application;
import android.content.Context;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.util.KSecurityTrack;
import com.kuaishou.android.security.internal.common.KSecurityContext;
import com.velbeno.utility.AppConstants;

import app.concurrent.AppExecutors;

import app.core3.AppInfo;

import diagnostics.InitErrorLog;

import init.NativeLoadTask;

import java.util.List;

import app.init.InitModule;

public class DFPInitModule extends InitModule {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onAttach(Context base) {
        int logLevel = AppConstants.LOG_LEVEL;
        System.currentTimeMillis();
        List<Exception> errors = InitErrorLog.errors;
        // Set before the thread starts, so the initialization and the track callbacks read a start
        // time already in place.
        KSecurity.setAppStartTime(System.currentTimeMillis());
        new DFPInitModule$1(this, "dfp_init_t").start();
    }

    @Override
    public void onCreate(Application base) {
        if (!AppInfo.debugMode) {
            return;
        }
        AppExecutors.submitOnCompute(NativeLoadTask.loadSoTask);
        KSecurityTrack.setDelegate(new DFPInitModule$3(this));
        KSecurity.getkSecurityParameterContext().setDid(AppInfo.platform);
        KSecurity.getkSecurityParameterContext().setProductName("KWAI_PARTNER");
        KSecurity.getkSecurityParameterContext().setWithFeature(KSecurityContext.Feature.ALL);
    }

}
