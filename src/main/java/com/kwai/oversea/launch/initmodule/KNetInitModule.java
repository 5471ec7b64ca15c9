package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import appconfig.AppInfo;

import startup.InitModule;

/**
 * Startup module driven through the InitModule init hook with the application.
 */
public class KNetInitModule extends InitModule {
    @Override
    public void init(final Application context) {
        final boolean debugMode = AppInfo.debugMode;
    }
}
