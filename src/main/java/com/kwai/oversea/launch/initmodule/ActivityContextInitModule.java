package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import androidx.lifecycle.r_2;

import com.kwai.oversea.utility.ActivityContext;

import app.init.InitModule;

public class ActivityContextInitModule extends InitModule {
    @Override
    public void initDomainConfig(Application application) {
        // The same ActivityContext instance goes to r_2 and is also registered for activity
        // lifecycle callbacks.
        r_2.k.h.a(ActivityContext.instance);
        application.registerActivityLifecycleCallbacks(ActivityContext.instance);
    }
}
