// Stand-in for the Azeroth middleware core (com.kwai.middleware.azeroth.Azeroth): the SDK
// logger, debug flag, server environment and app context shared by the maker's SDKs.
package com.kwai.middleware.azeroth;

import android.content.Context;
import android.util.Log;

import app.core3.AppInfo;
import app.log3.Logger;
import app.log3.LoggerFactory;

import initparams.InitParams;

import velvara.params.VelvaraParams;

public final class Azeroth2 {
    public static final Azeroth2 INSTANCE = new Azeroth2();

    /** Debug mode of the SDKs: extra checks and logs. */
    public static volatile boolean DEBUG;
    /** Server environment: "online" uses the production hosts over https. */
    public static volatile String env = "online";
    public static volatile LoggerFactory loggerFactory;
    /** SDK logger; writes to logcat until the app installs its own. */
    public static volatile Logger logger = new Logger() {
        @Override
        public void debug(String tag, String msg, Throwable throwable) {
            Log.d(tag, String.valueOf(msg), throwable);
        }

        @Override
        public void info(String tag, String msg, Throwable throwable) {
            Log.i(tag, String.valueOf(msg), throwable);
        }

        @Override
        public void warn(String tag, String msg, Throwable throwable) {
            Log.w(tag, String.valueOf(msg), throwable);
        }

        @Override
        public void error(String tag, String msg, Throwable throwable) {
            Log.e(tag, String.valueOf(msg), throwable);
        }
    };

    private Azeroth2() {
    }

    public Context getAppContext() {
        return AppInfo.getApplication();
    }

    /** The host app's config for the SDKs. */
    public velvara.VelvaraConfig getConfig() {
        return velvara.VelvaraConfig.INSTANCE;
    }

    public Context getContext() {
        return getAppContext();
    }

    /** A pre-online build of the app talks to test servers, over plain http. */
    public String getEnv() {
        return app.util2.AppUtils.isPreOnline() ? "test" : env;
    }

    /**
     * Fetches the SDK configs ("/rest/zt/appsupport/configs" of the middleware host) off the calling
     * thread and hands each key's JSON to the listeners registered on VelvaraParams' configs.
     */
    public void requestConfigs() {
        executor.GlobalExecutors.execute(() -> {
            String host = apihost.ApiHostHolder.Holder.INSTANCE.getHost();
            String url = ("online".equals(getEnv()) ? "https://" : "http://") + host + "/rest/zt/appsupport/configs";
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(
                    new okhttp3.Request.Builder().url(url).build()).execute()) {
                com.google.gson.JsonObject body = new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
                if (body.has("value") && body.get("value").isJsonObject()) {
                    for (java.util.Map.Entry<String, com.google.gson.JsonElement> entry : body.getAsJsonObject("value").entrySet()) {
                        com.google.gson.JsonElement value = entry.getValue();
                        VelvaraParams.SingletonHolder.instance.configs.updateConfig(entry.getKey(),
                                value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            } catch (Exception e) {
                logger.error("Azeroth", "request configs failed", e);
            }
        });
    }

    public InitParams getInitParams() {
        return VelvaraParams.SingletonHolder.instance.getInitParams();
    }

    /** Debug builds fail fast on SDK misuse; release builds only log it. */
    public void handleException(Throwable throwable) {
        if (DEBUG) {
            throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
        }
        logger.error("Azeroth", "handleException", throwable);
    }
}
