package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import app.init.InitModule;
import remoteconfig.ConfigManager;

/**
 * Loads the client domain config kept from the previous run, so the log, analytics and live hosts
 * the server sent last are in place before the first requests.
 */
public class DomainConfigInitModule extends InitModule {

    @Override
    public void onCreate(Application application) {
        ConfigManager.getConfig();
    }
}
