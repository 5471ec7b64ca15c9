/*
 * Keeps one process-wide download manager that builds DownloadTask objects from DownloadRequest
 * values, registers them by id and by URL in two concurrent maps, and forwards pause, resume,
 * cancel and listener calls to them. The constructor sets up the FileDownloader library with a
 * custom id generator, a connection-count rule and an OkHttp-based connection creator. init must
 * run before getInstance, which throws otherwise. Tasks started singly or initialised get an
 * internal listener that removes them from both maps on completion or cancellation. The AB switch
 * picks between FileDownloader queue sets and per-request starts, and between the per-type and the
 * default dispatcher.
 */
package com.velbeno.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.DefaultConnectionCountAdapter;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.services.DefaultIdGenerator;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.velbeno.download.bandwidth.BandwidthController;
import com.velbeno.download.okhttp.TimeoutInterceptor;
import com.velbeno.download.wrapper.FileDownloadListenerWrapper;
import com.velbeno.utility.NetworkUtils;
import com.velbeno.utility.NetworkUtilsCached;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.util5.DebugFlags;
import app.util5.StringUtils;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;

public class DownloadManager {

    private static final String TAG = "KwaiDownloadManager";
    public static final boolean DEBUG = DebugFlags.enabled;
    public static final boolean LOG_LAUNCH_TASK_INFO = false;
    public static final String LOG_LAUNCH_TASK_INFO_TAG = "DetailTaskInfo";
    public static final int NONE_TASK_ID = Integer.MIN_VALUE;

    /**
     * Passed to FileDownloader as its network thread limit, both at init and whenever the protocol
     * methods swap the connection creator.
     */
    private static final int MAX_NETWORK_THREAD_COUNT = 20;
    /**
     * Connect, read and write timeout in seconds for every OkHttp builder made in this class.
     */
    private static final int DEFAULT_DOWNLOAD_TIMEOUT_S = 60;
    /**
     * Substring checked against request URLs in the full single start method; a match sets three
     * retries and switches connections to HTTP/1.1.
     */
    private static final String ALI_GAME_URL = "downali.game.uc.cn";

    private final DownloadManagerABSwitch mABSwitchDefault;
    private final Context mContext;
    private final BandwidthController mBandwidthController;
    /**
     * Wraps FileDownloader's default id generator; the start methods register a request's custom
     * id here by URL, path and directory flag before the task id is read.
     */
    private final KwaiIdGenerator mIdGenerator;
    /**
     * DNS used by every OkHttp builder here; setCustomHostIp adds host-to-IP mappings and
     * getCustomHostIp reads them.
     */
    private final DownloadDns mDns;
    private WifiMonitorReceiver mWifiMonitorReceiver;
    /**
     * Registered tasks by id. start and initialize add entries; clearDownloadTaskMap removes them,
     * and the internal listener calls it on completion or cancellation.
     */
    private final Map<Integer, DownloadTask> mTaskMap = new ConcurrentHashMap<>();
    /**
     * URL to the id of the task most recently registered for that URL; a later task with the same
     * URL overwrites the entry.
     */
    private final Map<String, Integer> mTaskUrlMap = new ConcurrentHashMap<>();

    /**
     * Singleton holder, filled once through compareAndSet in init.
     */
    private static final AtomicReference<DownloadManager> sRef = new AtomicReference<>();

    /**
     * True while FileDownloader's connection creator uses the HTTP/1.1-only builder; start methods
     * read it to put the default builder back.
     */
    private boolean mHasHttp1ProtocolUsed = false;
    /**
     * Both builders are built lazily, at most once, under double-checked locking; volatile makes a
     * non-null value seen by one thread refer to a fully built builder.
     */
    private volatile OkHttpClient.Builder mDownloadOkHttpClientBuilderDefault = null;
    private volatile OkHttpClient.Builder mDownloadOkHttpClientBuilderWithHttp1 = null;

    /**
     * Names starting with LIULISHUO make the list start method run tasks through FileDownloader
     * queue sets; names ending in WITH_PREFETCH_DISPATCHER make getDownloadDispatcher choose a
     * dispatcher by the request's task type.
     */
    public enum DownloadManagerABSwitch {
        LIULISHUO_NO_PREFETCH_DISPATCHER,
        HODOR_NO_PREFETCH_DISPATCHER,
        LIULISHUO_WITH_PREFETCH_DISPATCHER,
        HODOR_WITH_PREFETCH_DISPATCHER,
    }

    /**
     * Attached to every task registered through single start or initialize. Only canceled and
     * completed do work: they drop the task from both maps, so a later start with the same id
     * builds and submits a fresh task instead of resuming the finished one.
     */
    private DownloadListener mDownloadManagerListener = new DownloadListener() {
        @Override
        public void connected(DownloadTask task, String etag, boolean isContinue,
                              long soFarBytes,
                              long totalBytes) {}

        @Override
        public void started(DownloadTask task) {}

        @Override
        public void paused(DownloadTask task, long soFarBytes, long totalBytes) {}

        @Override
        public void pending(DownloadTask task, long soFarBytes, long totalBytes) {}

        @Override
        public void error(DownloadTask task, java.lang.Throwable e) {
            if (DEBUG) {
                task.getStatus();
            }
        }

        @Override
        public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {}

        @Override
        public void warn(DownloadTask task) {}

        @Override
        public void canceled(DownloadTask task) {
            clearDownloadTaskMap(task);
        }

        @Override
        public void completed(DownloadTask task) {
            clearDownloadTaskMap(task);
        }

        @Override
        public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        public void lowStorage(DownloadTask task) {}

        @Override
        public void blockComplete(DownloadTask task) {}
    };

    /**
     * Stores the context, download directory and notification performer in their holders, then
     * initialises FileDownloader with the id generator, thread limit, connection-count rule and a
     * connection creator on the default OkHttp builder, and last registers the prefetch dispatcher
     * for network-focus changes.
     */
    private DownloadManager(Context context, @NonNull File downloadDirectory,
                            DownloadNotificationPerformer downloadNotificationPerformer,
                            @NonNull DownloadManagerABSwitch DMabs) {
        mABSwitchDefault = DMabs;
        DownloadConfigHolder.holdContext(context);
        DownloadConfigHolder.holdDownloadDir(downloadDirectory);
        DownloadNotificationManager.getInstance().setNotificationPerformer(downloadNotificationPerformer);

        // registerWifiMonitorReceiver and unRegisterWifiMonitorReceiver both use this application
        // context, not a context passed to them.
        mContext = context.getApplicationContext();
        mBandwidthController = new BandwidthController();

        final DefaultIdGenerator rawIdGenerator = new DefaultIdGenerator();
        mIdGenerator = new KwaiIdGenerator(rawIdGenerator);
        mDns = new DownloadDns();

        FileDownloader.init(context, new DownloadMgrInitialParams.InitCustomMaker()
                .idGenerator(mIdGenerator)
                .maxNetworkThreadCount(MAX_NETWORK_THREAD_COUNT)
                .connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() {
                    private FileDownloadHelper.ConnectionCountAdapter adapter =
                            new DefaultConnectionCountAdapter();

                    // A registered task with its enqueue flag set gets exactly one connection; any
                    // other id falls back to the library's default count. It calls getInstance, so
                    // it relies on init having stored this instance before a download asks for a
                    // connection count.
                    @Override
                    public int determineConnectionCount(int downloadId, String url, String path,
                                                        long totalLength) {
                        DownloadTask task = DownloadManager.getInstance().getDownloadTask(downloadId);
                        if (task != null && task.isEnqueue()) {
                            return 1;
                        }
                        return adapter.determineConnectionCount(downloadId, url, path, totalLength);
                    }
                })
                .connectionCreator(new OkHttp3Connection.Creator(
                        getDownloadOkHttpClientBuilder(), mBandwidthController)));
        NetworkFocusManager.getInstance().addFocusChangeListener(DownloadDispatchers.getPreDownloadDispatcher());
    }

    private void addDownloadManagerListener(@NonNull DownloadTask task) {
        task.addListener(mDownloadManagerListener);
    }

    /**
     * Base settings shared by both cached builders: custom DNS, 60-second timeouts, two
     * interceptors, a pool keeping up to 6 idle connections for 1 minute, and retry on connection
     * failure.
     */
    private OkHttpClient.Builder createDownloadOkHttpClientBuilderInternal() {
        return new OkHttpClient.Builder()
                .dns(mDns)
                .connectTimeout(DEFAULT_DOWNLOAD_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_DOWNLOAD_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_DOWNLOAD_TIMEOUT_S, TimeUnit.SECONDS)
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new ConvertToIOExceptionInterceptor())
                .connectionPool(new ConnectionPool(6, 1, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true);
    }

    /**
     * For example HODOR_WITH_PREFETCH_DISPATCHER yields the dispatcher for the request's task
     * type, while LIULISHUO_NO_PREFETCH_DISPATCHER yields the default dispatcher.
     */
    private DownloadDispatcher getDownloadDispatcher(DownloadTask.DownloadRequest downloadRequest, DownloadManagerABSwitch DMabs) {
        if ((DMabs == DownloadManagerABSwitch.LIULISHUO_WITH_PREFETCH_DISPATCHER)
                || (DMabs == DownloadManagerABSwitch.HODOR_WITH_PREFETCH_DISPATCHER)) {
            return DownloadDispatchers.getDownloadDispatcherByTaskType(downloadRequest.getDownloadTaskType());
        } else {
            return DownloadDispatchers.getDefault();
        }
    }

    /**
     * Locks on this instance; the single cached builder is handed to every default connection
     * creator made later.
     */
    private OkHttpClient.Builder getDownloadOkHttpClientBuilder() {
        if (null == mDownloadOkHttpClientBuilderDefault) {
            synchronized (this) {
                if (null == mDownloadOkHttpClientBuilderDefault) {
                    mDownloadOkHttpClientBuilderDefault = createDownloadOkHttpClientBuilderInternal();
                }
            }
        }
        return mDownloadOkHttpClientBuilderDefault;
    }

    /**
     * Same settings as createDownloadOkHttpClientBuilderInternal, but a new builder on each call
     * with no caching.
     */
    private OkHttpClient.Builder getDownloadOkHttpClientBuilderInternal() {
        return new OkHttpClient.Builder()
                .dns(mDns)
                .connectTimeout(DEFAULT_DOWNLOAD_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_DOWNLOAD_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_DOWNLOAD_TIMEOUT_S, TimeUnit.SECONDS)
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new ConvertToIOExceptionInterceptor())
                .connectionPool(new ConnectionPool(6, 1, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true);
    }

    /**
     * protocols is applied to a freshly created builder, so the cached default builder keeps its
     * own protocol list.
     */
    private OkHttpClient.Builder getDownloadOkHttpClientBuilderWithHttp1() {
        if (null == mDownloadOkHttpClientBuilderWithHttp1) {
            synchronized (this) {
                if (null == mDownloadOkHttpClientBuilderWithHttp1) {
                    mDownloadOkHttpClientBuilderWithHttp1 = createDownloadOkHttpClientBuilderInternal()
                            .protocols(Util.immutableList(Protocol.HTTP_1_1));
                }
            }
        }
        return mDownloadOkHttpClientBuilderWithHttp1;
    }

    /**
     * Reads the saved downloaded and total byte counts from FileDownloader's database; returns
     * null when the database has no row for the id.
     */
    private Pair<Long, Long> getDownloadTaskProgressFromLiulishuoDB(int downloadId) {
        FileDownloadModel downloadModel = CustomComponentHolder.getImpl().getDatabaseInstance().find(downloadId);
        if (null != downloadModel) {
            return new Pair<Long, Long>(downloadModel.getSoFar(), downloadModel.getTotal());
        }
        return null;
    }

    /**
     * Looks in this manager's task map first, then in FileDownloader's running-task list; returns
     * null when neither knows the id.
     */
    private String getDownloadUrl(int sourceId) {
        String url = null;
        DownloadTask downloadTask = mTaskMap.get(sourceId);
        if (downloadTask != null) {
            url = downloadTask.getUrl();
        } else {
            // could get uri from liulishuo
            final BaseDownloadTask.IRunningTask iRunningTask = FileDownloadList.getImpl().get(sourceId);
            if (iRunningTask != null && iRunningTask.getOrigin() != null) {
                url = iRunningTask.getOrigin().getUrl();
            }
        }
        return url;
    }

    /**
     * Throws until init has stored an instance.
     */
    public static DownloadManager getInstance() {
        DownloadManager ab = sRef.get();
        if(ab == null) {
            throw new IllegalStateException("DownloadManager ABInstance : must init at first.");
        }
        return ab;
    }

    /**
     * Uses LIULISHUO_NO_PREFETCH_DISPATCHER as the AB switch.
     */
    @Deprecated
    public static void init(@NonNull Context context, @NonNull File downloadDirectory,
                            DownloadNotificationPerformer downloadNotificationPerformer) {
        init(context, downloadDirectory, downloadNotificationPerformer,
                DownloadManagerABSwitch.LIULISHUO_NO_PREFETCH_DISPATCHER);
    }

    private boolean isABSwitchLiulishuo(DownloadManagerABSwitch DMabs) {
        return ((DMabs == DownloadManagerABSwitch.LIULISHUO_WITH_PREFETCH_DISPATCHER) ||
                (DMabs == DownloadManagerABSwitch.LIULISHUO_NO_PREFETCH_DISPATCHER));
    }

    /**
     * Each listener has its id set to downloadId before being attached. For an id not in the map
     * nothing happens, so listeners given before start or initialize are dropped.
     */
    public void addListener(int downloadId, DownloadListener... listeners) {
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        if (downloadTask != null && listeners != null) {
            for (DownloadListener listener : listeners) {
                listener.setId(downloadId);
                downloadTask.addListener(listener);
            }
        }
    }

    /**
     * Does nothing for unknown ids; the map entries are removed later by the internal listener's
     * canceled callback.
     */
    public void cancel(int downloadId) {
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * Removes both map entries. The URL entry is removed only while it still maps to this task's id.
     */
    public void clearDownloadTaskMap(@NonNull DownloadTask downloadTask) {
        if (DEBUG) {
            downloadTask.getId();
            downloadTask.getUrl();
        }
        mTaskMap.remove(downloadTask.getId());
        Integer urlTaskId = mTaskUrlMap.get(downloadTask.getUrl());
        // The Integer unboxes, so ids are compared by value. Example: tasks 5 and 9 share a URL
        // and the map holds 9; clearing task 5 leaves URL→9 in place.
        if (urlTaskId != null && urlTaskId == downloadTask.getId()) {
            mTaskUrlMap.remove(downloadTask.getUrl());
        }
    }

    public void clearListener(int downloadId) {
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        if (downloadTask != null) {
            downloadTask.clearListener();
        }
    }

    /**
     * Cancels and removes every task, clears the URL map and unregisters the receiver; exceptions
     * are only printed so super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            Iterator it = mTaskMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, DownloadTask> entry = (Map.Entry<Integer, DownloadTask>) it.next();
                entry.getValue().cancel();
                it.remove();
            }
            mTaskUrlMap.clear();
            unRegisterWifiMonitorReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finalize();
    }

    public DownloadManagerABSwitch getABSwitchDefault() {
        return mABSwitchDefault;
    }

    public BandwidthController getBandwidthController() {
        return mBandwidthController;
    }

    /**
     * An empty host returns null without asking the DNS.
     */
    public String getCustomHostIp(@NonNull String host) {
        if (!StringUtils.isEmpty(host)) {
            return mDns.getHostIP(host);
        }
        return null;
    }

    public DownloadTask getDownloadTask(int downloadId) {
        return mTaskMap.get(downloadId);
    }

    /**
     * Unknown id reads FileDownloader's database; a FileDownloader-backed task marked invalid also
     * reads it; any other task reports its in-memory counts. Can return null when the database has
     * no row.
     */
    public Pair<Long, Long> getDownloadTaskProgress(int downloadId) {
        DownloadTask downloadTask = getDownloadTask(downloadId);
        if (null == downloadTask) {
            return getDownloadTaskProgressFromLiulishuoDB(downloadId);
        } else {
            if (downloadTask.isUseLiulishuo()) {
                if (downloadTask.isInvalid()) {
                    return getDownloadTaskProgressFromLiulishuoDB(downloadId);
                }
            }
            return new Pair<Long, Long>(downloadTask.getSoFarBytes(), downloadTask.getTotalBytes());
        }
    }

    /**
     * Null when no task is registered for the URL.
     */
    public Integer getTaskId(String url) {
        return mTaskUrlMap.get(url);
    }

    /**
     * Uses the manager's default AB switch.
     */
    public void initialize(DownloadTask.DownloadRequest request, DownloadListener... listener) {
        initialize(request, null, listener);
    }

    /**
     * False for ids not in the map.
     */
    public boolean isPaused(int downloadId) {
        if (mTaskMap == null) {
            return false;
        }
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        return downloadTask != null ? downloadTask.isPaused() : false;
    }

    public boolean isRunning(int downloadId) {
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        return downloadTask != null && downloadTask.isRunning();
    }

    public boolean isWaiting(int downloadId) {
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        return downloadTask != null && downloadTask.isWaiting();
    }

    /**
     * Limits bandwidth under taskId for the URL behind sourceId, then attaches a
     * LimitDownloadListener that lifts the limit when that source completes or is cancelled.
     * Nothing happens when no URL is found. If the URL came only from FileDownloader's running
     * list, addListener finds no task and no listener is attached.
     */
    public void limitTaskDownloadSpeed(int taskId, int sourceId, int wantBandwidth) {
        final String uri = getDownloadUrl(sourceId);

        if (!StringUtils.isEmpty(uri)) {
            mBandwidthController.limitTaskDownloadBandwidth(taskId, uri, wantBandwidth);
            addListener(sourceId, new LimitDownloadListener());
        }
    }

    public void pause(int downloadId){
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        if (downloadTask != null){
            downloadTask.pause();
        }
    }

    /**
     * Reuses one receiver instance and registers it for CONNECTIVITY_ACTION.
     */
    public void registerWifiMonitorReceiver(Context context) {
        if (mWifiMonitorReceiver == null) {
            mWifiMonitorReceiver = new WifiMonitorReceiver();
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mWifiMonitorReceiver, filter);
    }

    public void removeListener(int downloadId, DownloadListener listener){
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        if (downloadTask != null) {
            downloadTask.removeListener(listener);
        }
    }

    /**
     * With a null request, a pre-download task always takes the immediate-resume path in the
     * private resume.
     */
    public void resume(int downloadId) {
        resume(downloadId, null);
    }

    /**
     * Swaps FileDownloader's connection creator back to the default builder and clears the
     * HTTP/1.1 flag.
     */
    public void resumeDownloadManagerUseProtocolHttp1and2() {
        CustomComponentHolder.getImpl().setInitCustomMaker(new DownloadMgrInitialParams.InitCustomMaker()
                .maxNetworkThreadCount(MAX_NETWORK_THREAD_COUNT)
                .connectionCreator(new OkHttp3Connection.Creator(getDownloadOkHttpClientBuilder(), mBandwidthController)));
        mHasHttp1ProtocolUsed = false;
    }

    public void resumeTaskDownloadSpeed(int sourceId) {
        final String uri = getDownloadUrl(sourceId);
        if (uri != null) {
            mBandwidthController.resumeTaskDownloadBandwidth(uri);
        }
    }

    public void setBandwidthLimitLevel(int level) {
        mBandwidthController.setBandwidthLimitLevel(level);
    }

    public void setCustomHostIp(@NonNull String host, String ip) {
        mDns.addHostMap(host, ip);
    }

    /**
     * Stored as mDefaultRateLimit, the bandwidth used by the one-argument limitTaskDownloadSpeed.
     */
    public void setDefaultDownloadBufferSize(int sizeBytes) {
        mDefaultRateLimit = sizeBytes;
    }

    /**
     * Process-wide: connections created after this call use HTTP/1.1 only, whatever task they
     * belong to.
     */
    public void setDownloadManagerUseProtocolHttp1() {
        CustomComponentHolder.getImpl().setInitCustomMaker(new DownloadMgrInitialParams.InitCustomMaker()
                .maxNetworkThreadCount(MAX_NETWORK_THREAD_COUNT)
                .connectionCreator(new OkHttp3Connection.Creator(getDownloadOkHttpClientBuilderWithHttp1(), mBandwidthController)));
        mHasHttp1ProtocolUsed = true;
    }

    public int start(@NonNull DownloadTask.DownloadRequest request, DownloadListener... listeners) {
        return start(request, null, null, listeners);
    }

    /**
     * Clears the enqueue flag, so the connection-count rule no longer forces one connection, then
     * resumes; completed tasks and unknown ids are ignored.
     */
    public void startImmediately(int downloadId) {
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        if (downloadTask != null && !downloadTask.isCompleted()) {
            downloadTask.setEnqueue(false);
            if (downloadTask.isPreDownloadTask()) {
                downloadTask.resumePreDownloadTaskImmediately(null);
            } else {
                downloadTask.resume(null);
            }
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, so such failures are caught
     * and printed. The field stays set afterwards.
     */
    public void unRegisterWifiMonitorReceiver() {
        if (mWifiMonitorReceiver != null) {
            try {
                mContext.unregisterReceiver(mWifiMonitorReceiver);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the progress only when no task is registered for the id or the task runs on
     * FileDownloader; otherwise returns. The database row must already exist.
     */
    public void updateDownloadTaskProgress(int downloadId, long soFarBytes) {
        DownloadTask downloadTask = getDownloadTask(downloadId);
        if (!(null == downloadTask || downloadTask.isUseLiulishuo())) {
            return;
        }
        FileDownloadDatabase liulishuoDatabase = CustomComponentHolder.getImpl().getDatabaseInstance();
        FileDownloadModel downloadModel = liulishuoDatabase.find(downloadId);
        if (null != downloadModel) {
            liulishuoDatabase.updateProgress(downloadModel.getId(), soFarBytes);
        }
    }

    /**
     * Only the first call's instance is kept. A later call builds no new instance and does not
     * throw; it only logs a warning.
     */
    public static void init(@NonNull Context context, @NonNull File downloadDirectory,
                            DownloadNotificationPerformer downloadNotificationPerformer,
                            @NonNull DownloadManagerABSwitch DMabs) {
        if (sRef.get() != null) {
            Log.w(TAG, Log.getStackTraceString(new IllegalStateException("DownloadManager has already been init.")));
            return;
        }
        // If two threads both pass the check above, each builds a manager but compareAndSet stores
        // only one; the other call logs a warning.
        if (!sRef.compareAndSet(null, new DownloadManager(context, downloadDirectory, downloadNotificationPerformer, DMabs))) {
            Log.w(TAG, Log.getStackTraceString(new IllegalStateException("DownloadManager has already been init.")));
        }
    }

    /**
     * Missing or released tasks are ignored. A pre-download task resumes immediately unless the
     * request is both enqueued and a pre-download request; for example a null request or one with
     * enqueue false takes the immediate path.
     */
    private void resume(int downloadId, DownloadTask.DownloadRequest request) {
        if (DEBUG && request != null) {
            request.getDownloadUrl();
        }
        DownloadTask downloadTask = mTaskMap.get(downloadId);
        if (downloadTask == null || downloadTask.isReleased()) {
            return;
        }
        if (downloadTask.isPreDownloadTask() && (request == null || (!request.getEnqueue()) || (!request.isPreDownloadTask()))) {
            downloadTask.resumePreDownloadTaskImmediately(request);
        } else {
            downloadTask.resume(request);
        }
    }

    /**
     * -1 until setDefaultDownloadBufferSize is called.
     */
    private int mDefaultRateLimit = -1;

    /**
     * Attached by the limit methods; on completion or cancellation it calls
     * resumeTaskDownloadSpeed with the task's id, which finds the URL and lifts its bandwidth
     * limit. The private constructor keeps creation inside this class.
     */
    public class LimitDownloadListener extends DownloadListener {

        private LimitDownloadListener() {}

        @Override
        public void blockComplete(DownloadTask task) throws Throwable {
        }

        @Override
        public void connected(DownloadTask task, String etag, boolean isContinue,
                              long soFarBytes,
                              long totalBytes) {

        }

        @Override
        public void started(DownloadTask task) {

        }

        @Override
        public void paused(DownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        public void pending(DownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        public void error(DownloadTask task, Throwable e) {

        }

        @Override
        public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        public void warn(DownloadTask task) {

        }

        @Override
        public void completed(DownloadTask task) {
            resumeTaskDownloadSpeed(task.getId());
        }

        @Override
        public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        public void canceled(DownloadTask task) {
            resumeTaskDownloadSpeed(task.getId());
        }

        @Override
        public void lowStorage(DownloadTask task) {

        }
    }

    /**
     * Registered for connectivity changes by registerWifiMonitorReceiver.
     */
    public class WifiMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(context);
            int netType = NetworkUtilsCached.networkType;
        }
    }

    /**
     * A null AB switch means the default switch is used and tasks are marked as not switched
     * locally.
     */
    public void start(@NonNull final List<DownloadTask.DownloadRequest> downloadRequestList,
                      final DownloadListener downloadListener,
                      final boolean sequentialDownloadOnly,
                      final boolean disableProgressCallback) {
        start(downloadRequestList, null, downloadListener, sequentialDownloadOnly, disableProgressCallback);
    }

    public void start(@NonNull final List<DownloadTask.DownloadRequest> downloadRequestList,
                      DownloadManagerABSwitch DMabsInput,
                      final DownloadListener commonDownloadListener,
                      final boolean sequentialDownloadOnly,
                      final boolean disableProgressCallback) {
        DownloadManagerABSwitch DMabs = DMabsInput;
        if (DEBUG) {
            downloadRequestList.size();
        }
        // Passed to each DownloadTask: true only when the caller supplied an explicit switch.
        boolean framework_switched_by_local = true;
        if (null == DMabsInput) {
            framework_switched_by_local = false;
            DMabs = mABSwitchDefault;
        }
        final List<DownloadTask> downloadTaskList = new ArrayList<>();
        // Puts the default protocol back before any task in the list is built.
        if (mHasHttp1ProtocolUsed) {
            resumeDownloadManagerUseProtocolHttp1and2();
        }
        for (final DownloadTask.DownloadRequest downloadRequest : downloadRequestList) {
            final DownloadTask downloadTask = new DownloadTask(downloadRequest,
                    getDownloadDispatcher(downloadRequest, DMabs), DMabs, framework_switched_by_local);
            // Only positive custom ids are registered; zero or negative leaves the generated id.
            if (downloadRequest.getCustomTaskID() > 0) {
                mIdGenerator.setCustomId(downloadTask.getUrl(), downloadTask.getPath(),
                        downloadTask.isPathAsDirectory(), downloadRequest.getCustomTaskID());
            }
            downloadTaskList.add(downloadTask);
        }
        // Tasks are unwrapped into FileDownloader tasks, nulls are dropped, and the rest run as
        // one queue set with a single wrapper listener. These tasks are not put into the task map,
        // so the id-based methods here do not find them.
        if (isABSwitchLiulishuo(DMabs)) {
            // convert DownloadTask list to BaseDownloadTask list
            List<BaseDownloadTask> baseDownloadTasks = new ArrayList<>();
            for (final DownloadTask downloadTask : downloadTaskList) {
                BaseDownloadTask baseDownloadTask = downloadTask.unwrapLiulishuoTask();
                if (baseDownloadTask != null) baseDownloadTasks.add(baseDownloadTask);
            }
            final FileDownloadListener fileDownloadListener = new FileDownloadListenerWrapper(
                    commonDownloadListener, downloadTaskList);
            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(fileDownloadListener);
            if (disableProgressCallback) {
                queueSet.disableCallbackProgressTimes();
            }
            if (sequentialDownloadOnly) {
                queueSet.downloadSequentially(baseDownloadTasks).start();
            } else {
                queueSet.downloadTogether(baseDownloadTasks).start();
            }
        } else {
            // The enqueue flag follows sequentialDownloadOnly, so sequential tasks get one
            // connection each. A progress interval of Integer.MAX_VALUE keeps progress callbacks
            // from arriving. Each request then goes through single start with the caller's
            // original switch, which may be null.
            for (final DownloadTask.DownloadRequest downloadRequest : downloadRequestList) {
                if (sequentialDownloadOnly) {
                    downloadRequest.setEnqueue(true);
                } else {
                    downloadRequest.setEnqueue(false);
                }
                if (disableProgressCallback) {
                    downloadRequest.setProgressCallbackIntervalMs(Integer.MAX_VALUE);
                }
                start(downloadRequest, DMabsInput, commonDownloadListener);
            }
        }
    }

    public int start(@NonNull DownloadTask.DownloadRequest request,
                     DownloadManagerABSwitch DMabs,
                     DownloadListener... listener) {
        return start(request, DMabs, null, listener);
    }

    public int start(@NonNull DownloadTask.DownloadRequest request,
                     DownloadDispatcher downloadDispatcher,
                     DownloadListener... listener) {
        return start(request, null, downloadDispatcher, listener);
    }

    /**
     * Order: resolve the switch, pick a dispatcher, apply ALI_GAME_URL retry and protocol rules,
     * build the task, register a custom id, then either register and submit or resume an existing
     * task. Returns the task id.
     */
    public int start(@NonNull DownloadTask.DownloadRequest request,
                     DownloadManagerABSwitch DMabsInput,
                     DownloadDispatcher downloadDispatcher,
                     DownloadListener... listener) {
        if (DEBUG) {
            request.getDownloadUrl();
        }
        DownloadManagerABSwitch DMabs = DMabsInput;
        boolean framework_switched_by_local = true;
        if (null == DMabsInput) {
            framework_switched_by_local = false;
            DMabs = mABSwitchDefault;
        }
        if (null == downloadDispatcher) {
            downloadDispatcher = getDownloadDispatcher(request, DMabs);
        }
        // Set before the task is built from the request.
        if (request.getDownloadUrl().contains(ALI_GAME_URL)) {
            request.setRetryTimes(3);
        }
        final DownloadTask task;
        if (request.isPhotoAdDownloadRequest()) {
            task = new PhotoAdDownloadTask(request, downloadDispatcher, DMabs, framework_switched_by_local);
        } else {
            task = new DownloadTask(request, downloadDispatcher, DMabs, framework_switched_by_local);
        }
        if (request.getCustomTaskID() > 0) {
            mIdGenerator.setCustomId(task.getUrl(), task.getPath(), task.isPathAsDirectory(),
                    request.getCustomTaskID());
        }
        // A later start for any other URL restores the default builder through the flag check.
        if (request.getDownloadUrl().contains(ALI_GAME_URL)) {
            setDownloadManagerUseProtocolHttp1();
        }else if(mHasHttp1ProtocolUsed){
            resumeDownloadManagerUseProtocolHttp1and2();
        }
        // A new task is always built, but if a live task with the same id is registered, the new
        // one is not stored: listeners go to the existing task, which is resumed with this
        // request.
        DownloadTask downloadTask = mTaskMap.get(task.getId());
        if ((null == downloadTask) || downloadTask.isReleased()) {
            if (DEBUG) {
                task.getId();
            }
            mTaskMap.put(task.getId(), task);
            mTaskUrlMap.put(task.getUrl(), task.getId());
            addListener(task.getId(), listener);
            addDownloadManagerListener(task);
            task.submit();
        } else {
            if (DEBUG) {
                task.getId();
            }
            addListener(task.getId(), listener);
            addDownloadManagerListener(downloadTask);
            resume(task.getId(), request);
        }
        // In the resume branch this equals the existing task's id, since the map lookup used it.
        return task.getId();
    }

    /**
     * Uses task id 1 and mDefaultRateLimit, which stays -1 unless setDefaultDownloadBufferSize was
     * called.
     */
    public void limitTaskDownloadSpeed(int sourceId) {
        final String uri = getDownloadUrl(sourceId);

        if (!StringUtils.isEmpty(uri)) {

            mBandwidthController.limitTaskDownloadBandwidth(1, uri ,
                    mDefaultRateLimit);
            addListener(sourceId,new LimitDownloadListener());
        }
    }

    /**
     * Registers a task without submitting it, so a later start with the same id finds it and
     * resumes it. A task already registered under that id is replaced in the map but not
     * cancelled.
     */
    public void initialize(DownloadTask.DownloadRequest request, DownloadManagerABSwitch DMabsInput,
                           DownloadListener... listener) {
        boolean framework_switched_by_local = true;
        DownloadManagerABSwitch DMabs = DMabsInput;
        if (null == DMabsInput) {
            framework_switched_by_local = false;
            DMabs = mABSwitchDefault;
        }
        DownloadDispatcher downloadDispatcher = getDownloadDispatcher(request, DMabs);
        DownloadTask task = new DownloadTask(request, downloadDispatcher, DMabs, framework_switched_by_local);
        mTaskMap.put(task.getId(), task);
        mTaskUrlMap.put(task.getUrl(), task.getId());
        // The new task is already in the map here, so this clears the new task's listeners before
        // the given ones are added.
        clearListener(task.getId());
        addListener(task.getId(), listener);
        addDownloadManagerListener(task);
    }

}
