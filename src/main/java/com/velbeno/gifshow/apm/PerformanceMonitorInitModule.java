package com.velbeno.gifshow.apm;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.DefaultConfig;
import app.info.AppInitTask;
import app.init.InitModule;
import app.shared.RandomProvider;
import app.startup.hotfix.HotFixModule;
import appdefaults.Defaults;

/**
 * Holds the performance-monitor start tasks. PerformMonitorFirstInitModule runs each task's
 * onAppCreate once the shared monitor config is built.
 */
public class PerformanceMonitorInitModule extends InitModule {
    public static final ArrayList<AppInitTask> TASKS = new ArrayList<>(Arrays.asList(
            HotFixModule.INSTANCE, RandomProvider.INSTANCE, DefaultConfig.INSTANCE, Defaults.INSTANCE));
}
