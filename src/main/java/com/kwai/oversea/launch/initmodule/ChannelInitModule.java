/*
 * Hands ChannelReader.INSTANCE to the shared InitModule executor in onCreate, so channel reading
 * runs as a submitted task.
 */
package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import init.ChannelReader;

import app.init.InitModule;

/**
 * 渠道初始化
 *
 */

public class ChannelInitModule extends InitModule {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Application application) {
        InitModule.executor.submit(ChannelReader.INSTANCE);
    }

}
