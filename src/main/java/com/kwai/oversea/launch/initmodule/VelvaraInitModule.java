package com.kwai.oversea.launch.initmodule;

import android.content.Context;

import app.core3.AppInfo;
import app.di.AppComponent;
import app.init.InitModule;

import initparams.InitParams;

import velvara.params.VelvaraParams;

/**
 * Listed in InitModuleManager's order. Installs the middleware (Velvara) init params, which the
 * later modules and the log SDK read through VelvaraParams.
 */
public class VelvaraInitModule extends InitModule {
    @Override
    public void onAttach(Context base) {
        VelvaraParams.SingletonHolder.instance.initParams = new InitParams.Impl(
                new AppComponent.Impl(), new InitParams.SslConfig(true), AppInfo.debugMode);
    }
}
