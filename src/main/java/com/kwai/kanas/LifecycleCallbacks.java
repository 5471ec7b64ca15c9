/*
 * Tracks Activity lifecycle events and ON_START/ON_STOP events (the Javadoc below ties these to
 * foreground/background switches) for page analytics. The Activity callbacks keep a hash-keyed
 * directory of ActivityPageRecord objects: activityPages for live Activities, destroyedPages for
 * recently destroyed ones, and activityPageMap as an insertion-ordered, lock-guarded list of open
 * pages. They keep currentPage pointing at the top page, so findPageRecord and
 * getCurrentPageRecord can resolve tags. onActivityCreated reports cold or hot launches and
 * creates records; started and resumed realign currentPage, trim later pages and replay queued
 * events; paused and resumed report leave and enter. onStateChanged rotates the session id,
 * reports hot launches and starts or stops the usage, heartbeat and Wi-Fi timers, and every
 * callback does nothing until the EvmeroManager singleton is initialized.
 */
package com.kwai.kanas;

import talvenix.chrome.net.impl.CallbackAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.stat.AppUsageStatHelper;
import app.stat.HeartBeatHelper;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.interfaces.OnAddLaunchEventListener;
import com.kwai.kanas.interfaces.PageInfo;
import com.kwai.kanas.page.PageRecord;
import com.kwai.middleware.azeroth.Azeroth2;

import app.evmero.config.ResultDescriptor;
import com.kwai.evmero.ConsumerDispatcher;
import app.core.GsonUtils2;
import cache.BoundedMap;
import page.ActivityPageRecord;
import app.evmero.task.ActionConsumer;
import app.evmero.task.EvmeroManager;
import foreground.ForegroundChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Activity 生命周期各个回调
 */
@SuppressLint("RestrictedApi")
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver 
{
    /**
     * Handed unchanged to every ActivityPageRecord created in onActivityCreated.
     */
    public CallbackAdapter listener;
    // 当前的Activity/Fragment对应的ActivityPageRecord
    public ActivityPageRecord currentPage;
    
    /**
     * Held weakly so a tracked Activity can still be collected; the hot-launch listener in
     * onStateChanged reads it and may therefore receive null.
     */
    public WeakReference<Activity> activityRef;
    // Activity, Fragment的目录页，记录用户浏览过的Activity或Fragment
    public SparseArray<ActivityPageRecord> activityPages = new SparseArray<>();
    // 已经销毁的Activity页面
    public LinkedHashMap<Integer, ActivityPageRecord> destroyedPages = new BoundedMap<>(20);
    // 当前Activity的hashCode
    public int currentActivityHash = 0;
    // 是否是第一次切到前台（冷启时）
    public boolean firstForeground = true;
    // 切到后台时的时间戳，-1为初始化状态
    public long lastStopTime = -1;
    // 切到前台时的时间戳
    public long lastStartTime = -1;
    // 是否在前台，从onStart到onStop之间为true
    public volatile boolean foreground = false;
    /**
     * Subscription of the Wi-Fi stat timer; it is disposed before a new one is made on ON_START
     * and again on ON_STOP, so at most one such timer is kept.
     */
    public Disposable periodicTask = null;
    /**
     * Created lazily and bound to the main looper, so posted page-info tasks run on the UI thread
     * whatever thread posts them.
     */
    public Handler mainHandler;
    // Activity还未开始，先缓存的页面事件
    public boolean pendingFlush = false;
    /**
     * Page events waiting for an Activity page; flushPendingEvents drains them in FIFO order into
     * currentPage, and onActivityCreated discards them when currentPage is still null.
     */
    public Queue<PageInfo> pendingEvents = new LinkedBlockingQueue<>();
    /**
     * Action type of the page being left, saved whenever currentPage changes; onActivityResumed
     * passes it to reportEnter for pages already entered once. It is null until the first switch.
     */
    public Integer lastActionType = null;
    // 待发送的PageInfoList
    public List<Map<String, com.google.gson.JsonElement>> pageInfoList = null;
    // 打开的Activity记录
    public final LinkedHashMap<Integer, ActivityPageRecord> activityPageMap = new LinkedHashMap<>();
    // activityPageMap的读写锁
    public final ReadWriteLock pageLock = new ReentrantReadWriteLock();
    // 本次打开app的会话id
    public volatile String sessionId = UUID.randomUUID().toString();


    /**
     * Only stores the listener; all other state comes from the field initializers, including a
     * fresh random session id.
     */
    public LifecycleCallbacks(CallbackAdapter listener) 
	{
        this.listener = listener;
    }

    /**
     * 根据Page Tag寻找对应的Page record
     */
    public PageRecord findPageRecord(com.kwai.kanas.page.PageTag pageTag) 
	{
        // A null tag is accepted but logged as a warning, and the top page is returned instead.
        if (pageTag == null) {
			
           Azeroth2.logger.warn("Evmero", "不建议设置pageTag为null", new IllegalArgumentException());
   
            return getCurrentPageRecord();
        }
        // Live Activities are searched first, then the bounded destroyed set; within the Activity
        // record, the tag's identity selects the exact page.
        ActivityPageRecord activityPageRecord = activityPages.get(pageTag.getActivityHash());
        if (activityPageRecord == null) {
            activityPageRecord = destroyedPages.get(pageTag.getActivityHash());
        }
        PageRecord result = null;
        if (activityPageRecord != null) {
            result = activityPageRecord.recordsByIdentity.get(pageTag.getIdentity());
        }
        if (result != null) {
            return result;
        }
        // An unresolvable tag is logged as JSON and also falls back to the current page, so
        // callers get null only when getCurrentPageRecord does.
        Azeroth2.logger.error("Evmero", "找不到pageTag对应的Page， pageTag: " + GsonUtils2.gson.toJson(pageTag), new IllegalArgumentException());
        return getCurrentPageRecord();
    }

    /**
     * 每当打开一个新的目录页，将在其之后打开的页面记录移除
     */
    public final void removePagesAfter(int activityHashCode) 
	{
        // Write lock, because entries are removed while buildPageInfoList may read the map under
        // the read lock.
        pageLock.writeLock().lock();
        try {
            Iterator<Map.Entry<Integer, ActivityPageRecord>> iterator = activityPageMap.entrySet().iterator();
            while (iterator.hasNext()) 
			{
                // Relies on insertion order: once the matching key is found, every later entry is
                // removed. Example: open pages A, B, C; resuming B removes C and keeps A, B. An
                // absent hash changes nothing.
                if (activityHashCode == iterator.next().getKey()) {
                    while (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
            }

        } finally {
            pageLock.writeLock().unlock();
        }
    }

    /**
     * 更新Activity引用
     */
    public final void updateActivityRef(Activity activity) 
	{
        Activity ref = activityRef == null ? null : activityRef.get();
		
        // A new WeakReference is made only when the old one was cleared or points at a different
        // Activity, so repeated calls for one instance reuse it.
        if (ref == null || ref != activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 获取栈顶页面
     */
    public PageRecord getCurrentPageRecord() 
	{
        // Null before the first record is created, or when the top record is unset.
        return (currentPage != null) ? currentPage.currentRecord : null;
    }

    /**
     * 检查当前页面
     */
    public final boolean isActivityTracked(Activity activity) 
	{
        EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
        // An Activity counts as tracked only when the manager is initialized and a record exists
        // for its hashCode, meaning onActivityCreated ran for it after initialization.
        boolean contains = manager.isInitialized()
                && (activityPages != null && activityPages.get(activity.hashCode()) != null);
		
        // A missing record is reported as an exception through Azeroth2 unless the config allows
        // delayed initialization; either way, callers skip their work when this returns false.
        if (!contains && !manager.config.isAllowDelayInitButLostSomeEvent()) {
            StringBuilder sb = new StringBuilder();
            sb.append("生命周期不完整，或者不允许延迟初始化！！")
                    .append(", init: ").append(manager.isInitialized())
                    .append(", allowDelayInitButLostSomeEvent: ").append(manager.config.isAllowDelayInitButLostSomeEvent());
            if (activityPages != null) {
                sb.append(", contains activity: ")
                        .append(activityPages.get(activity.hashCode()) != null);
            }
            Azeroth2.INSTANCE.handleException(new IllegalStateException(sb.toString()));
        }
        return contains;
    }

    // 构造需要发送页面列表
    public final List<Map<String, com.google.gson.JsonElement>> buildPageInfoList() 
	{
			
        // The read lock lets readers walk activityPageMap together while the lifecycle callbacks'
        // writes are excluded.
        pageLock.readLock().lock();
		
        try 
		{
			
            List<Map<String, com.google.gson.JsonElement>> pageInfoList = new ArrayList<>();
			
            for (Map.Entry<Integer, ActivityPageRecord> entry : activityPageMap.entrySet()) {
				
                ActivityPageRecord activityPageRecord = entry.getValue();
            }
			
            return pageInfoList;

        } finally {
			
            pageLock.readLock().unlock();
			
        }
    }

    // Activity还未开始，先缓存的页面事件，那么当出现新的Page的时候，将缓存的页面事件回放并发送
    public final void flushPendingEvents() 
	{
	   // The flag is set first, then queued events are replayed in arrival order; currentPage must
	   // be non-null whenever the queue is non-empty.
	   pendingFlush = true;
        while (pendingEvents.size() > 0) 
		{
            currentPage.enterPage(pendingEvents.remove());
        }
        // The page-info task is posted after every flush, even when nothing was queued.
        postFlushTask();
    }

    public final void postFlushTask() 
	{
        // The config value is a Boolean: only an explicit FALSE stops the post, and null counts as
        // enabled.
        Boolean show = EvmeroManager.Holder.INSTANCE.config.getShowPageInfoView();
        if (Boolean.FALSE.equals(show)) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
		
        // Handler.post defers the task until the main thread is free, after the current callback
        // returns.
        mainHandler.post(new talvenix.chrome.base.task.DispatchTask(this));
     
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) 
	{
        EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
		
        // Activities created before initialization never get a record, so their later callbacks
        // fail isActivityTracked.
        if (!manager.isInitialized()) {
            return;
        }

        updateActivityRef(activity); // 更新Activity引用
				
        // 首个Activity在前台才报
        if (activityPages.size() == 0
                && manager.config.isAutoLaunchEvent()
                && ForegroundChecker.isForeground(activity)) 
				{
            ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
            // coldLaunchTime is consumed once; zeroing it means only the first eligible Activity
            // can report a cold launch.
            long launchTime = manager.coldLaunchTime;
            manager.coldLaunchTime = 0;

            boolean needReport = false;
			
            if (launchTime > 0) 
			{ // 冷启动
                launchEvent.cold = true;
                launchEvent.mode = 1;
                manager.reportLaunchEvent(launchEvent);
                needReport = true;
            } 
			
			else if (lastStopTime < 0
                    || (SystemClock.elapsedRealtime() - lastStopTime <= manager
                    .config.getHotLaunchBkgIntervalMs())) {
                // Hot launch when nothing has stopped yet (lastStopTime -1) or the background gap
                // is within the hot-launch interval. Example: with a 30000 ms interval, stopping
                // 10000 ms ago gives 10000 <= 30000 and mode 2 is reported; after 40000 ms nothing
                // is reported here.
                launchEvent.cold = false;
                launchEvent.mode = 2;
                manager.reportLaunchEvent(launchEvent);
                needReport = true;
            }
			
            if (needReport) { // 冷启或者热启时回调
                OnAddLaunchEventListener listener = manager.config.getOnAddLaunchEventListener();
                if (listener != null) {
                    listener.onAddLaunchEvent(launchEvent.cold, activity, savedInstanceState);
                }
            }
        }

        // With an existing page the queue is replayed at once; otherwise queued events are
        // dropped, and the flag is set as it would be after a flush.
        if (currentPage != null) 
		{
            flushPendingEvents();
        } 
		
		else 
		{
            pendingFlush = true;
            pendingEvents.clear();
        }

        currentActivityHash = activity.hashCode();

        // A record is made only the first time this Activity instance is seen; a repeat create for
        // the same hash keeps the old record and only saves the outgoing action type.
        if (activityPages.get(currentActivityHash) == null) 
		{
			
            PageRecord previous = null;
			
          
            if (currentPage != null && activityPages.get(currentPage.activityHash) != null) 
			{
                // 当newActivity之前的Activity不在ActivityPages中，将previous置为null
                previous = currentPage.currentRecord;
            }
			
            ActivityPageRecord activityPageRecord = new ActivityPageRecord(activity, previous, listener, new talvenix.chrome.net.DispatchRunnable(this));
            activityPages.append(currentActivityHash, activityPageRecord); // 为打开过的Activity生成目录页
        } 
		
		else if (currentPage != null) {
            lastActionType = currentPage.currentRecord.getActionType();
        }

        // currentPage now points at this Activity's record, new or reused.
        currentPage = activityPages.get(currentActivityHash);

        pageLock.writeLock().lock();
        try {
            // put on an existing key keeps its original slot in the LinkedHashMap, so the order
            // reflects when each page was first opened.
            activityPageMap.put(currentActivityHash, currentPage);
        } finally {
            pageLock.writeLock().unlock();
        }

        // 发送页面信息
        Boolean show = manager.config.getShowPageInfoView();
		
        // Same FALSE-only check as postFlushTask, but this task is built from the Activity rather
        // than from this object.
        if (!Boolean.FALSE.equals(show)) 
		{
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
			
            mainHandler.post(new talvenix.chrome.base.task.DispatchTask(activity));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!isActivityTracked(activity)) {
            return;
        }
        int hashCode = activity.hashCode();
        // The record moves to destroyedPages before removal, so findPageRecord can still resolve
        // tags captured while this Activity was alive; the 20 most recently destroyed are kept.
        destroyedPages.put(hashCode, activityPages.get(hashCode));
        // Once removed, the hash no longer passes isActivityTracked, so later callbacks for this
        // instance are ignored.
        activityPages.remove(hashCode);

        pageLock.writeLock().lock();
        try {
            activityPageMap.remove(hashCode);
        } finally {
            pageLock.writeLock().unlock();
        }
		
        // The cached list is rebuilt from the pages still open.
        pageInfoList = buildPageInfoList();
    }

    @Override
    public void onActivityPaused(Activity activity) 
	{
        if (!isActivityTracked(activity)) {
            return;
        }

        // A finishing Activity passes the top page's action type to reportLeave as the revert
        // action type; otherwise null is passed.
        Integer revertActionType = activity.isFinishing() ? Integer.valueOf(currentPage.currentRecord.getActionType()) : null;
        ActivityPageRecord activityPage = activityPages.get(activity.hashCode());
		
        // reported is set before leaving; onActivityResumed checks it before re-entering a top
        // record that is not an ActivityPageRecord.
        activityPage.reported = true;
        activityPage.reportLeave(revertActionType);
        // Cleared on pause and set again by the next flush, in onActivityStarted or
        // onActivityResumed.
        pendingFlush = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isActivityTracked(activity)) {
            return;
        }

        updateActivityRef(activity);

        currentActivityHash = activity.hashCode();
        removePagesAfter(currentActivityHash); // 清理currentPage及销毁的Record

        ActivityPageRecord newPage = activityPages.get(currentActivityHash);

        // On a page switch, the outgoing page's action type is saved before currentPage moves; it
        // becomes the revert action type below.
        if (currentPage != newPage) {
            lastActionType = currentPage.currentRecord.getActionType();
            currentPage = newPage;
        }

        flushPendingEvents();

        // This local shadows the field but holds the same record that was just assigned to it.
        ActivityPageRecord currentPage = activityPages.get(activity.hashCode());
        Integer revertActionType = lastActionType;
        PageRecord currentRecord = currentPage.currentRecord;

        // Both branches choose the same argument; the second reports enter for a top record of
        // another kind only if onActivityPaused marked this page reported.
        if (currentRecord instanceof ActivityPageRecord) 
		{
            currentPage.reportEnter(
                    !currentRecord.hasEnteredOnce() // 重要字段，标记是否初次进入Activity，如果是则上报Activity Tag而不是ActionType
                            ? Integer.valueOf(currentPage.currentRecord.getPageType()) : revertActionType, null, null); // 进入，（重新）开始计时
        } 
		
		else if (currentPage.reported) {
            currentPage.reportEnter(!currentRecord.hasEnteredOnce() // 重要字段，标记是否初次进入Activity，如果是则上报Activity Tag而不是ActionType
                    ? Integer.valueOf(currentPage.currentRecord.getPageType()) : revertActionType, null, null); // 进入，（重新）开始计时
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The check still runs, so untracked Activities raise the same diagnostics as in the other
        // callbacks.
        if (!isActivityTracked(activity)) {
            return;
        }
        // ignore
    }

    @Override
    public void onActivityStarted(Activity activity) 
	{
        if (!isActivityTracked(activity)) {
            return;
        }

        updateActivityRef(activity);

        currentActivityHash = activity.hashCode();
        removePagesAfter(currentActivityHash); // 清理currentPage及销毁的Record

        ActivityPageRecord newPage = activityPages.get(currentActivityHash);

        // Same realignment as in onActivityResumed, so a start that is not followed by a resume
        // still moves currentPage and flushes queued events.
        if (currentPage != newPage) 
		{
            lastActionType = currentPage.currentRecord.getActionType();
            currentPage = newPage;
        }

        flushPendingEvents();

    }

    @Override
    public void onActivityStopped(Activity activity) 
	{
        // Only the tracking check runs; background handling happens in onStateChanged on ON_STOP.
        if (!isActivityTracked(activity)) {
            return;
        }
    }

    /**
     * 前后台切换时执行
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) 
	{
        EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
        if (!manager.isInitialized()) {
            return;
        }

        switch (event) {
            case ON_START: {
                // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so
                // the gaps below are true elapsed time.
                lastStartTime = SystemClock.elapsedRealtime();
                foreground = true;
                manager.sessionState.setForeground(true);

                // Example: stopped at 100000 and started at 160000 gives a 60000 ms background
                // gap; on the first start lastStopTime is still -1, so the gap is 0.
                long interval = lastStopTime < 0 ? 0 : lastStartTime - lastStopTime; // 切后台时长

                // 判断间隔
                boolean isNewSession = false;
                // A new session id is made only while firstForeground is true and the gap exceeds
                // the session threshold; isNewSession is later passed to startHeartBeat.
                if (firstForeground && interval > manager.config.getNewSessionBkgIntervalMs()) { // 间隔高于一定值
                    sessionId = UUID.randomUUID().toString(); // 修改会话ID
                    lastStartTime = SystemClock.elapsedRealtime();
                    isNewSession = true;
                } 
				

                // Hot launch here requires the gap to exceed the hot-launch threshold, while
                // onActivityCreated reports when the gap is within it; the listener gets the
                // weakly held Activity or null.
                if (manager.config.isAutoLaunchEvent() && (interval > manager.config.getHotLaunchBkgIntervalMs()) && ForegroundChecker.isForeground(Azeroth2.INSTANCE.getContext())) {
                    ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
                    launchEvent.cold = false;
                    launchEvent.mode = 2;
                    manager.reportLaunchEvent(launchEvent); // 热启动
                    OnAddLaunchEventListener listener = manager.config.getOnAddLaunchEventListener();
                    if (listener != null) {
                        listener.onAddLaunchEvent(launchEvent.cold, activityRef == null ? null : activityRef.get(), null);
                    }
                }

                AppUsageStatHelper usageStatHelper = AppUsageStatHelper.AppUsageStatHelperHolder.instance;
                if (usageStatHelper.checkEnable()) {
                    // Both helpers get this start time as their last report and snapshot times
                    // before their schedules start.
                    usageStatHelper.lastReportTime = lastStartTime;
                    usageStatHelper.lastSnapshotTime = lastStartTime;
                    Azeroth2.logger.info("Evmero-AppUsageStatHelper", "onForeground", null);
                    usageStatHelper.startScheduleSnapshot();
                    usageStatHelper.startScheduleReport();
                }

                HeartBeatHelper heartBeatHelper = HeartBeatHelper.HeartBeatHelperHolder.instance;
                if (heartBeatHelper.checkEnable()) {
                    heartBeatHelper.lastReportTime = lastStartTime;
                    heartBeatHelper.lastSnapshotTime = lastStartTime;
                    // checkEnable is tested again under the helper's monitor, and any earlier
                    // snapshot timer is stopped before a new one is stored, so only one
                    // subscription is kept.
                    synchronized (heartBeatHelper) {
                        if (heartBeatHelper.checkEnable()) {
                            long snapshotInterval = manager.config.getHeartbeatSaveInterval();
                            boolean isForeground = heartBeatHelper.lifecycleCallbacks.foreground;
                            // Snapshots start only for a positive interval, a non-negative last
                            // snapshot time, and while the helper's lifecycleCallbacks reports
                            // foreground.
                            if (snapshotInterval > 0 && heartBeatHelper.lastSnapshotTime >= 0 && isForeground) {
                                heartBeatHelper.stopScheduleSnapshot();
                                // Ticks are made on the computation scheduler and delivered on the
                                // main thread; takeWhile ends the stream once its predicate
                                // returns false, and errors are ignored.
                                Azeroth2.logger.debug("Evmero-HeartBeatHelper", "startScheduleSnapshot", null);
                                // 按间隔定时在主线程做快照
                                heartBeatHelper.snapshotSubscription = Observable.interval(snapshotInterval, snapshotInterval, TimeUnit.MILLISECONDS)
                                        .takeWhile(new CallbackAdapter(heartBeatHelper))
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ConsumerDispatcher(heartBeatHelper), Functions.emptyConsumer());
                            } else {
                                Azeroth2.logger.info("Evmero-HeartBeatHelper",
                                        "cannot startScheduleSnapshot， snapshotInterval: " + snapshotInterval
                                        + "， mLastSnapshotTime: " + heartBeatHelper.lastSnapshotTime + "， mIsForeground: " + isForeground, null);
                            }
                        }
                    }
                    heartBeatHelper.startHeartBeat(heartBeatHelper.firstReportInterval, isNewSession);
                }

                if (manager.config.isAutoWifiStatEvent() && ForegroundChecker.isForeground(Azeroth2.INSTANCE.getContext())) { // WiFi上报
                    if (periodicTask != null && !periodicTask.isDisposed()) {
                        periodicTask.dispose();
                    }
                    // Wi-Fi stats first fire 5000 ms after foreground, then repeat at the
                    // configured interval on the io scheduler; errors are ignored.
                    periodicTask = Observable.interval(5000, manager.config.getWifiStatIntervalMs(), TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .subscribe(ActionConsumer.postHandlerInstance, Functions.emptyConsumer());
                }
                break;
            }
            case ON_STOP: {
                // The stop time is recorded first because it is the end time for both helpers'
                // final reports and the start of the next background gap.
                lastStopTime = SystemClock.elapsedRealtime();

                AppUsageStatHelper usageStatHelper = AppUsageStatHelper.AppUsageStatHelperHolder.instance;
                if (usageStatHelper.checkEnable()) {
                    Azeroth2.logger.info("Evmero-AppUsageStatHelper", "onBackground", null);
                    usageStatHelper.stopScheduleSnapshot();
                    usageStatHelper.stopScheduleReport();
                    usageStatHelper.reportNow(lastStopTime);
                }

                HeartBeatHelper heartBeatHelper = HeartBeatHelper.HeartBeatHelperHolder.instance;
                if (heartBeatHelper.checkEnable()) {
                    heartBeatHelper.stopScheduleSnapshot();
                    Azeroth2.logger.debug("Evmero-HeartBeatHelper", "stopHeartBeat", null);
                    heartBeatHelper.handler.removeMessages(3);
                    heartBeatHelper.reportDuration(lastStopTime, heartBeatHelper.getReportInterval());
                }

                // foreground is cleared only after the helpers have reported, and the Wi-Fi timer
                // is disposed so it does not keep firing in background.
                foreground = false;
                manager.sessionState.setForeground(false);
                if (periodicTask != null && !periodicTask.isDisposed()) {
                    periodicTask.dispose();
                }
                break;
            }
        }
    }
}
