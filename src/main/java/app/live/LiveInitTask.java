/*
 * Startup module that, while AppInfo.debugMode is true, requests the live config and hands the
 * result to ConfigConsumer.configSaver, which stores it.
 */
package app.live;

import android.annotation.SuppressLint;
import android.app.Application;

import app.core3.AppInfo;

import app.debug.ErrorHandler;

import api.ServiceFactory;

import app.init.InitModule;

import app.util2.RxUtils;

import io.reactivex.disposables.Disposable;

public class LiveInitTask extends InitModule {
    public static final int initState;
    /**
     * Holds the config subscription; each onCreate call that gets past the debugMode check
     * replaces it.
     */
    public Disposable subscription;

    static {
        initState = 0;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Application application) {

        if (!AppInfo.debugMode) return;

        // Errors go to ErrorHandler.CHECK_ERROR instead of configSaver.
        subscription = RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getLiveConfig())
                .subscribe(ConfigConsumer.configSaver, ErrorHandler.CHECK_ERROR);
    }
}
