package com.kwai.oversea.utility.util;

import com.google.gson.Gson;

import app.core.GsonUtils2;

/**
 * The app's shared Gson: the one GsonProvider builds (snake_case names, lenient number adapters).
 */
public final class GsonUtils {

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GsonUtils2.gson;
    }
}
