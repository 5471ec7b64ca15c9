/*
 * Reads the debug-mode flag into a local on create; no other setup happens.
 */
package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import app.core3.AppInfo;

import app.init.InitModule;

public class KNetInitModule extends InitModule {
    @Override
    public void onCreate(final Application context) {
        final boolean debugMode = AppInfo.debugMode;
    }
}
