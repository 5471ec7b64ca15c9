/*
 * Logging interface whose abstract methods cover setup, flushing, page url state, activity log
 * lifecycle and show, click, task, custom, exception and stat reports. The default methods are
 * aliases that forward to those methods, sometimes filling in a false force flag or building a
 * missing package first. logViewTag holds a view-tag resource id fixed when the interface is
 * initialized.
 */
package com.velbeno.gifshow.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.kibt.livepartner.game.R;

import checkit.CheckItShowEvent;
import checkit.CheckItTaskEvent;
import logging.CheckItEvent;

import java.util.concurrent.LinkedBlockingQueue;

public interface ILogManager {
    /**
     * Computed once, when the interface is initialized.
     */
    public static final int logViewTag = createLogViewTag();

    /**
     * Returns the resource id used as the log view tag.
     */
    public static int createLogViewTag() {
        new LinkedBlockingQueue();
        return R.id.tag_log_view_module;
    }

    void init(Context context, LogInitConfig logInitConfig, Application application);

    boolean isServiceConnected() throws RemoteException;

    void flushLogs();

    ClientEvent.UrlPackage getReferUrlPackage();

    ClientEvent.UrlPackage getCurrentUrlPackage();

    ClientEvent.ElementPackage getElementPackage();

    ILogManager updateUrlPackage(ClientEvent.UrlPackage urlPackage);

    String getSessionId();

    void startActivityLog(Activity activity);

    void pauseActivityLog(Activity activity);

    void stopActivityLog(Activity activity);

    void endActivityLog(Activity activity);

    void reportShowEvent(CheckItShowEvent event);

    void reportClickEvent(CheckItEvent event);

    void reportTaskEvent(CheckItTaskEvent event);

    void reportCustomEvent(String key, String value, boolean forceSave);

    void reportException(String key, Throwable throwable);

    void reportExceptionEvent(String key, String message);

    void reportErrorEvent(String key, Throwable throwable, String sign);

    void reportStatPackage(ClientStatEventWrapper clientStatEventWrapper, boolean forceSave);

    void reportStatEvent(ClientStatEventWrapper clientStatEventWrapper);

    void reportStatText(String key, String value);

    void reportStatGroup(ClientStatEventWrapper eventWrapper);

    /** Reports a task event built elsewhere (e.g. by the image SDK). */
    void logClientEvent(logevent.TaskEventWrapper event);

    /** The page set with updateUrlPackage and not yet logged as shown; null when none. */
    ClientEvent.UrlPackage getPendingPage();

    /** Logs a show event for the page. */
    default void logPage(ClientEvent.UrlPackage page) {
        CheckItShowEvent event = new CheckItShowEvent();
        event.urlPackage = page;
        reportShowEvent(event);
    }

    /**
     * addEvent and recordEvent both end here with force false, so the two behave the same.
     */
    default void sendEvent(ClientStatEventWrapper reportEvent, boolean force) {
        reportStatPackage(reportEvent, force);
    }

    default void addEvent(ClientStatEventWrapper reportEvent) {
        sendEvent(reportEvent, false);
    }

    default void recordEvent(ClientStatEventWrapper reportEvent) {
        sendEvent(reportEvent, false);
    }

    default void flush() {
        flushLogs();
    }

    default boolean isReady() throws RemoteException {
        return isServiceConnected();
    }

    /**
     * Does nothing by default, unlike the other page hooks, which forward to the activity-log
     * methods.
     */
    default void pageCreated(Activity activity) {
    }

    default void pageStarted(Activity activity) {
        startActivityLog(activity);
    }

    /**
     * pageStopped maps to stopActivityLog and pageDestroyed to endActivityLog; pauseActivityLog is
     * not reached from any default here.
     */
    default void pageStopped(Activity activity) {
        stopActivityLog(activity);
    }

    default void pageDestroyed(Activity activity) {
        endActivityLog(activity);
    }

    default void logException(String key, Throwable th) {
        reportException(key, th);
    }

    /**
     * This overload and logError both map to reportErrorEvent, with the third string passed as the
     * sign.
     */
    default void logException(String key, Throwable th, String sign) {
        reportErrorEvent(key, th, sign);
    }

    default void logError(String tag, Throwable th, String msg) {
        reportErrorEvent(tag, th, msg);
    }

    /**
     * logDebug and logInfo behave the same: both send a non-forced custom event.
     */
    default void logDebug(String tag, String msg) {
        reportCustomEvent(tag, msg, false);
    }

    default void logInfo(String tag, String msg) {
        reportCustomEvent(tag, msg, false);
    }

    default void sendLog(String type, String msg, boolean priority) {
        reportCustomEvent(type, msg, priority);
    }

    default void logCustomEvent(String key, String value) {
        reportCustomEvent(key, value, false);
    }

    default void logCustomEvent(String key, String value, boolean forceSave) {
        reportCustomEvent(key, value, forceSave);
    }

    default void logStat(ClientStatEventWrapper clientStatEventWrapper) {
        reportStatEvent(clientStatEventWrapper);
    }

    /**
     * A click or check event. Without an element package, one is made from the event's element
     * (or action), params and type, so the click is not dropped.
     */
    default void logEvent(CheckItEvent event) {
        if (event.elementPackage == null && event.elementProvider == null) {
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            // The element name falls back to the action, and a null name or params becomes "".
            String name = event.element != null ? event.element : event.action;
            elementPackage.name = name == null ? "" : name;
            elementPackage.params = event.params == null ? "" : event.params;
            elementPackage.type = event.type;
            event.elementPackage = elementPackage;
        }
        // A page name is wrapped in a new url package only when the event has none already.
        if (event.urlPackage == null && event.page != null) {
            ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
            urlPackage.pageName = event.page;
            event.urlPackage = urlPackage;
        }
        reportClickEvent(event);
    }

    default void logCheckItEvent(CheckItEvent event) {
        logEvent(event);
    }

    default ClientEvent.UrlPackage getCurrentPage() {
        return getCurrentUrlPackage();
    }

    /**
     * Each call builds a new PagePackage around the current url package; the refer variant below
     * does the same for the referring page.
     */
    default ClientEvent.PagePackage getCurrentPackage() {
        ClientEvent.PagePackage pagePackage = new ClientEvent.PagePackage();
        pagePackage.urlPackage = getCurrentUrlPackage();
        return pagePackage;
    }

    default ClientEvent.PagePackage getPreviousPackage() {
        ClientEvent.PagePackage pagePackage = new ClientEvent.PagePackage();
        pagePackage.urlPackage = getReferUrlPackage();
        return pagePackage;
    }

    default ILogManager setCurrentPackage(ClientEvent.PagePackage pagePackage) {
        // A null page package clears the url package by passing null.
        return updateUrlPackage(pagePackage == null ? null : pagePackage.urlPackage);
    }

    interface EventAddedListener {
        void onEventAddedListener(com.kuaishou.client.log.packages.nano.ClientLog.ReportEvent reportEvent);
    }
}
