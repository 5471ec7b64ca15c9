/*
 * Bundles thirty small deferred actions into a single Runnable. Each constructor stores its
 * argument in target and fixes a type code from 0 to 29, and run() switches on that code, casts
 * target back and performs the matching action. Some actions only delegate, such as preloading
 * preferences, dispatching diagnostics or refreshing listeners. Others do longer work inline:
 * rescheduling toasts under a manager lock, totalling log sizes before cleanup, placing a bubble
 * beside its anchor, restarting a polling timer, throttling a microphone tip and reporting stored
 * log-file records. Instances share no state with each other; each one acts on its own target and
 * on the singletons and static fields its branch reads.
 */
package talvenix.chrome.base.task;

import talvenix.chrome.base.TaskRunnerImpl;
import talvenix.chrome.net.MicOccupyRespHandler;

import app.live.home.LivePermissionPresenter;
import app.live.home.LivePrepareCoverPresenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.report.PanelController;
import app.report.PanelController.PanelControllerHandler;
import log.storage.EvmeroLogStorage;

import app.livestream.FloatWindowPresenter;
import app.livestream.LivePushConnectPresenter;
import app.livestream.LivePushPresenter;

import app.stat.HeartBeatHelper;

import app.logupload.ResultMapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalrario.oversea.framework.datastore.sharedprefs.BaseSharedPreferences;
import com.kuaishou.aegon.diagnostic.DiagnosticManager;
import com.kuaishou.aegon.diagnostic.DiagnosticResult;
import com.kuaishou.aegon.httpdns.HttpDnsResolver;
import com.kuaishou.aegon.httpdns.ResolveFinishedInfo;
import com.kuaishou.android.toast.KSToast;
import com.kuaishou.android.toast.ToastManager;
import com.kwai.kanas.LifecycleCallbacks;
import com.kwai.kanas.debug.KanasDebugLayout;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.bubble.BubbleDirection;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.library.widget.popup.toast.ToastScheduler;
import com.kwai.logger.KwaiLog;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.CommonParamsImpl;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.CustomStatEventImpl;
import com.kwai.middleware.azeroth.logger.StatLogger;
import com.kwai.middleware.azeroth.network.NetworkExecutors;
import com.kwai.oversea.live.connect.PushErrorEvent;
import com.kwai.oversea.live.widget.LiveBackgroundPopup;
import com.kwai.oversea.utility.ActivityContext;
import com.kwai.video.ksmedialivekit.LivePushClient;
import com.kwai.video.ksmedialivekit.MiddleMediaLiveKit;
import com.velbeno.utility.AppConstants;

import logger.LogCleaner;

import app.logger.LogFileFilter;
import app.logger.MyLog;
import app.logger.NonEmptyDirFilter;
import app.logger.RotatingLogConfig;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util5.QualityMonitor;
import app.util5.MainHandler;
import executor.NamedThreadFactory;

import org.greenrobot.greendao.query.WhereCondition;

import app.evmero.task.ComponentMonitor.ComponentListenerCallback;

import app.live.LiveContext;

import app.executor.FlushTask;
import app.executor.TaskExecutor;
import eventreport.EventReporter;
import velvara.params.VelvaraParams;
import store.AppInstallHelper;
import login.LoginPresenter;
import app.ntp.NtpClient;
import app.looper.LooperThread;
import app.obiwan.FileInfoEntity;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.ObiwanLogStore;
import app.obiwan.ObiwanLogTagInfo;
import app.toast.ToastAttachListener;
import app.storage.DefaultPreferences;
import livelog.LiveLogger;

/**
 * Runs one of several small deferred tasks; {@link #type} selects which one is run on {@link #target}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Holds the constructor argument as a plain Object. run() casts it back to the class that
     * matches type, so the two fields go together, and only the constructors set them.
     */
    public final Object target;
    /**
     * Type code from 0 to 29, set once by the constructor. It alone decides which branch of run()
     * executes, and so which cast is applied to target.
     */
    public final int type;

    public DispatchTask(TaskRunnerImpl taskRunnerImpl) {
        this.type = 0;
        this.target = taskRunnerImpl;
    }

    public DispatchTask(BaseSharedPreferences baseSharedPreferences) {
        this.type = 1;
        this.target = baseSharedPreferences;
    }

    public DispatchTask(DiagnosticResult diagnosticResult) {
        this.type = 2;
        this.target = diagnosticResult;
    }

    /**
     * A String array selects type 3, which runs a diagnosis of those hosts. A single String
     * selects type 17, which reports a URL path. The overload chosen at the call site decides
     * which.
     */
    public DispatchTask(String[] hosts) {
        this.type = 3;
        this.target = hosts;
    }

    public DispatchTask(ResolveFinishedInfo resolveFinishedInfo) {
        this.type = 4;
        this.target = resolveFinishedInfo;
    }

    public DispatchTask(KSToast kSToast) {
        this.type = 5;
        this.target = kSToast;
    }

    public DispatchTask(RotatingLogConfig rotatingLogConfig) {
        this.type = 6;
        this.target = rotatingLogConfig;
    }

    public DispatchTask(ComponentListenerCallback componentListenerCallback) {
        this.type = 7;
        this.target = componentListenerCallback;
    }

    public DispatchTask(LifecycleCallbacks lifecycleCallbacks) {
        this.type = 8;
        this.target = lifecycleCallbacks;
    }

    public DispatchTask(Activity activity) {
        this.type = 9;
        this.target = activity;
    }

    public DispatchTask(PanelControllerHandler panelControllerHandler) {
        this.type = 10;
        this.target = panelControllerHandler;
    }

    public DispatchTask(HeartBeatHelper heartBeatHelper) {
        this.type = 11;
        this.target = heartBeatHelper;
    }

    public DispatchTask(EventReporter eventReporter) {
        this.type = 12;
        this.target = eventReporter;
    }

    public DispatchTask(Bubble bubble) {
        this.type = 13;
        this.target = bubble;
    }

    public DispatchTask(Popup popup) {
        this.type = 14;
        this.target = popup;
    }

    /**
     * This is the popup library's own KSToast, not the one taken by the type 5 constructor. It
     * selects type 15, whose branch works against ToastScheduler instead of ToastManager.
     */
    public DispatchTask(com.kwai.library.widget.popup.toast.KSToast kSToast) {
        this.type = 15;
        this.target = kSToast;
    }

    public DispatchTask(ToastAttachListener toastAttachListener) {
        this.type = 16;
        this.target = toastAttachListener;
    }

    public DispatchTask(String urlPath) {
        this.type = 17;
        this.target = urlPath;
    }

    public DispatchTask(LivePrepareCoverPresenter livePrepareCoverPresenter) {
        this.type = 18;
        this.target = livePrepareCoverPresenter;
    }

    public DispatchTask(LivePermissionPresenter livePermissionPresenter) {
        this.type = 19;
        this.target = livePermissionPresenter;
    }

    public DispatchTask(QualityMonitor accurateTimerHolder) {
        this.type = 20;
        this.target = accurateTimerHolder;
    }

    public DispatchTask(LivePushPresenter livePushPresenter) {
        this.type = 21;
        this.target = livePushPresenter;
    }

    public DispatchTask(LivePushConnectPresenter livePushConnectPresenter) {
        this.type = 22;
        this.target = livePushConnectPresenter;
    }

    public DispatchTask(FloatWindowPresenter floatWindowPresenter) {
        this.type = 23;
        this.target = floatWindowPresenter;
    }

    public DispatchTask(LoginPresenter loginPresenter) {
        this.type = 24;
        this.target = loginPresenter;
    }

    public DispatchTask(NtpClient.Callback2 callback) {
        this.type = 25;
        this.target = callback;
    }

    /**
     * The type 26 branch never returns normally: it loops on Looper.loop() and leaves only by
     * throwing, so the thread that runs it stays occupied.
     */
    public DispatchTask(LooperThread looperThread) {
        this.type = 26;
        this.target = looperThread;
    }

    public DispatchTask(ObiwanLogCollector obiwanLogCollector) {
        this.type = 27;
        this.target = obiwanLogCollector;
    }

    public DispatchTask(LivePushClient livePushClient) {
        this.type = 28;
        this.target = livePushClient;
    }

    public DispatchTask(MiddleMediaLiveKit middleMediaLiveKit) {
        this.type = 29;
        this.target = middleMediaLiveKit;
    }

    @Override
    public final void run() {
        // Only the type 22 branch assigns this. It stays null when the presenter has no
        // LiveContext, which makes that branch do nothing.
        LiveContext.LiveValue<PushErrorEvent> floatCallback = null;
        switch (this.type) {
            case 0:
                ((TaskRunnerImpl) this.target).runPreNativeTask();
                return;
            case 1:
                ((BaseSharedPreferences) this.target).loadInitial();
                return;
            case 2:
                // Types 2 to 4 hand their target to static entry points of the diagnostic and HTTP
                // DNS classes, and no result is read back here.
                DiagnosticManager.dispatchResult((DiagnosticResult) this.target);
                return;
            case 3:
                DiagnosticManager.runDiagnosis((String[]) this.target);
                return;
            case 4:
                HttpDnsResolver.notifyResolveFinished((ResolveFinishedInfo) this.target);
                return;
            // Handles a re-shown toast. If its callback owns the current record, the visible toast
            // keeps showing with the new duration; otherwise the toast becomes, or updates, the
            // queued next record.
            case 5: {
                KSToast kSToast = (KSToast) this.target;
                Handler toastHandler = KSToast.mainHandler;
                ToastManager toastManager = ToastManager.INSTANCE;
                int duration = kSToast.options.duration;
                ToastManager.Callback2 callback = kSToast.callback;
                // Every read and write of currentRecord and nextRecord happens under the manager's
                // lock, so they cannot interleave with other toast requests.
                synchronized (toastManager.lock) {
                    if (toastManager.isCurrent(callback)) {
                        ToastManager.ToastRecord currentRecord = toastManager.currentRecord;
                        currentRecord.duration = duration;
                        // removeCallbacksAndMessages with the record as token drops the pending
                        // timeout for this record before a fresh one is scheduled. The new
                        // duration therefore counts from now, not from the first show.
                        toastManager.handler.removeCallbacksAndMessages(currentRecord);
                        toastManager.scheduleTimeout(toastManager.currentRecord);
                    } else {
                        // A repeat request for the queued toast only updates its duration, while a
                        // request from a new callback replaces whatever was queued.
                        if (toastManager.isNext(callback)) {
                            toastManager.nextRecord.duration = duration;
                        } else {
                            toastManager.nextRecord = new ToastManager.ToastRecord(duration, callback);
                        }
                        ToastManager.ToastRecord currentRecord = toastManager.currentRecord;
                        // If nothing is showing, or cancelRecord returns false, the current slot
                        // is cleared and the next record is shown at once. When cancelRecord
                        // returns true, this task does not call showNext itself.
                        if (currentRecord == null || !toastManager.cancelRecord(currentRecord)) {
                            toastManager.currentRecord = null;
                            toastManager.showNext();
                        }
                    }
                    return;
                }
            }
            // Decides whether old logs must be cleaned. overLimit stays true only when a break out
            // of sizeExceeded skips the assignment below, and that happens once the running total
            // reaches logCleaner.maxLogBytes.
            case 6: {
                RotatingLogConfig rotatingLogConfig = (RotatingLogConfig) this.target;
                FileFilter logFileFilter = RotatingLogConfig.NON_EMPTY_DIR_FILTER;
                LogCleaner logCleaner = LogCleaner.INSTANCE;
                boolean overLimit = true;
                long totalSize = 0L;
                Set logDirs = logCleaner.getLogRootDirs(KwaiLog.context);
                // Adds up the log file sizes until the cleaner's limit is reached.
                sizeExceeded:
                {
                    scanStopped:
                    {
                        if (logDirs != null) {
                            // Blocks the current thread while RxJava maps each root entry through
                            // ResultMapper.toFile and collects the results into one list.
                            List list = (List) Observable.fromIterable(logDirs).map(ResultMapper.toFile).toList().blockingGet();
                            if (list != null && !list.isEmpty()) {
                                for (File dir : (List<File>) list) {
                                    // Unreadable roots are skipped without ending the scan.
                                    if (!dir.canRead()) {
                                        continue;
                                    }
                                    if (totalSize >= logCleaner.maxLogBytes) {
                                        break sizeExceeded;
                                    }
                                    File[] subDirs = dir.listFiles(new NonEmptyDirFilter());
                                    if (subDirs != null && subDirs.length != 0) {
                                        for (int i = 0; i < subDirs.length; i++) {
                                            if (totalSize >= logCleaner.maxLogBytes) {
                                                break sizeExceeded;
                                            }
                                            File[] logFiles = subDirs[i].listFiles(new LogFileFilter(rotatingLogConfig));
                                            if (logFiles != null && logFiles.length != 0) {
                                                for (File logFile : logFiles) {
                                                    if (logFile.isFile()) {
                                                        if (totalSize >= logCleaner.maxLogBytes) {
                                                            break sizeExceeded;
                                                        }
                                                        // The limit is tested before each file is added, so
                                                        // the total can overshoot by one file. Example: with
                                                        // maxLogBytes 100 and files of 60 and 50 bytes, the
                                                        // checks see 0 and then 60, the total reaches 110,
                                                        // and the next check or the one after the loop
                                                        // breaks out.
                                                        totalSize += logFile.length();
                                                    }
                                                }
                                            }
                                        }
                                        // Reached after all of a root's sub-directories are
                                        // summed, so the scan moves on to the next root.
                                        continue;
                                    }
                                    // A directory without sub-directories ends the scan.
                                    break scanStopped;
                                }
                                // Catches a total that reached the limit on the very last file,
                                // when no later check inside the loops would run.
                                if (totalSize >= logCleaner.maxLogBytes) {
                                    break sizeExceeded;
                                }
                            }
                        }
                    }
                    // Reached when the root set is missing or empty, when the scan stopped early,
                    // or when the total stayed under the limit. In each of these cases no cleanup
                    // happens.
                    overLimit = false;
                }
                if (overLimit) {
                    // Cleanup runs only after summing has finished, and it uses the same config
                    // whose filter selected the counted files.
                    LogCleaner.INSTANCE.cleanOldLogs(rotatingLogConfig);
                }
                return;
            }
            case 7:
                ((ComponentListenerCallback) this.target).outer.refresh();
                return;
            case 8: {
                // The activity is held weakly, so it may already be gone. A missing reference, a
                // collected activity or a finishing one ends the branch quietly.
                WeakReference<Activity> weakReference = ((LifecycleCallbacks) this.target).activityRef;
                Activity activity = weakReference == null ? null : weakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    View decorView = activity.getWindow().getDecorView();
                    if (decorView != null) {
                        // Looks up the debug layout that the type 9 branch attached under this
                        // same id. If it was never added, nothing is refreshed.
                        KanasDebugLayout evmeroDebugLayout = (KanasDebugLayout) decorView.findViewById(R.id.evmero_debug_layout_page_info);
                        if (evmeroDebugLayout != null) {
                            evmeroDebugLayout.refresh();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                Activity activity = (Activity) this.target;
                if (activity != null && !activity.isFinishing()) {
                    View decorView = activity.getWindow().getDecorView();
                    if (decorView != null) {
                        // Attaches a new debug layout over the activity content. The decor view of
                        // an Android window is a FrameLayout, so the ViewGroup cast holds.
                        View debugLayout = new KanasDebugLayout(activity);
                        ((ViewGroup) decorView).addView(debugLayout);
                        // The id lets the type 8 branch find this view later, and bringToFront
                        // keeps it above the window content added earlier.
                        debugLayout.setId(R.id.evmero_debug_layout_page_info);
                        debugLayout.bringToFront();
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                PanelController panelController = ((PanelControllerHandler) this.target).outer;
                // Loads at most 500 stored report events and passes them to the panel. The cast
                // throws ClassCastException if the controller's storage is another implementation.
                panelController.update(((EvmeroLogStorage) panelController.storage).loadReportEvents(500), false);
                return;
            }
            case 11: {
                HeartBeatHelper heartBeatHelper = (HeartBeatHelper) this.target;
                // Restarts the heartbeat using the interval that the helper itself reports.
                heartBeatHelper.startHeartBeat(heartBeatHelper.getReportInterval(), true);
                return;
            }
            case 12: {
                TaskExecutor taskExecutor = ((EventReporter) this.target).getExecutor();
                // The flush is submitted to the reporter's own executor, so it runs there and not
                // on the thread running this task.
                taskExecutor.execute(new FlushTask(taskExecutor));
                return;
            }
            // Positions the bubble's content beside its anchor. Anchor coordinates are made
            // relative to the root layout, the content is centred along the anchor's other axis
            // and clamped to the window, and the arrow is then shifted back by the amount of
            // clamping so it still points at the anchor.
            case 13: {
                Bubble bubble = (Bubble) this.target;
                int defaultMargin = Bubble.DEFAULT_VALUE;
                View arrowView = bubble.findView(R.id.arrow);
                Bubble.Builder builder = (Bubble.Builder) bubble.builder;
                int[] anchorLocation = new int[2];
                View anchorView = builder.anchorView;
                boolean hasAnchor = anchorView != null;
                int anchorWidth;
                int anchorHeight;
                if (hasAnchor) {
                    anchorView.getLocationInWindow(anchorLocation);
                    anchorWidth = builder.anchorView.getWidth();
                    anchorHeight = builder.anchorView.getHeight();
                } else {
                    // Without an anchor, the bubble is placed as if anchored to a zero-sized view
                    // at the root's origin.
                    anchorLocation[0] = 0;
                    anchorLocation[1] = 0;
                    anchorWidth = 0;
                    anchorHeight = 0;
                }
                Arrays.toString(anchorLocation);
                int logLevel = AppConstants.LOG_LEVEL;
                int[] rootLocation = new int[2];
                bubble.rootLayout.getLocationInWindow(rootLocation);
                Arrays.toString(rootLocation);
                // Both locations are window coordinates, so subtracting the root's location gives
                // the anchor's offset inside rootLayout. That is the space in which the
                // translations below are applied.
                anchorLocation[0] = anchorLocation[0] - rootLocation[0];
                anchorLocation[1] = anchorLocation[1] - rootLocation[1];
                int width = bubble.contentView.getWidth();
                int height = bubble.contentView.getHeight();
                Activity bubbleActivity = bubble.builder.activity;
                Handler widgetHandler = WidgetUtils.mainHandler;
                // This is the largest y that keeps the whole content inside the decor view. The
                // horizontal limit maxX also leaves builder.horizontalMargin free on the right.
                int maxY = bubbleActivity.getWindow().getDecorView().getHeight() - height - 0;
                int maxX = bubble.builder.activity.getWindow().getDecorView().getWidth() - width - builder.horizontalMargin;
                int paddingTop = bubble.rootLayout.getPaddingTop();
                switch (builder.anchorEdge) {
                    case LEFT:
                    case RIGHT: {
                        // LEFT puts the content's right edge at the anchor's left edge, and RIGHT
                        // puts its left edge at the anchor's right edge.
                        int x = builder.anchorEdge == BubbleDirection.LEFT ? anchorLocation[0] - width : anchorLocation[0] + anchorWidth;
                        // Subtraction binds tighter than the shift, so this is half the height
                        // difference, rounded toward negative infinity. For example, an anchor 40
                        // high and content 100 high give -30, which centres the content on the
                        // anchor.
                        int offset = anchorHeight - height >> 1;
                        int expectedY = anchorLocation[1] + offset - paddingTop;
                        // Clamps into the range 0 to maxY. For example, anchor y 10, paddingTop 0
                        // and offset -30 give expectedY -20 and y 0.
                        int y = Math.min(Math.max(expectedY, 0), maxY) + 0;
                        x = x + 0;
                        // Measures how far clamping moved the content; in the example above this
                        // is -20.
                        int arrowOffset = expectedY - y + 0;
                        // For a penetrable bubble, clampPosition may move the content again, but
                        // arrowOffset keeps the value it had before this step.
                        if (Popup.isPenetrableInWindow(bubble)) {
                            int[] clampPosition = bubble.clampPosition(bubble.builder.activity, x, y, width, height, builder.anchorEdge);
                            x = clampPosition[0];
                            y = clampPosition[1];
                        }
                        bubble.contentView.setTranslationX((float) x);
                        bubble.contentView.setTranslationY((float) y);
                        if (arrowView != null && arrowOffset != 0) {
                            // Moves the arrow by the clamping amount, capped at 5 px short of the
                            // half-difference offset. In the example the cap is -25, so the arrow
                            // moves by -20.
                            arrowView.setTranslationY((float) (arrowOffset > 0 ? Math.min(arrowOffset, -offset - 5)
                                    : Math.max(arrowOffset, offset + 5)));
                        }
                        Objects.toString(builder.anchorEdge);
                        break;
                    }
                    case TOP:
                    case BOTTOM: {
                        // TOP puts the content's bottom at the anchor's top edge, and BOTTOM puts
                        // its top at the anchor's bottom edge. Both subtract the root's top
                        // padding.
                        int y = (builder.anchorEdge == BubbleDirection.TOP ? anchorLocation[1] - height : anchorLocation[1] + anchorHeight) - paddingTop + 0;
                        int offset = anchorWidth - width >> 1;
                        int expectedX = anchorLocation[0] + offset;
                        // Keeps builder.horizontalMargin on both sides: the lower bound is the
                        // margin itself, and maxX already subtracts it on the right.
                        int x = Math.min(Math.max(expectedX, builder.horizontalMargin), maxX) + 0;
                        int arrowOffset = expectedX - x + 0;
                        if (Popup.isPenetrableInWindow(bubble)) {
                            int[] clamped = bubble.clampPosition(bubble.builder.activity, x, y, width, height, builder.anchorEdge);
                            x = clamped[0];
                            y = clamped[1];
                        }
                        bubble.contentView.setTranslationX((float) x);
                        bubble.contentView.setTranslationY((float) y);
                        if (arrowView != null && arrowOffset != 0) {
                            // The arrow's own width narrows the cap only when there is no anchor;
                            // with an anchor it adds nothing.
                            int arrowWidth = hasAnchor ? 0 : arrowView.getWidth();
                            // Example: with no anchor, content 200 wide and an arrow 20 wide,
                            // offset is -100, so a positive shift is capped at 75 and a negative
                            // one at -75.
                            arrowView.setTranslationX((float) (arrowOffset > 0 ? Math.min(arrowOffset, -offset - 5 - arrowWidth)
                                    : Math.max(arrowOffset, offset + 5 + arrowWidth)));
                        }
                        Objects.toString(builder.anchorEdge);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 14: {
                Popup popup = (Popup) this.target;
                List<WeakReference<View>> showingRootViews = Popup.attachedRootRefs;
                popup.performDismiss(0);
                return;
            }
            // Applies the same rescheduling as the type 5 branch to the popup library's
            // ToastScheduler. A current toast gets a fresh timeout with the new duration.
            // Otherwise the next slot is set, and promoteNext runs when nothing is showing or
            // dismissRecord returns false.
            case 15: {
                com.kwai.library.widget.popup.toast.KSToast toast = (com.kwai.library.widget.popup.toast.KSToast) this.target;
                Handler toastHandler3 = com.kwai.library.widget.popup.toast.KSToast.handler;
                ToastScheduler toastScheduler = ToastScheduler.INSTANCE;
                int duration = toast.builder.duration;
                ToastScheduler.ToastCallback toastCallback = toast.callback;
                synchronized (toastScheduler.lock) {
                    if (toastScheduler.isCurrent(toastCallback)) {
                        ToastScheduler.ToastRecord currentRecord = toastScheduler.current;
                        currentRecord.duration = duration;
                        toastScheduler.handler.removeCallbacksAndMessages(currentRecord);
                        toastScheduler.scheduleTimeout(toastScheduler.current);
                    } else {
                        if (toastScheduler.isNext(toastCallback)) {
                            toastScheduler.next.duration = duration;
                        } else {
                            toastScheduler.next = new ToastScheduler.ToastRecord(duration, toastCallback);
                        }
                        ToastScheduler.ToastRecord currentRecord = toastScheduler.current;
                        if (currentRecord == null || !toastScheduler.dismissRecord(currentRecord)) {
                            toastScheduler.current = null;
                            toastScheduler.promoteNext();
                        }
                    }
                    return;
                }
            }
            case 16:
                ((ToastAttachListener) this.target).toast.callback.dismiss();
                return;
            case 17: {
                String urlPath = (String) this.target;
                ThreadPoolExecutor threadPoolExecutor = NetworkExecutors.executor;
                // Gson keeps insertion order, so the payload serializes as {"error_msg":"host is
                // null","urlPath":...} with the given path as the second value.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("error_msg", "host is null");
                jsonObject.addProperty("urlPath", urlPath);
                VelvaraParams velvaraParams = VelvaraParams.SingletonHolder.instance;
                // The event goes to the logger from the VelvaraParams singleton. Its key names the
                // failure, and its value is the JSON string built above.
                StatLogger statLogger = velvaraParams.getLogger();
                CustomStatEvent.Builder eventBuilder = CustomStatEvent.builder();
                eventBuilder.key("velvara_api_request_failed");
                // A sampleRatio of 1.0 keeps every event of this kind. The builder casts here
                // throw ClassCastException if other implementations are supplied.
                CommonParams.Builder paramsBuilder = CommonParams.builder();
                paramsBuilder.sdkName("velvara");
                CommonParamsImpl.Builder implBuilder = (CommonParamsImpl.Builder) paramsBuilder;
                implBuilder.sampleRatio = 1.0F;
                CommonParams commonParams = implBuilder.build();
                ((CustomStatEventImpl.Builder) eventBuilder).commonParams = commonParams;
                eventBuilder.value(jsonObject.toString());
                CustomStatEvent event = eventBuilder.build();
                statLogger.addCustomStatEvent(event);
                return;
            }
            case 18:
                ((LivePrepareCoverPresenter) this.target).orientationTips.setVisibility(View.GONE);
                return;
            case 19:
                // Types 19 and 24 both call AppInstallHelper.openStore with the activity of their
                // presenter.
                AppInstallHelper.openStore(((LivePermissionPresenter) this.target).getActivity());
                return;
            // Restarts the polling timer from scratch. Any previous executor is stopped first, so
            // two executors never poll at once.
            case 20: {
                QualityMonitor accurateTimer = (QualityMonitor) this.target;
                if (accurateTimer.executor != null) {
                    // A null token makes removeCallbacksAndMessages drop every pending callback
                    // and message on the handler.
                    accurateTimer.handler.removeCallbacksAndMessages(null);
                    accurateTimer.executor.remove(accurateTimer.pollTask);
                    // shutdown lets a poll that is already running finish, but accepts no new
                    // tasks.
                    accurateTimer.executor.shutdown();
                }
                accurateTimer.executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("accurate-timer"));
                // With both policies false, delayed and periodic tasks still queued when the
                // executor shuts down are dropped, so a later restart leaves no stray polls.
                accurateTimer.executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
                accurateTimer.executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
                // startTime is taken right before scheduling, so elapsed time is measured on the
                // monotonic clock from this restart.
                accurateTimer.startTime = SystemClock.elapsedRealtime();
                // The first poll runs after 50 ms and then every period ms. A period of zero or
                // less makes scheduleAtFixedRate throw IllegalArgumentException.
                accurateTimer.executor.scheduleAtFixedRate(accurateTimer.pollTask, 50L, accurateTimer.period, TimeUnit.MILLISECONDS);
                return;
            }
            case 21: {
                LivePushPresenter livePushPresenter = (LivePushPresenter) this.target;
                // No tip is shown while the app is in the background.
                if (ActivityContext.instance.inBackground) {
                    KwaiLog.addLog(4, "showMicOccupyTips failed for foreground", "LivePushClient");
                } else {
                    long now = System.currentTimeMillis();
                    SharedPreferences prefs = DefaultPreferences.prefs;
                    // Throttles the tip to once per 600000 ms, which is 10 minutes. A missing key
                    // reads as 0, so the first tip always passes, while a request 300000 ms after
                    // the last tip is refused.
                    if (now - prefs.getLong("last_mic_occupy_tips_display_time", 0L) < 600000L) {
                        KwaiLog.addLog(4, "showMicOccupyTips failed for Less than 10 minutes", "LivePushClient");
                    } else {
                        View rootView = livePushPresenter.rootView;
                        // Without a root view or its context, nothing is shown and the timestamp
                        // is left unchanged, so the next call can try again at once.
                        if (!(rootView == null || rootView.getContext() == null)) {
                            // The popup view is inflated once and reused for later tips.
                            if (livePushPresenter.backgroundPopup == null) {
                                livePushPresenter.backgroundPopup = (LiveBackgroundPopup) LayoutInflater.from(livePushPresenter.rootView.getContext()).inflate(R.layout.floatwindow_live_mic_occupy, (ViewGroup) null, false);
                            }
                            livePushPresenter.backgroundPopup.show();
                            // MicOccupyRespHandler is posted with a 3000 ms delay, with the
                            // presenter passed along as well.
                            MainHandler.postDelayed(new MicOccupyRespHandler(livePushPresenter), livePushPresenter, 3000L);
                            KwaiLog.addLog(4, "showMicOccupyTips succeed", "LivePushClient");
                            // The display time is saved only after a successful show; apply writes
                            // it to disk asynchronously.
                            long currentTimeMillis = System.currentTimeMillis();
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putLong("last_mic_occupy_tips_display_time", currentTimeMillis);
                            edit.apply();
                        }
                    }
                }
                return;
            }
            case 22: {
                LivePushConnectPresenter livePushConnectPresenter = (LivePushConnectPresenter) this.target;
                LiveContext liveContext = livePushConnectPresenter.liveContext;
                if (liveContext != null) {
                    floatCallback = liveContext.pushError;
                }
                if (floatCallback != null) {
                    // Publishes a reconnect-limit error event to whatever observes pushError. The
                    // event carries codes 5 and 609 and the presenter's current app state.
                    floatCallback.setValue(new PushErrorEvent(5, 609, "ReconnectMaxException", livePushConnectPresenter.appState));
                }
                return;
            }
            case 23: {
                FloatWindowPresenter floatWindowPresenter = (FloatWindowPresenter) this.target;
                // Both ad notice texts are set to View.GONE, and the notice is dropped.
                floatWindowPresenter.adNoticeFoldText.setVisibility(View.GONE);
                floatWindowPresenter.adNoticeExpandText.setVisibility(View.GONE);
                floatWindowPresenter.adNotice = null;
                return;
            }
            case 24:
                AppInstallHelper.openStore(((LoginPresenter) this.target).getActivity());
                return;
            case 25: {
                NtpClient.Callback2 callback2 = (NtpClient.Callback2) this.target;
                List<String> list2 = NtpClient.ntpHosts;
                return;
            }
            case 26: {
                LooperThread looperThread = (LooperThread) this.target;
                Handler looperHandler = LooperThread.sMainHandler;
                // Keeps the looper running after pointer-dispatch crashes; any other exception is rethrown.
                while (true) {
                    try {
                        while (true) {
                            // If loop() ever returns normally, it is entered again at once.
                            Looper.loop();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // Only a NullPointerException whose message mentions dispatchPointerEvent
                        // is swallowed. printStackTrace runs for every exception, including the
                        // ones rethrown.
                        if (!(e2 instanceof NullPointerException && e2.getMessage() != null
                                && e2.getMessage().contains("dispatchPointerEvent"))) {
                            throw e2;
                        }
                    }
                }
            }
            // Reports at most one stored log-file record per run, then deletes what was reported
            // so it is not sent twice.
            case 27: {
                ObiwanLogCollector obiwanLogCollector = (ObiwanLogCollector) this.target;
                ObiwanLogStore logStore = obiwanLogCollector.logStore;
                List<FileInfoEntity> records;
                // An unavailable store yields an empty list, which skips both reporting and
                // deletion.
                if (logStore.isUnavailable()) {
                    records = Collections.emptyList();
                } else {
                    try {
                        records = logStore.fileInfoDao.queryBuilder().limit(1).list();
                    } catch (Exception e3) {
                        MyLog.error("obiwan get all failed: " + e3);
                        // A row too large to read makes the query fail. Rows matching
                        // BIG_BLOB_CONDITION are then deleted so a later run can read again, and
                        // this run reports nothing.
                        if (e3 instanceof SQLiteBlobTooBigException && !logStore.isUnavailable()) {
                            try {
                                // Deletes the matching rows in bulk.
                                // executeDeleteWithoutDetachingEntities leaves any entity objects
                                // already cached in the session as they are.
                                logStore.fileInfoDao.queryBuilder().where(new WhereCondition.StringCondition(ObiwanLogStore.BIG_BLOB_CONDITION))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                            } catch (Exception e4) {
                                MyLog.error("obiwan delete big blob failed: " + e4);
                            }
                        }
                        records = Collections.emptyList();
                    }
                }
                if (!(records == null || records.isEmpty())) {
                    for (FileInfoEntity fileInfoEntity : records) {
                        // Null entries are skipped. Every other record becomes one event holding
                        // the file name, length and time span, plus an array with each tag's
                        // level, count and length.
                        if (fileInfoEntity != null) {
                            JsonObject fileJson = new JsonObject();
                            fileJson.addProperty("file_name", fileInfoEntity.fileName);
                            fileJson.addProperty("file_length", fileInfoEntity.fileLength);
                            fileJson.addProperty("timespan_ms", fileInfoEntity.timespanMs);
                            JsonArray jsonArray = new JsonArray();
                            List<ObiwanLogTagInfo> tagInfos = fileInfoEntity.tagInfos;
                            if (tagInfos != null) {
                                for (ObiwanLogTagInfo obiwanLogTagInfo : tagInfos) {
                                    if (obiwanLogTagInfo != null) {
                                        JsonObject tagJson = new JsonObject();
                                        tagJson.addProperty("tag", obiwanLogTagInfo.tag);
                                        tagJson.addProperty("level", obiwanLogTagInfo.level);
                                        tagJson.addProperty("count", obiwanLogTagInfo.count);
                                        tagJson.addProperty("length", obiwanLogTagInfo.length);
                                        jsonArray.add(tagJson);
                                    }
                                }
                            }
                            fileJson.add("tag_infos", jsonArray);
                            obiwanLogCollector.reportEvent("obiwan_logcat_file_info", fileJson);
                        }
                    }
                    ObiwanLogStore logStore2 = obiwanLogCollector.logStore;
                    if (!logStore2.isUnavailable() && !records.isEmpty()) {
                        try {
                            // Deletes the reported rows in one transaction. If that fails, the
                            // error is logged and the rows stay, so a later run would read and
                            // report them again.
                            logStore2.fileInfoDao.deleteInTx(records);
                        } catch (Exception e5) {
                            MyLog.error("obiwan delete logs failed\uff1a" + e5);
                        }
                    }
                }
                return;
            }
            case 28: {
                LivePushClient livePushClient = (LivePushClient) this.target;
                // Re-sends the client's current status to its listener with code 0 and an empty
                // message.
                livePushClient.statusListener.onStatus(livePushClient.currentStatus.get(), 0, "");
                return;
            }
            // Only the MiddleMediaLiveKit constructor sets type 29, and every constructor sets a
            // code from 0 to 29, so this branch runs only for that target.
            default: {
                MiddleMediaLiveKit middleMediaLiveKit = (MiddleMediaLiveKit) this.target;
                LiveLogger.info("MiddleMediaLiveKit", "no network timeout");
                // Reports the timeout while waiting for the network as error code 5.
                middleMediaLiveKit.notifyError(5, "fail to connect to server and waiting network timeout");
                return;
            }
        }
    }
}
