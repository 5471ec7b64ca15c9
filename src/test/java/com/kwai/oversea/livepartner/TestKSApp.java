package com.kwai.oversea.livepartner;

import android.content.Context;

import start.BeforeStart;
import start.Services;

/**
 * Robolectric creates this in place of the manifest's KSApp (it looks for "Test" + the
 * application's name) for every test and the start command: the run's settings are in place
 * before KSApp.attachBaseContext (the log host) and KSApp.onCreate (the debug host), as a
 * build's would be, and the manifest's content providers created.
 * A test that calls onCreate again (the app's next start) keeps the settings it made.
 */
public class TestKSApp extends KSApp {
    private boolean started;

    @Override
    public void attachBaseContext(Context base) {
        BeforeStart.logToStandIn();
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        boolean first = !started;
        if (first) {
            started = true;
            BeforeStart.pointAtStandIn();
            BeforeStart.installProviders(this);
        }
        super.onCreate();
        if (first) {
            // the download service that the app binds, hosted once the app has set up its downloader
            Services.installed();
        }
    }
}
