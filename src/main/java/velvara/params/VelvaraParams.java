/*
 * Holds process-wide SDK parameters in a singleton reached through SingletonHolder.instance. Init
 * params must be assigned before getInitParams or getCommonParams is called, and a logger must be
 * set before getLogger; otherwise those getters throw IllegalStateException. The application
 * context comes from Azeroth2 instead.
 */
package velvara.params;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.StatLogger;

import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.NonNull;
import foreground.ForegroundChecker;
import initparams.BaseParams;
import configparams.ExtraParams;
import initparams.InitCommonParams;
import initparams.InitParams;
import kotlin.jvm.internal.Intrinsics;
import sdk.SdkHandler;
import sdk.SdkHandlerRunnable;

public final class VelvaraParams {

    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized; JVM class initialization runs once,
         * so every thread sees the same instance.
         */
        public static final VelvaraParams instance = new VelvaraParams();
    }

    public InitParams initParams;
    public InitCommonParams commonParams;
    public ExtraParams configs = new ExtraParams();

    public BaseParams baseParams = new BaseParams();
    /**
     * Volatile, so a logger set on one thread is visible to getLogger on another.
     */
    public volatile StatLogger statLogger;
    public SdkHandler sdkHandler = new SdkHandler();

    public VelvaraParams() {
        new ConcurrentHashMap<>();
    }

    /**
     * Caches the common params on first use. Never returns null.
     */
    public InitCommonParams getCommonParams() {
        if (commonParams == null) {
            commonParams = getInitParams().getCommonParams();
        }
        // A null from InitParams is not cached, so each later call asks again before throwing.
        if (commonParams == null) {
            throw new IllegalStateException("InitCommonParams cannot be null! Please return non null for method InitParams.getCommonParams()");
        }
        return commonParams;
    }

    @NonNull
    public Context getContext() {
        return Azeroth2.INSTANCE.getAppContext();
    }

    @NonNull
    public InitParams getInitParams() {
        if (initParams == null) {
            throw new IllegalStateException("InitParams cannot be null! Please invoke Velvara.get().init() first!");
        }
        return initParams;
    }

    public void setLogger(StatLogger logger) {
        this.statLogger = logger;
    }

    @NonNull
    public StatLogger getLogger() {
        // Calls fail until a logger has been set, which the analytics module does at its init.
        StatLogger statLoggerProvider = statLogger;
        // Reading the field once into a local keeps the check and the return on the same value,
        // even if another thread calls setLogger in between.
        if (statLoggerProvider == null) {
            throw new IllegalStateException("Invoker setLogger() first!!\n如果引用了Kanas, 请先初始化Kanas模块，并确保kanas是2.6.7+版本。");
        }
        return statLoggerProvider;
    }

    public void setSdkHandlerEnabled(boolean enable) {
        SdkHandler sdkHandler = this.sdkHandler;
        if (sdkHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSDKHandler");
            throw null;
        }
        // Only a change has an effect: enabling posts an SdkHandlerRunnable to
        // ForegroundChecker.handler, disabling just clears the flag, and passing the current value
        // again does nothing.
        if (sdkHandler.enabled != enable) {
            sdkHandler.enabled = enable;
            if (enable) {
                ForegroundChecker.handler.post(new SdkHandlerRunnable(sdkHandler));
            }
        }
    }
}
