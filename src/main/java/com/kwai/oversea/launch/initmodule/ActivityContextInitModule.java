package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.kwai.oversea.utility.ActivityContext;

import app.init.InitModule;

public class ActivityContextInitModule extends InitModule {
    @Override
    public void onCreate(Application application) {
        // The same ActivityContext instance goes to the process lifecycle and is also registered for activity
        // lifecycle callbacks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ActivityContext.instance);
        application.registerActivityLifecycleCallbacks(ActivityContext.instance);
    }
}
