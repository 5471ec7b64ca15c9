// Stand-in for the Obiwan log SDK facade (com.kwai.logger.KwaiLog): init state, log entry
// building and upload-listener dispatch. Entries go to the app's KwaiLogRouter.
package com.kwai.logger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.logging.KwaiLogRouter;
import app.obiwan.LogConfig;

import io.reactivex.disposables.Disposable;

public final class KwaiLog {
    public static final int LEVEL_ERROR = 16;

    public static volatile Context context;
    public static volatile LogConfig config;
    public static volatile Disposable uploadDisposable;
    public static volatile Handler mainHandler;

    private KwaiLog() {
    }

    /** One log entry. */
    public static class LogInfo {
        public int level;
        public String tag;
        public String message;
        public String status;
        public Object[] args;
        public Throwable throwable;
        public String processName;
        public int pid;
        public String threadName;
        public long threadId;
        public long timestamp = System.currentTimeMillis();
        public long createdMicros = System.nanoTime() / 1000;

        /** Status, arguments and stack trace of the entry as one text. */
        public String getDetails() {
            StringBuilder details = new StringBuilder();
            if (status != null) {
                details.append(status);
            }
            if (args != null) {
                for (Object arg : args) {
                    details.append(details.length() > 0 ? " " : "").append(arg);
                }
            }
            if (throwable != null) {
                details.append(details.length() > 0 ? "\n" : "").append(Log.getStackTraceString(throwable));
            }
            return details.toString();
        }
    }

    /** An entry filled field by field and sent with app.logging.LogDispatcher. */
    public static class LogBuilder extends LogInfo {
        public LogBuilder(String tag) {
            this.tag = tag;
        }
    }

    public static LogBuilder newBuilder(String tag) {
        return new LogBuilder(tag);
    }

    public static void addLog(int level, String message, String tag) {
        LogInfo info = new LogInfo();
        info.level = level;
        info.message = message;
        info.tag = tag;
        KwaiLogRouter.dispatch(info);
    }

    public static void error(String tag, String message, Throwable throwable) {
        LogInfo info = new LogInfo();
        info.level = LEVEL_ERROR;
        info.message = message;
        info.tag = tag;
        info.throwable = throwable;
        KwaiLogRouter.dispatch(info);
    }

    /** Throws when init (context and config) has not run yet. */
    public static void ensureInit() {
        if (context == null || config == null) {
            throw new IllegalStateException("please call init()");
        }
    }

    public static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /** Reports a failed upload to the listener on the main thread. */
    public static void dispatchFailure(final KwaiUploadListener listener, final int code, final String msg) {
        if (listener == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.post(new app.obiwan.DispatchRunnable(listener, code, msg));
    }

    /** Ends the running upload, so a new one may start. */
    public static synchronized void onUploadComplete() {
        uploadDisposable = null;
    }
}
