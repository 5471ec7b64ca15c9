/*
 * Collects client log events (clicks, page shows, tasks, exceptions, custom and stat events),
 * fills in page context from an activity lifecycle tracker, and hands them to a log service that
 * runs either in this process or behind a bound remote service. Report methods build the event on
 * the caller's thread and post a runnable to the manager handler, and the send path ends in
 * sendEvent, which stamps a common package and the session id and serializes the event. init must
 * run first, because it creates the tracker, the handler and the session id and chooses local or
 * remote service, and most methods use these. When no remote service is available or a call fails,
 * events are queued in LogManager.eventQueue and replayed by flushPendingEvents once the service
 * connects. The shared page state in defaultUrlPackage and currentElementPackage takes priority
 * over the tracker's current page when it is set.
 */
package com.velbeno.gifshow.log;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.common.base.Optional;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.AppInfo;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.client.log.packages.nano.DeviceInfo;
import com.kuaishou.client.log.packages.nano.ErrorInfo;
import com.kuaishou.client.log.packages.nano.ExtraEntry;
import com.kuaishou.client.log.packages.nano.LocationInfo;
import com.kuaishou.client.log.packages.nano.LogPackage;
import com.kuaishou.client.log.packages.nano.NetworkInfo;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.velbeno.bugly.CrashReporter;
import com.velbeno.gifshow.log.data.AppDeviceStatCollector;
import com.velbeno.gifshow.log.service.ILogRemote;
import com.velbeno.gifshow.log.service.LogOperate;
import com.velbeno.gifshow.log.service.LogService;
import com.velbeno.utility.AppConstants;
import com.velbeno.utility.DeviceUtils;

import logging.CheckItEvent;
import checkit.CheckItShowEvent;
import checkit.CheckItTaskEvent;
import app.util5.DebugFlags;
import app.util5.StringUtils;
import app.env.AppEnv;
import helper.LocationUtils;
import app.proto.nano.MainMessage;
import app.ntp.NtpClient;
import app.log.LogPage;
import app.log.LogPageBase;
import camera.proto.ExtendParams;
import report.ReportRunnable;
import sysservice.SystemServiceUtils;
import user.CurrentLiveUser;
import app.wire.DeviceStateMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Holds one logging session: page state, the service handle and cached device strings, all reset
 * or recreated by init.
 */
public class PageLogState implements ILogManager {

    /**
     * Static, so the config from the most recent init is shared by every instance; it is also
     * handed to the device stat collector.
     */
    public static LogInitConfig environment;

    /**
     * Reset to 0 by init; no other code in this class changes it.
     */
    public int pageSeq = 0;
    public int pageStartSeq = 0;
    /**
     * Reset to null by init, like lastPageName below.
     */
    public String lastPageKey = null;
    /** Set when a finishing activity pauses; the next leave then reports sub action 2. */
    public boolean reportingPending = false;
    /**
     * Cleared by init together with reportingPending.
     */
    public boolean pageShown = false;
    /**
     * Created in init, so every page lookup here (current page, referrer, page index) needs init
     * to have run first.
     */
    public ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Final, so init empties the same list in place instead of replacing it.
     */
    public final ArrayList<ClientEvent.ClickEvent> pendingClickEvents = new ArrayList<ClientEvent.ClickEvent>();

    /**
     * A new random UUID per init, written onto each event just before it is serialized.
     */
    public String sessionId;
    /**
     * Either the shared in-process LogOperate or the binder proxy from serviceConnection. Methods
     * copy it into a local before checking for null because the connection callbacks can replace
     * it at any time.
     */
    public ILogRemote logService;
    /**
     * True in the main process or when the process name is empty; in that case no remote binding
     * is made.
     */
    public boolean useLocalService = false;
    /**
     * Manager handler from LogSender; report runnables, queue additions and the replay of queued
     * events are all posted to it.
     */
    public Handler handler;
    public Context context;

    /**
     * Cached carrier label; while it is empty, buildCommonPackage tries again to resolve it.
     */
    public String carrierName = "";

    /**
     * Computed once, on the first buildCommonPackage call.
     */
    public String timeZoneName;

    public String lastPageName;

    /**
     * Built in init from the context and config; this class does not read it afterwards.
     */
    public AppDeviceStatCollector deviceStatCollector;

    /**
     * Last value passed to updateUrlPackage. When non-null it overrides the tracker's current page
     * in getCurrentUrlPackage and is the fallback URL for show and task events.
     */
    public ClientEvent.UrlPackage defaultUrlPackage;

    /**
     * Element of the last click that passed reportClickEvent; getElementPackage prefers it over
     * the current page's element.
     */
    public ClientEvent.ElementPackage currentElementPackage;

    /**
     * Starts at 1 and is not changed in this class.
     */
    public int pageCount = 1;

    /**
     * True from the moment bindService is issued until onServiceConnected. Volatile because the
     * connection callback and cacheEventLocally can run on different threads.
     */
    public volatile boolean binding = false;

    /**
     * Drains the shared queue and resends each event with a freshly built common package, since it
     * may have been queued before identity data was ready. poll can still return null if another
     * thread emptied the queue after the isEmpty check, hence the null test.
     */
    public static void flushPendingEvents(PageLogState logState) {
        while (!LogManager.eventQueue.isEmpty()) {
            Pair<ClientLog.ReportEvent, Boolean> eventPair = LogManager.eventQueue.poll();
            if (eventPair != null) {
                eventPair.first.commonPackage = logState.buildCommonPackage();
                // A null force flag counts as false.
                logState.sendEvent(eventPair.first, eventPair.second == null ? false : eventPair.second);
            }
        }
    }

    /**
     * Wraps an event package with the current wall-clock time and a new common package.
     */
    public final ClientLog.ReportEvent createReportEvent(ClientEvent.EventPackage event) {
        ClientLog.ReportEvent reportEvent = new ClientLog.ReportEvent();
        reportEvent.clientTimestamp = System.currentTimeMillis();
        reportEvent.commonPackage = buildCommonPackage();
        reportEvent.eventPackage = event;
        return reportEvent;
    }

    public final ClientEvent.UrlPackage toEventPackage(PageNode showRecord) {
        return showRecord == null ? null : showRecord.toUrlPackage();
    }

    /**
     * Builds the key the tracker uses to find a page record, from page, category, URL and name.
     * page and category are boxed Integers, and a null in either throws NullPointerException with
     * the given message.
     */
    public final LogPageBase buildPageKey(ClientEvent.UrlPackage pageInfo) {
        String pageName = pageInfo.pageName;
        String pageUrl = pageInfo.pageUrl;
        Integer category = pageInfo.category;
        Objects.requireNonNull(category, "Null category");
        Integer page = pageInfo.page;
        Objects.requireNonNull(page, "Null page");
        return new LogPage(page, null, category,
                pageUrl, pageName, null, 1,
                null, null, null, null, null);
    }

    /**
     * Returns the element stored on the page that led to the current one; reportClickEvent writes
     * that element, so this is usually the click that opened the current page.
     */
    public ClientEvent.ElementPackage getReferElementPackage() {
        if (lifecycleCallbacks.getCurrentPage() == null) return null;
        PageNode prevRecord = lifecycleCallbacks.getCurrentPage().referrer;
        return prevRecord == null ? null : prevRecord.elementPackage;
    }

    /**
     * Fills missing fields in place and returns the same object, or null for null input. A blank
     * referUrl is taken from the tracker's record for the same page key, and referPageName is
     * copied only when a refer URL was found.
     */
    public final ClientEvent.UrlPackage fillUrlPackage(ClientEvent.UrlPackage urlPackage) {
        if (urlPackage == null) return null;
        String refUrl = null;
        String refPageName = null;
        if (StringUtils.isEmpty(urlPackage.referUrl)) {//refUrl
            PageNode record = lifecycleCallbacks.findPage(buildPageKey(urlPackage));
            if (record != null) {
                ClientEvent.UrlPackage recorded = record.toUrlPackage();
                refUrl = recorded.referUrl;
                refPageName = recorded.referPageName;
            }
            if (!StringUtils.isEmpty(refUrl)) {
                urlPackage.referUrl = refUrl;
                if (!StringUtils.isEmpty(refPageName))
                    urlPackage.referPageName = refPageName;
            }
        }
        //补上url的id
        if (urlPackage.pageId <= 0) {
            if (lifecycleCallbacks.getPageIndex(buildPageKey(urlPackage)) > 0) {
                urlPackage.pageId = lifecycleCallbacks.getPageIndex(buildPageKey(urlPackage));
            }
        }
        return urlPackage;
    }

    /**
     * In remote mode, starts a bind if none is in progress, then queues the event on the handler
     * thread so flushPendingEvents can send it after the connection.
     */
    public final void cacheEventLocally(final ClientLog.ReportEvent event) {
        try {
            if (!useLocalService) {//只处理跨进程的情况
                if (!binding) bindLogService();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Queued with force flag false, so a forced save is not forced when the
                        // event is replayed.
                        Pair<ClientLog.ReportEvent, Boolean> localEvent = new Pair<>(event, false);
                        LogManager.eventQueue.add(localEvent);
                    }
                });
            }
        } catch (Exception e) {
            // With debug flags the failure is rethrown; otherwise it is sent to the crash reporter
            // and the event is dropped.
            if (DebugFlags.enabled) {
                event.toString();
                throw e;
            } else {
                CrashReporter.logException(e);
            }
        }
    }

    // 是否能直接提交事件
    @Override
    public boolean isServiceConnected() throws RemoteException {
        // True only with a connected service that also reports itself reportable; a
        // RemoteException from that query goes to the caller.
        ILogRemote service = logService;
        return service != null && service.isReportable();
    }

    @Override
    public void flushLogs() {
        try {
            ILogRemote service = logService;
            if (service != null) {
                service.enableBeforePageCreate();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public ClientEvent.UrlPackage getReferUrlPackage() {
        // Converts the current page's referrer record; null when there is no current page or no
        // referrer.
        return lifecycleCallbacks.getCurrentPage() == null ? null : toEventPackage(lifecycleCallbacks.getCurrentPage().referrer);
    }

    @Override
    public void reportException(String key, Throwable throwable) {
        // Formats the throwable into a message string and reports it through the same path as
        // reportExceptionEvent.
        reportExceptionEvent(key, AppConstants.formatThrowable(throwable));
    }

    @Override
    public void reportStatPackage(ClientStatEventWrapper clientStatEventWrapper, boolean forceSave) {
        handler.post(new ReportRunnable(this, clientStatEventWrapper, forceSave));
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Activities are keyed by their hashCode as a string. The four activity hooks are paired:
     * pause adds a start page and start removes it, stop adds a key page and end removes it.
     */
    @Override
    public void startActivityLog(Activity activity) {
        String pageBase = String.valueOf(activity.hashCode());
        try {
            ILogRemote service = logService;
            if (service != null) {
                service.removeStartPage(pageBase);
            }
        } catch (RemoteException e) {
            // ignore
        }
    }

    @Override
    public void reportShowEvent(CheckItShowEvent checkItShowEvent) {
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.action = 0;
        showEvent.referUrlPackage = null;
        showEvent.type = 0;
        showEvent.status = 0;
        showEvent.timeCost = 0;
        showEvent.stayLength = 0;
        showEvent.contentPackage = null;
        showEvent.referElementPackage = null;
        showEvent.showType = 0;
        showEvent.subAction = 0;
        showEvent.pageShowSeq = 0;
        showEvent.contentWrapper = StringUtils.emptyIfNull("");
        showEvent.areaPackage = null;
        showEvent.urlPackage = checkItShowEvent.urlPackage;
        // The explicit element package wins; otherwise the provider builds one, and with neither
        // the element stays null.
        showEvent.elementPackage = checkItShowEvent.elementPackage == null ? (checkItShowEvent.elementProvider == null ? null : checkItShowEvent
                .elementProvider
                .toElementPackage()) : checkItShowEvent.elementPackage;
        showEvent.urlPackage = showEvent.urlPackage == null ? (checkItShowEvent.urlProvider == null ? null : checkItShowEvent.urlProvider.toUrlPackage()) : showEvent.urlPackage;
        boolean forceFlush = checkItShowEvent.isForceFlush();

        showEvent.urlPackage = showEvent.urlPackage == null ? defaultUrlPackage : showEvent.urlPackage;


        showEvent.referUrlPackage = showEvent.referUrlPackage == null ? null : showEvent.referUrlPackage;

        handler.post(new ReportRunnable(this, showEvent, forceFlush));
    }

    @Override
    public ClientEvent.UrlPackage getCurrentUrlPackage() {
        if (defaultUrlPackage != null) return defaultUrlPackage;
        return lifecycleCallbacks.getCurrentPage() == null ? null : toEventPackage(lifecycleCallbacks.getCurrentPage());
    }

    @Override
    public void reportExceptionEvent(String key, String message) {
        ClientEvent.ExceptionEvent exceptionEvent = new ClientEvent.ExceptionEvent();
        exceptionEvent.message = message;
        exceptionEvent.type = 2;
        exceptionEvent.flag = key;
        handler.post(new talvenix.chrome.base.DispatchRunnable(this, exceptionEvent));
    }

    @Override
    public void endActivityLog(Activity activity) {
        String pageBase = String.valueOf(activity.hashCode());
        try {
            ILogRemote service = logService;
            if (service != null) {
                service.removeKeyPage(pageBase);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public ILogManager updateUrlPackage(ClientEvent.UrlPackage urlPackage) {
        if (lifecycleCallbacks.getCurrentPage() != null && urlPackage != null) {
            lifecycleCallbacks.getCurrentPage().page = urlPackage.page;
            lifecycleCallbacks.getCurrentPage().category = urlPackage.category;
            PageNode record = lifecycleCallbacks.getCurrentPage();
            if (!StringUtils.isEmpty(urlPackage.params)) {
                record.params = urlPackage.params;
            }
            record = lifecycleCallbacks.getCurrentPage();
            if (!StringUtils.isEmpty(urlPackage.pageName)) {
                record.pageName = urlPackage.pageName;
            }
            record = lifecycleCallbacks.getCurrentPage();
            if (!StringUtils.isEmpty(urlPackage.pageUrl)) {
                record.pageUrl = urlPackage.pageUrl;
            }
            if (!StringUtils.isEmpty(urlPackage.extraParams)) {
                lifecycleCallbacks.getCurrentPage().extraParams = urlPackage.extraParams;//扩展参数
            }
        }
        // Stored even when null, which clears the override and lets getCurrentUrlPackage fall back
        // to the tracker again. Returns this for chaining.
        defaultUrlPackage = urlPackage;
        return this;
    }

    @Override
    public void init(Context context, LogInitConfig config, Application application) {
        environment = config;
        this.context = context;
        deviceStatCollector = new AppDeviceStatCollector(context, environment);
        // The tracker gets three reporter and owner-holder pairs, tagged 0, 1 and 2.
        lifecycleCallbacks = new ActivityLifecycleCallbacks(new ShowEventReporter(this, 0), new LogOwnerHolder(this, 0),
                new ShowEventReporter(this, 1), new LogOwnerHolder(this, 1),
                new ShowEventReporter(this, 2), new LogOwnerHolder(this, 2));
        // The tracker observes app-level foreground and background changes as well as each
        // activity. Observers must be added to the process lifecycle on the main thread, so init
        // belongs there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        handler = LogSender.getManagerHandler();
        useLocalService = DeviceUtils
                .isMainProcess(DebugFlags.appContext) || StringUtils.isEmpty
                (DeviceUtils.getProcessName());

        // A new session id on every init, so events after a re-init are grouped separately.
        sessionId = UUID.randomUUID().toString();
        if (!useLocalService) {
            // Remote mode: logService keeps its old value until onServiceConnected, and events
            // sent before then go to the local queue.
            bindLogService();
        } else {
            logService = useLocalService ? LogOperate.InstanceHolder.instance : null;
            // Local mode uses the process-wide LogOperate singleton.
            if (logService instanceof LogOperate) {
                LogOperate logOperate = (LogOperate) logService;
                // The shared LogOperate is initialised only once, by whichever caller finds its
                // work handler unset.
                if (logOperate.workHandler == null) {
                    logOperate.init(this.context);
                }
            }
        }
        pageStartSeq = 0;
        pageSeq = 0;
        lastPageKey = null;
        reportingPending = false;
        pageShown = false;
        pendingClickEvents.clear();
        lastPageName = null;
    }

    @Override
    public ClientEvent.ElementPackage getElementPackage() {
        // A click element cached by reportClickEvent wins; otherwise the element stored on the
        // current page record is used.
        if (currentElementPackage != null) return currentElementPackage;
        return lifecycleCallbacks.getCurrentPage() == null ? null : lifecycleCallbacks.getCurrentPage().elementPackage;
    }

    @Override
    public void pauseActivityLog(Activity activity) {
        String pageBase = String.valueOf(activity.hashCode());
        try {
            ILogRemote service = logService;
            if (service != null) {
                service.addStartPage(pageBase);
            }
        } catch (RemoteException e) {
            // ignore
        }
    }

    @Override
    public void reportTaskEvent(CheckItTaskEvent builder) {
        ClientEvent.ElementPackage elementPackage = builder.elementPackage;
        ClientEvent.UrlPackage urlPackage = builder.urlPackage;
        int eventAction = builder.eventAction;
        int taskType = builder.taskType;
        String taskFlowId = builder.taskFlowId != null ? builder.taskFlowId : "";
        int userAction = builder.userAction;
        String taskId = builder.taskId;
        ClientEvent.ResultPackage errorData = builder.errorData;
        DeviceStateMessage deviceStatus = builder.deviceStatus;
        MainMessage networkStatus = builder.networkStatus;
        boolean isForceFlush = builder.isForceFlush();
        float taskDuration = builder.taskDuration;
        String detailedDescription = builder.detailedDescription;
        ClientEvent.TaskEvent taskEvent = new ClientEvent.TaskEvent();
        taskEvent.urlPackage = urlPackage == null ? defaultUrlPackage : urlPackage;
        handler.post(
                new TaskEventRunnable(this, taskEvent, taskType, taskFlowId, eventAction, errorData, deviceStatus,
                        taskId, userAction, networkStatus, elementPackage, taskDuration, detailedDescription, null, isForceFlush));
    }

    @Override
    public void reportClickEvent(CheckItEvent builder) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();

        clickEvent.type = builder.type;
        clickEvent.direction = 0;
        clickEvent.extraMessage = StringUtils.emptyIfNull(builder.extraMessage);
        clickEvent.contentPackage = builder.contentPackage;
        clickEvent.elementPackage = builder.elementPackage;
        clickEvent.referElementPackage = null;
        clickEvent.referUrlPackage = null;
        clickEvent.contentWrapper = StringUtils.emptyIfNull("");
        clickEvent.areaPackage = null;
        clickEvent.urlPackage = builder.urlPackage;
        clickEvent.elementPackage = clickEvent.elementPackage == null ? (builder.elementProvider == null ? null : builder.elementProvider
                .toElementPackage()) : clickEvent.elementPackage;
        clickEvent.urlPackage = clickEvent.urlPackage == null ? (builder.urlProvider == null ? null : builder.urlProvider.toUrlPackage()) : clickEvent.urlPackage;
        boolean forceFlush = builder.isForceFlush();
        if (clickEvent.elementPackage == null) {
            return;
        } else {
            clickEvent.urlPackage = clickEvent.urlPackage == null ? getCurrentUrlPackage() : fillUrlPackage(clickEvent.urlPackage);
            // referUrlPackage and referElementPackage were set to null above, so here they always
            // come from the tracker's referrer.
            clickEvent.referUrlPackage = clickEvent.referUrlPackage == null ? getReferUrlPackage() : fillUrlPackage(clickEvent.referUrlPackage);
            //click refer element
            clickEvent.referElementPackage = clickEvent.referElementPackage == null ? getReferElementPackage() : clickEvent.referElementPackage;

            if (lifecycleCallbacks.getCurrentPage() != null) {
                // Recording the click on the current page makes it the refer element that
                // getReferElementPackage returns once the next page becomes current.
                lifecycleCallbacks.getCurrentPage().elementPackage = clickEvent.elementPackage;//上一次的行为
            }
            currentElementPackage = clickEvent.elementPackage;//缓存下
        }
        handler.post(new ReportRunnable(this, clickEvent, forceFlush));
    }

    @Override
    public void stopActivityLog(Activity activity) {
        String pageBase = String.valueOf(activity.hashCode());
        try {
            ILogRemote service = logService;
            if (service != null) {
                service.addKeyPage(pageBase);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void reportCustomEvent(String key, String value, boolean forceSave) {
        handler.post(new CustomEventRunnable(this, key, value, forceSave));
    }

    @Override
    public void reportErrorEvent(String key, Throwable throwable, String sign) {
        ClientEvent.ExceptionEvent exceptionEvent = new ClientEvent.ExceptionEvent();
        exceptionEvent.message = AppConstants.formatThrowable(throwable);
        exceptionEvent.type = 2;
        exceptionEvent.flag = key;

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        exceptionEvent.elementpackage = elementPackage;
        elementPackage.type = 0;
        elementPackage.name = StringUtils.emptyIfNull(sign);
        handler.post(new talvenix.chrome.base.DispatchRunnable(this, exceptionEvent));
    }

    /**
     * Sends only once the common package has a real device id, meaning the identity package and
     * device id are non-null and not "ANDROID_UNKNOWN".
     */
    public final void sendEvent(ClientLog.ReportEvent event, boolean forceSave) {

        if (DebugFlags.enabled) {
            if (event.eventPackage != null) {
                event.eventPackage.toString();
            } else if (event.statPackage != null) {
                event.statPackage.toString();
            }
            Objects.toString(logService);
            DeviceUtils.getProcessName();
            Thread.currentThread().getName();
        }
        boolean commonPackageReady;
        if (event != null) {
            if (event.commonPackage != null && event.commonPackage.identityPackage != null
                    && event.commonPackage.identityPackage.deviceId != null
                    && !"ANDROID_UNKNOWN".equals(event.commonPackage.identityPackage.deviceId)) {
                commonPackageReady = true;
            } else {
                // In debug builds a premature event throws to expose the caller; otherwise it is
                // reposted after 100 ms, and this repeats until a device id is available.
                if (DebugFlags.enabled) {
                    StringBuilder builder = new StringBuilder();
                    if (event.commonPackage == null) {
                        builder.append("commonPackage was null");
                    } else if (event.commonPackage.identityPackage == null) {
                        builder.append("commonPackage.identityPackage was null");
                    } else if (event.commonPackage.identityPackage.deviceId == null) {
                        builder.append("commonPackage.identityPackage.deviceId was null");
                    } else {
                        builder.append("commonPackage.identityPackage.deviceId was default");
                    }
                    //crash
                    throw new IllegalStateException("too early to report log before deviceId is set " +
                            "::" + builder);
                }
                handler.postDelayed(new ReportRunnable(this, event, forceSave), 100);
                commonPackageReady = false;
            }
        } else {
            commonPackageReady = true;
        }
        if (!commonPackageReady) {
            return;
        }
        // The session id is written at send time, so replayed events carry the current session.
        event.sessionId = sessionId;
        ILogRemote service = logService;
        if (service != null) {
            try {
                // The event is serialized to bytes so it can cross a process boundary. Any
                // failure, including a dead remote, sends it to the local queue instead.
                service.reportEvent(forceSave, MessageNano.toByteArray(event));
            } catch (Exception e) {//写到本地缓存
                cacheEventLocally(event);
            }
        } else {
            cacheEventLocally(event);
        }
    }

    /**
     * Binds with the application context when one exists, so the binding is not tied to a single
     * activity's lifetime.
     */
    public final void bindLogService() {
        try {
            Context appContext = context;
            if (appContext.getApplicationContext() != null)
                appContext = appContext.getApplicationContext();
            // Set before bindService so that concurrent cacheEventLocally calls do not start
            // another bind.
            binding = true;
            Intent intent = new Intent(appContext, LogService.class);
            appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    /**
     * Builds a new package on every call from global app state; only the carrier and time zone
     * strings are cached in fields.
     */
    public final LogPackage buildCommonPackage() {
        LogPackage logPackage = new LogPackage();
        {
            AppInfo appInfo = new AppInfo();
            Long userId = null;
            try {
                // An empty id gives null, and a non-numeric id throws NumberFormatException, which
                // is caught and also gives null; for example "abc" ends up as user id 0.
                userId = StringUtils.isEmpty(CurrentLiveUser.getUserId()) ? null :
                        Long.valueOf(CurrentLiveUser.getUserId());
            } catch (Exception e) {
                userId = null;
            }
            appInfo.userId = Optional.fromNullable(userId).or(0l);
            appInfo.deviceId = app.core3.AppInfo.getProvider().getDeviceId();
            appInfo.deviceOs = StringUtils.emptyIfNull(app.core3.AppInfo.deviceOs);
            appInfo.token = StringUtils.emptyIfNull("");
            logPackage.identityPackage = appInfo;
        }
        {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.channel = app.core3.AppInfo.channel;
            deviceInfo.retryLimit = app.core3.AppInfo.retryLimit;
            deviceInfo.brand = StringUtils.emptyIfNull(null);
            String appVersion;
            // App version is read under the shared lock that guards it.
            synchronized (app.core3.AppInfo.lock) {
                appVersion = app.core3.AppInfo.appVersion;
            }
            deviceInfo.appVersion = appVersion;
            deviceInfo.language = Locale.getDefault().getLanguage();//获取当前系统语言
            deviceInfo.osType = 1;
            deviceInfo.platformType = 5;
            deviceInfo.globalId = StringUtils.emptyIfNull(null);
            // emptyIfNull keeps a null build type from making the string switch throw. For example
            // "release" maps to 3, and "beta" or null map to 0.
            String buildType = StringUtils.emptyIfNull(app.core3.AppInfo.buildType);
            int environmentType;
            switch (buildType) {
                case "debug":
                    environmentType = 1;
                    break;
                case "huidu":
                    environmentType = 2;
                    break;
                case "release":
                    environmentType = 3;
                    break;
                default:
                    environmentType = 0;
                    break;
            }
            deviceInfo.environment = environmentType;
            logPackage.deviceInfo = deviceInfo;
        }
        {
            NetworkInfo networkInfo = new NetworkInfo();
            networkInfo.osVersion = String.valueOf(Build.VERSION.SDK_INT);
            // For example, manufacturer "X" and model "Y" give "X(Y)".
            networkInfo.model = Build.MANUFACTURER + "(" + Build.MODEL + ")";
            logPackage.networkInfo = networkInfo;
        }
        {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.city = "";
            locationInfo.networkType = 1;
            //运营商名称
            if (StringUtils.isEmpty(carrierName)) {
                String carrierName = "";
                try {
                    String operator = SystemServiceUtils.getSimOperator();
                    carrierName = SystemServiceUtils.getSimOperatorName();
                    // The SIM operator name is preferred. When it is blank, the operator code is
                    // looked up in the fixed table and an unlisted code is used as is; a null code
                    // or any exception gives "".
                    if (TextUtils.isEmpty(carrierName)) {
                        if (operator != null) {
                            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                                //中国移动
                                carrierName = "中国移动";
                            } else if (operator.equals("46001") || operator.equals("46009")) {
                                carrierName = "中国联通";
                            } else if (operator.equals("46003")) {
                                carrierName = "中国电信";
                            } else {
                                carrierName = operator;
                            }
                        } else {
                            carrierName = "";
                        }
                    }
                } catch (Exception e) {
                    carrierName = "";
                }
                this.carrierName = carrierName;
            }
            // This is the field again, holding either the value just resolved or the earlier
            // cached one. An empty result means the next call tries again.
            locationInfo.carrierName = carrierName;
            logPackage.locationInfo = locationInfo;
        }

        {
            ErrorInfo errorInfo = new ErrorInfo();
            try {
                // Failures here are ignored so that building the log package cannot fail on them.
                LocationUtils.prepare();
            } catch (Exception e) {
                // ignore
            }
            // All error fields default to empty strings and the coordinates to 0.0.
            errorInfo.errorStack = StringUtils.emptyIfNull(null);
            errorInfo.errorMessage = StringUtils.emptyIfNull(null);
            errorInfo.longitude = 0.0;
            errorInfo.latitude = 0.0;
            errorInfo.errorName = StringUtils.emptyIfNull(null);
            errorInfo.errorSource = StringUtils.emptyIfNull(null);
            errorInfo.errorType = StringUtils.emptyIfNull(null);
            errorInfo.errorDetail = StringUtils.emptyIfNull(null);
            logPackage.errorInfo = errorInfo;
        }
        {
            // The map is created empty here, so extras always ends as an empty array.
            Map<String, String> extras = new HashMap<>();
            List<ExtraEntry> entries = new ArrayList<>();
            if (!extras.isEmpty()) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    ExtraEntry extraEntry = new ExtraEntry();
                    extraEntry.key = entry.getKey();
                    extraEntry.value = entry.getValue();
                    entries.add(extraEntry);
                }
            }
            logPackage.extras = entries.toArray(new ExtraEntry[0]);
        }

        {
            ExtendParams extendParams = new ExtendParams(0);
            // With an NTP time available, mode becomes 1 and limit holds that time; otherwise both
            // keep the values from ExtendParams(0).
            Long timestamp = NtpClient.getInstance().getNtpTime();
            if (timestamp != null) {
                extendParams.mode = 1;
                extendParams.limit = timestamp;
            }

            // Computed once as the short display name plus the zone ID, for example "CST
            // America/Chicago". If the display name fails, the result is " " plus the ID.
            if (StringUtils.isEmpty(timeZoneName)) {
                TimeZone timeZone = TimeZone.getDefault();
                String timezoneDisplayName = "";
                try {
                    timezoneDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    timezoneDisplayName = "";
                }
                timeZoneName = timezoneDisplayName + " " + timeZone.getID();

            }
            extendParams.label = timeZoneName;
            logPackage.foregroundStat = extendParams;
        }
        return logPackage;
    }

    @Override
    public void reportStatEvent(ClientStatEventWrapper clientStatEventWrapper) {
        reportStatPackage(clientStatEventWrapper, false);
    }

    @Override
    public void reportStatText(String key, String value) {
        ClientStatEventWrapper wrapper = new ClientStatEventWrapper();
        wrapper.customStatEvent = new com.kuaishou.protobuf.log.stat.nano.ClientStat.CustomStatEvent();
        wrapper.customStatEvent.key = key;
        wrapper.customStatEvent.value = value;
        reportStatPackage(wrapper, false);
    }

    @Override
    public void logClientEvent(logevent.TaskEventWrapper event) {
        ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
        eventPackage.taskEvent = event.taskEvent;
        if (event.taskEvent.urlPackage == null) {
            event.taskEvent.urlPackage = getCurrentUrlPackage();
        }
        handler.post(new ReportRunnable(this, eventPackage, false));
    }

    @Override
    public ClientEvent.UrlPackage getPendingPage() {
        return defaultUrlPackage;
    }

    @Override
    public void reportStatGroup(ClientStatEventWrapper eventWrapper) {
        reportStatPackage(eventWrapper, false);
    }

    /**
     * Drives the remote mode: a connect installs the service handle and replays queued events, and
     * a disconnect clears the handle.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // In local mode the singleton service stays in place, because the binding never
            // supplied it.
            if (!useLocalService) {
                logService = null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Cleared first so that later failures can start a new bind.
            binding = false;
            ILogRemote remote;
            if (service == null) {
                remote = null;
            } else {
                // A binder in this process returns its local ILogRemote directly; otherwise calls
                // go through a proxy over the binder, and the descriptor string must match the
                // service side.
                IInterface localInterface = service.queryLocalInterface("com.velbeno.gifshow.log.service.LogBinder");
                remote = localInterface instanceof ILogRemote
                        ? (ILogRemote) localInterface
                        : new ILogRemote.LogRemoteStub.LogRemoteProxy(service);
            }
            logService = remote;
            //send cached events
            handler.post(() -> flushPendingEvents(PageLogState.this));
        }
    };
}
