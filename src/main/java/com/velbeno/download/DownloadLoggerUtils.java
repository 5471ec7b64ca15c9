/*
 * For each download outcome, builds a JSON object of extra fields, adds the task's url and hands
 * it to the log manager as a string under a fixed event key. The public methods only fill their
 * own fields. The private log step adds the url, makes the hand-off, and silently drops the event
 * when LogManagerHolder has no manager.
 */
package com.velbeno.download;

import com.google.gson.JsonObject;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;

/**
 * Reports download results as custom log events, once the log manager is up.
 */
public final class DownloadLoggerUtils {
    private DownloadLoggerUtils() {
    }

    public static void logDownloadComplete(DownloadTask task) {
        log("download_complete", task, null);
    }

    public static void logDownloadError(DownloadTask task, String message) {
        JsonObject extra = new JsonObject();
        extra.addProperty("error", message);
        log("download_error", task, extra);
    }

    public static void logDownloadSpeed(DownloadTask task, long startTime, long completeTime) {
        JsonObject extra = new JsonObject();
        // Taking both times as milliseconds, bytes*8/cost gives kilobits per second: 1,000,000
        // bytes in 2000 ms gives 8,000,000 / 2000 = 4000.
        long cost = completeTime - startTime;
        extra.addProperty("cost_ms", cost);
        extra.addProperty("bytes", task.getTotalBytes());
        // A zero or negative span leaves out kbps, so it never divides by zero.
        if (cost > 0) {
            extra.addProperty("kbps", task.getTotalBytes() * 8 / cost);
        }
        log("download_speed", task, extra);
    }

    /** status: 1 started, 2 canceled, 3 failed. */
    public static void logLiulishuoCdnResourceLoadStatEvent(DownloadTask task, Throwable error, int status) {
        JsonObject extra = new JsonObject();
        extra.addProperty("status", status);
        if (error != null) {
            // String.valueOf turns a missing message into the text null, so an exception without a
            // message is still logged.
            extra.addProperty("error", String.valueOf(error.getMessage()));
        }
        log("download_cdn_load", task, extra);
    }

    private static void log(String key, DownloadTask task, JsonObject extra) {
        ILogManager logManager = LogManagerHolder.logManager;
        if (logManager == null) {
            return;
        }
        // Without an extra object, a new one carries only the url. Otherwise the url is added to
        // the caller's object in place.
        JsonObject value = extra == null ? new JsonObject() : extra;
        value.addProperty("url", task.getUrl());
        logManager.logCustomEvent(key, value.toString());
    }
}
