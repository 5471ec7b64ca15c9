package com.velbeno.gifshow.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog$ReportEvent;
import com.kuaishou.client.log.stat.packages.nano.StatPackage;
import com.kwai.kibt.livepartner.game.R;

import event.LogEventListener;
import event.LogPackage;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Logging entry point: page lifecycle, event recording and sending, log lines, and current or
 * previous page packages.
 */
public interface ILogManager {
    /**
     * Computed once at interface initialization; holds the resource id R.id.tag_log_view_module.
     */
    public static final int logViewTag = createLogViewTag();

    public static int createLogViewTag() {
        new LinkedBlockingQueue();
        return R.id.tag_log_view_module;
    }

    void addEvent(StatPackage reportEvent);

    void init(Context context, LogInitConfig logInitConfig, Application application);

    void flush();

    void pageCreated(Activity activity);

    void pageDestroyed(Activity activity);

    void pageStarted(Activity activity);

    void pageStopped(Activity activity);

    /**
     * ILogManagerKt.sendEvent passes force as false.
     */
    void sendEvent(StatPackage reportEvent, boolean force);

    void recordEvent(StatPackage reportEvent);

    void logException(String str, Throwable th);

    void logDebug(String str, String msg);

    void sendLog(String type, String msg, boolean priority);

    ClientEvent.PagePackage getCurrentPackage();

    /**
     * Callers must handle RemoteException.
     */
    boolean isReady() throws RemoteException;

    String getSessionId();

    void logInfo(String tag, String msg);

    void logError(String tag, Throwable th, String msg);

    void addLogPackage(LogPackage logPackage);

    ClientEvent.EventBuilder getEventBuilder();

    void setEventListener(@NonNull LogEventListener eventListener);

    ClientEvent.PagePackage getPreviousPackage();

    interface EventAddedListener {
        void onEventAddedListener(ClientLog$ReportEvent reportEvent);
    }

    ILogManager setCurrentPackage(ClientEvent.PagePackage pagePackage);

    default void logEvent(logging.CheckItEvent event) {
        logInfo("CheckItEvent", String.valueOf(event));
    }
}
