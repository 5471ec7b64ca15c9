package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import app.init.InitModule;

/**
 * Start-up of the security SDK. initialized turns true once the create phase has run.
 */
public class WeaponSdkInitModule extends InitModule {

    public static volatile boolean initialized;

    @Override
    public void onCreate(Application application) {
        initialized = true;
    }
}
