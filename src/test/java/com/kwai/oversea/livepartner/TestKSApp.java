package com.kwai.oversea.livepartner;

import start.BeforeStart;

/**
 * Robolectric creates this in place of the manifest's KSApp (it looks for "Test" + the
 * application's name) for every test and the start command: the run's settings are in place
 * before KSApp.onCreate, as a build's would be.
 */
public class TestKSApp extends KSApp {
    @Override
    public void onCreate() {
        BeforeStart.pointAtStandIn();
        super.onCreate();
    }
}
