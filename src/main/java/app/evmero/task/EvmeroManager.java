package app.evmero.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.LifecycleCallbacks;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.LogPageListener;

import app.evmero.config.EvmeroConfig;
import app.stat.AppUsageStatHelper;
import app.stat.HeartBeatHandler;
import app.stat.HeartBeatHelper;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.logger.StatLogger;
import velvara.params.VelvaraParams;
import globalattr.CommonAttrs;
import log.storage.DurationStore;
import talvenix.chrome.base.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The analytics log manager: builds report events from stat packages and hands them to the log
 * service. While no log service is bound, events wait in a bounded in-memory queue and are handed
 * over once one is bound.
 */
public final class EvmeroManager {

    public static final class Holder {
        public static final EvmeroManager INSTANCE = new EvmeroManager();
    }

    /** The upload side of the log pipeline, usually living in another process. */
    public interface LogService extends IInterface {
        void addLog(ClientLog.ReportEvent event, int channel) throws RemoteException;

        void reset() throws RemoteException;
    }

    /** Told when the server pushes a new log control config (JSON). */
    public interface LogConfigListener {
        void onLogControlConfigChanged(String configJson);
    }

    /** Foreground state of the current analytics session. */
    public static final class SessionState {
        public volatile boolean foreground;
        public volatile long changedAt;

        public void setForeground(boolean foreground) {
            this.foreground = foreground;
            this.changedAt = SystemClock.elapsedRealtime();
        }
    }

    private static final int MAX_PENDING = 1000;
    private static final long DEVICE_STAT_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public Context context;
    public EvmeroConfig config;
    public EvmeroEventBuilder eventBuilder;
    public Handler handler;
    public LifecycleCallbacks lifecycleCallbacks;
    public LogService logService;
    public LogConfigListener logConfigListener;
    public final IBinder.DeathRecipient deathRecipient = new BinderDeathHandler(this);
    public final List<LogPageListener> pageListeners = new CopyOnWriteArrayList<>();
    public final CommonAttrs commonAttrs = new CommonAttrs();
    public final SessionState sessionState = new SessionState();
    public volatile long coldLaunchTime;

    private final List<ClientLog.ReportEvent> pendingEvents = new ArrayList<>();
    private final AtomicLong incrementId = new AtomicLong();
    private volatile boolean initialized;

    public synchronized void init(Context context, EvmeroConfig config) {
        if (initialized) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        HandlerThread thread = new HandlerThread("evmero-log");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // Page and foreground tracking runs before the first event is built.
        this.lifecycleCallbacks = new LifecycleCallbacks(new talvenix.chrome.net.impl.CallbackAdapter(this));
        ((android.app.Application) this.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        this.eventBuilder = new EvmeroEventBuilder(this.context, config, lifecycleCallbacks);
        this.coldLaunchTime = SystemClock.elapsedRealtime();
        // The middleware reports its own stat events through this manager.
        VelvaraParams.SingletonHolder.instance.setLogger(new MiddlewareStatLogger(this));
        // The app-usage and heartbeat helpers that LifecycleCallbacks drives and the start-up config
        // (DispatchRunnable) updates; both need initialized set before either may run.
        AppUsageStatHelper usage = AppUsageStatHelper.AppUsageStatHelperHolder.instance;
        usage.context = this.context;
        usage.lifecycleCallbacks = lifecycleCallbacks;
        usage.snapshotInterval = config.getAppUsageSaveInterval();
        usage.firstReportInterval = config.getAppUsageFirstReportInterval();
        usage.setReportInterval(config.getAppUsageReportInterval());
        usage.initialized = true;
        HeartBeatHelper heartBeat = HeartBeatHelper.HeartBeatHelperHolder.instance;
        heartBeat.context = this.context;
        heartBeat.lifecycleCallbacks = lifecycleCallbacks;
        heartBeat.statBuilder = eventBuilder;
        heartBeat.listener = new ClientCallback(this, 0);
        heartBeat.handler = new HeartBeatHandler(heartBeat, thread.getLooper());
        heartBeat.enabled = config.isAutoHeartBeatEvent();
        // the config names no first heartbeat delay: the first beat comes one interval after a start
        heartBeat.firstReportInterval = config.getHeartbeatInterval();
        heartBeat.setReportInterval(config.getHeartbeatInterval());
        heartBeat.initialized = true;
        initialized = true;
        setLogService(new StoredLogService(this));
        // foreground and background of the process start and stop the usage and heartbeat timers
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleCallbacks);
        // the log start-up config (heartbeat switch and interval, app-usage intervals, https)
        handler.post(new WifiScanTask(this, 0));
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Initialized and tracking pages. */
    public boolean isActive() {
        return initialized && lifecycleCallbacks != null;
    }

    public void log(String message, Throwable throwable) {
        android.util.Log.i("Evmero", message, throwable);
    }

    /** Device stats go out at most once a day. */
    public boolean shouldReportDeviceStat() {
        SharedPreferences preferences = DurationStore.DurationStoreHolder.instance.getPreferences();
        long now = System.currentTimeMillis();
        long last = preferences.getLong("last_device_stat_time", 0L);
        if (now - last < DEVICE_STAT_INTERVAL_MS) {
            return false;
        }
        preferences.edit().putLong("last_device_stat_time", now).apply();
        return true;
    }

    /** Binds the log service and hands it every event that waited for it. */
    public void setLogService(LogService service) {
        List<ClientLog.ReportEvent> waiting;
        lock.writeLock().lock();
        try {
            logService = service;
            synchronized (pendingEvents) {
                waiting = new ArrayList<>(pendingEvents);
                pendingEvents.clear();
            }
        } finally {
            lock.writeLock().unlock();
        }
        for (ClientLog.ReportEvent event : waiting) {
            addReportEvent(event, 0);
        }
    }

    /** Events still waiting for a log service. */
    public List<ClientLog.ReportEvent> getPendingEvents() {
        synchronized (pendingEvents) {
            return new ArrayList<>(pendingEvents);
        }
    }

    /** Hands one event to the log service on the calling thread; channel 1 is realtime. */
    public void addReportEvent(ClientLog.ReportEvent event, int channel) {
        if (event == null) {
            return;
        }
        if (event.clientIncrementId == 0) {
            event.clientIncrementId = incrementId.incrementAndGet();
        }
        if (event.clientTimestamp == 0) {
            event.clientTimestamp = System.currentTimeMillis();
        }
        lock.readLock().lock();
        try {
            if (logService != null) {
                try {
                    logService.addLog(event, channel);
                    return;
                } catch (RemoteException e) {
                    log("addLog failed", e);
                }
            }
            synchronized (pendingEvents) {
                if (pendingEvents.size() >= MAX_PENDING) {
                    pendingEvents.remove(0);
                }
                pendingEvents.add(event);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void addEvent(ClientLog.ReportEvent event, int channel) {
        addReportEvent(event, channel);
    }

    public void report(ClientLog.ReportEvent event, int channel) {
        addReportEvent(event, channel);
    }

    /**
     * An event of the app's own log (com.kuaishou.client.log.packages.nano), handed on as a report
     * event of this log: ids, time, session and the event package carry over, and the stat
     * wrapper's events move into a stat package. The app's common package has another shape and
     * is not copied: the event gets an empty one, which the reporter fills with its sequence ids.
     */
    public void report(com.kuaishou.client.log.packages.nano.ClientLog.ReportEvent event, int channel) {
        if (event == null) {
            return;
        }
        addReportEvent(fromAppEvent(event), channel);
    }

    public static ClientLog.ReportEvent fromAppEvent(com.kuaishou.client.log.packages.nano.ClientLog.ReportEvent appEvent) {
        ClientLog.ReportEvent event = new ClientLog.ReportEvent();
        event.clientIncrementId = appEvent.clientIncrementId;
        event.clientTimestamp = appEvent.clientTimestamp;
        event.sessionId = appEvent.sessionId;
        event.eventPackage = appEvent.eventPackage;
        event.commonPackage = new com.kuaishou.protobuf.log.nano.ClientCommon.CommonPackage();
        if (appEvent.statPackage != null) {
            event.statPackage = copyStatEvents(appEvent.statPackage);
        }
        return event;
    }

    /** Copies each stat event the wrapper holds into the stat package field of the same name. */
    private static ClientStat.StatPackage copyStatEvents(Object wrapper) {
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        for (java.lang.reflect.Field target : ClientStat.StatPackage.class.getFields()) {
            if (java.lang.reflect.Modifier.isStatic(target.getModifiers())) {
                continue;
            }
            try {
                java.lang.reflect.Field source = wrapper.getClass().getField(target.getName());
                Object value = source.get(wrapper);
                if (value != null && target.getType().isInstance(value)) {
                    target.set(statPackage, value);
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // the wrapper has no event of this kind
            }
        }
        return statPackage;
    }

    public void logEvent(ClientLog.ReportEvent event, int channel) {
        addReportEvent(event, channel);
    }

    /** Like addReportEvent, but on the log thread. */
    public void sendEvent(ClientLog.ReportEvent event, int channel) {
        post(() -> addReportEvent(event, channel));
    }

    public void postEvent(ClientLog.ReportEvent event, int channel) {
        sendEvent(event, channel);
    }

    public void reportLaunchEvent(ClientStat.LaunchEvent launchEvent) {
        post(new DispatchRunnable(this, launchEvent));
    }

    /** Wraps a stat package in a report event built from the common params, if any. */
    public void addStatPackage(ClientStat.StatPackage statPackage, String eventId, CommonParams params, int channel) {
        if (eventBuilder == null || statPackage == null) {
            return;
        }
        ClientLog.ReportEvent event = params == null ? eventBuilder.buildCommonReportEvent() : eventBuilder.buildReportEvent(params);
        event.statPackage = statPackage;
        if (eventId != null) {
            event.eventId = eventId;
        }
        addReportEvent(event, channel);
    }

    public void report(ClientStat.StatPackage statPackage, String eventId, CommonParams params, int channel) {
        addStatPackage(statPackage, eventId, params, channel);
    }

    public void report(ClientStat.StatPackage statPackage) {
        addStatPackage(statPackage, null, null, 0);
    }

    public void reportStat(ClientStat.StatPackage statPackage) {
        addStatPackage(statPackage, null, null, 0);
    }

    public void logStatPackage(ClientStat.StatPackage statPackage) {
        addStatPackage(statPackage, null, null, 0);
    }

    /** A custom key/value stat event. */
    public void addStatEvent(String key, String value) {
        ClientStat.CustomStatEvent customStatEvent = new ClientStat.CustomStatEvent();
        customStatEvent.key = key == null ? "" : key;
        customStatEvent.value = value == null ? "" : value;
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        statPackage.customStatEvent = customStatEvent;
        addStatPackage(statPackage, null, null, 0);
    }

    /** Routes the middleware's stat events into this manager as custom stat events. */
    public static final class MiddlewareStatLogger implements StatLogger {
        public final EvmeroManager manager;

        public MiddlewareStatLogger(EvmeroManager manager) {
            this.manager = manager;
        }

        @Override
        public void logEvent(String sdkName, String subBiz, String key, Map<String, String> params) {
            JsonObject value = new JsonObject();
            value.addProperty("sdk_name", sdkName);
            value.addProperty("sub_biz", subBiz);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    value.addProperty(entry.getKey(), entry.getValue());
                }
            }
            manager.addStatEvent(key, value.toString());
        }

        @Override
        public void addCustomStatEvent(com.kwai.middleware.azeroth.logger.CustomStatEvent event) {
            manager.addStatEvent(event.key(), event.value());
        }
    }

    private void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}
