/*
 * Wraps one download in an object that drives either the Liulishuo FileDownloader library or the
 * Hodor resource downloader. The constructor picks the backend once, from the request and the A/B
 * switch, and stores the choice in mUseLiulishuo. A nested DownloadRequest builder collects the
 * URL, destination, headers, timeouts, tags and policy; the constructor copies those into fields,
 * builds the backend task and wires its callbacks. Backend callbacks lead into the on* methods,
 * which pass events to the registered DownloadListeners, update notifications, log metrics and may
 * launch an APK installer. Control calls such as submit, pause, resume, cancel, upgradeTask and
 * downgradeTask branch on the same flag, and submit hands the task to the DownloadDispatcher to be
 * queued or run at once.
 */
package com.velbeno.download;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import androidx.annotation.NonNull;

import com.kwai.video.hodor.BaseTaskInfo;
import com.kwai.video.hodor.ResourceDownloadCallback;
import com.kwai.video.hodor.ResourceDownloadError;
import com.kwai.video.hodor.ResourceDownloadTask;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util5.StringUtils;

import files.FileUtils;

/**
 * @brief 文件下载任务类，对应一个下载任务。
 *
 * 此类定义了文件下载任务，对于下载任务的任何操作(添加监听，启动，暂停，取消等)均需调用此类接口。
 * 内部使用 Liulishuo（FileDownloader）或 Hodor 完成下载。
 */
public class DownloadTask implements Serializable {

    /**
     * 仅允许 Wifi 下载时，Hodor 因网络不满足而失败的错误码
     */
    private static int HODOR_ERROR_CODE_NETWORK = -1911;

    private static final String TAG = "KwaiDownloadTask";

    private static final String TAG_MODULE = "KwaiDownload";

    /**
     * Copied from the manager. In the on* callbacks it decides whether a caught exception is
     * rethrown to the caller (DEBUG) or dropped.
     */
    static final boolean DEBUG = DownloadManager.DEBUG;


    private static final long serialVersionUID = -7092669850073266500L;

    /**
     * Static and package-visible, and bound to the main looper, so anything posted through it runs
     * on the UI thread.
     */
    static Handler sUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Applied through setReadTimeout only to Hodor tasks whose type is PRE_DOWNLOAD. Liulishuo
     * tasks never receive it.
     */
    private static final int PRE_DOWNLOAD_TASK_READ_TIMEOUT = 30; // 预下载任务的读取超时

    /**
     * Appended to the bizType in initDownloadRequestParams. For example, "feed" becomes
     * "feed_Resource_Download", and a missing bizType becomes "Default_Resource_Download".
     */
    private static final String DOWNLOAD_MANAGER_BIZ_TYPE_SUFFIX = "_Resource_Download";

    /**
     * When true, the Liulishuo listeners skip the completion, speed and error logging and do not
     * record start or finish times. The constructor forces it true whenever the request carries
     * its own BaseDownloadTask.
     */
    final boolean mABSwitchForced;

    /**
     * Set only in the Hodor branch of the constructor, so it stays null in Liulishuo mode. Because
     * it is transient, it is also null on a deserialized copy.
     */
    public transient ResourceDownloadTask mHodorDownloadTask;

    /**
     * 为真时使用 Liulishuo（FileDownloader）下载，否则使用 Hodor 下载。
     */
    public final boolean mUseLiulishuo;
    /**
     * Counterpart of mHodorDownloadTask, set only in Liulishuo mode. It is either created from
     * mUrl or taken directly from the request's custom task.
     */
    public transient BaseDownloadTask mLiulishuoDownloadTask;

    /**
     * 负责排队和执行下载任务的调度器
     */
    private final DownloadDispatcher mDownloadDispatcher;



    public long enqueueTime = Long.MAX_VALUE;

    /**
     * Derived from the URL and the save path. Its decimal string becomes the Hodor cache key, and
     * getId returns it when that key cannot be parsed.
     */
    private int mHodorId; // Hodor 下载任务的 id
    private String mDestinationFileName;
    private String mDestinationDir;
    /**
     * Set when Hodor mode has no file name and one is generated. The directory alone then stands
     * for the path in generateId and in getPath.
     */
    private boolean isPathAsDirForHodor = false;

    /**
     * Holds the request's own header map object, not a copy, so the timeout entries added for
     * Hodor are written into that request's map as well.
     */
    private Map<String, String> mRequestHeaders;

    private String mBizType;
    private boolean mWakeInstallApk;
    private transient InstallCallListener mInstallCallListener;

    private boolean mIsLargeFile = false;

    private String mUrl;


    int mResourceType = 37;

    /**
     * 是否需要CDNReport
     */
    boolean mNeedCDNReport = false;
    private int mPriority;
    private int mPreDownloadPriority;

    /**
     * Both times come from SystemClock.elapsedRealtime in milliseconds. They are written only by
     * the Liulishuo listeners, for fresh (non-continued) downloads when mABSwitchForced is false,
     * and getCostTime subtracts them.
     */
    long mStartTime;
    /**
     * Set by each Liulishuo connected callback. A true value (resuming from a breakpoint)
     * suppresses speed logging and makes getCostTime return -1.
     */
    boolean mIsContinue = false;
    long mCompleteTime;
    /**
     * Forwarded to Liulishuo's setCallbackProgressTimes only when it is positive; 0 keeps the
     * library's default.
     */
    private int mCallbackProgressTimes = 0;
    private Map<Integer, Serializable> mTagMap; // 用户保存一些数据到下载任务上
    /**
     * Chooses between enqueue and executeImmediately in submit. In Hodor mode it also decides the
     * QoS class and priority set at construction.
     */
    private boolean mEnqueue;//加入队列或者立即执行
    private DownloadTaskType mTaskType = DownloadTaskType.DEFAULT;

    /**
     * A value of -1, or any value up to 0, means "not set": timeouts are sent to either backend as
     * headers only when they are positive.
     */
    private int mReadTimeout = -1, mConnectTimeout = -1; // 单位：秒
    private int mWriteTimeout = -1;

    private int mHostType = 0; // 默认0
    /**
     * Passed to both backends as the retry count. The default of 3 is replaced by the request's
     * value during construction.
     */
    private int mRetries = 3;
    private int mProgressCallbackIntervalMs = -1;
    private String mCustomExtension;
    private boolean mIsCanceled = false;
    /**
     * Negated before it reaches either backend's setForceReDownload, so true here turns forced
     * re-download off.
     */
    private boolean mIsNotForceReDownload; // 当新添加的任务和已存在 cache 的任务同一个Id时候，是否需要重新下载
    /**
     * True only when the Liulishuo task was supplied by the request. In that case pause() calls
     * the task's pause() instead of cancel().
     */
    private boolean mUseCustomBaseDownloadTask;
    /**
     * Holds NetworkType bit flags. Wi-Fi-only downloading is enabled exactly when the value equals
     * NETWORK_WIFI.
     */
    private int mAllowedNetworkTypes;
    private int mNotificationVisibility;
    /**
     * Set by releaseDownloadTask during cancel(); nothing in this class clears it again.
     */
    private boolean released = false;
    /**
     * 下载回调监听器
     */
    transient List<DownloadListener> mDownloadListeners = new CopyOnWriteArrayList<>();


    /**
     * A custom BaseDownloadTask in the request forces Liulishuo and sets mABSwitchForced.
     * Otherwise Liulishuo is used only for the two LIULISHUO_* switch values, and every other
     * value, null included, selects Hodor.
     */
    public DownloadTask(@NonNull DownloadRequest downloadRequest, @NonNull DownloadDispatcher downloadDispatcher,
                        DownloadManager.DownloadManagerABSwitch downloadManagerABSwitch, boolean abSwitchForced) {
        if (downloadRequest.mBaseDownloadTask != null) {
            // 如果自定义了 baseDownloadTask，则使用 Liulishuo 下载
            mABSwitchForced = true;
            mUseLiulishuo = true;
        } else {
            mUseLiulishuo = downloadManagerABSwitch == DownloadManager.DownloadManagerABSwitch.LIULISHUO_NO_PREFETCH_DISPATCHER
                    || downloadManagerABSwitch == DownloadManager.DownloadManagerABSwitch.LIULISHUO_WITH_PREFETCH_DISPATCHER;
            mABSwitchForced = abSwitchForced;
        }
        mDownloadDispatcher = downloadDispatcher;
        // Must run before either backend is built, because the path, retry, header, tag and
        // timeout values read by the setup methods below come from the fields it fills.
        initDownloadRequestParams(downloadRequest);
        if (mUseLiulishuo) {
            if (downloadRequest.mBaseDownloadTask == null) {
                // 创建 Liulishuo 下载任务
                mLiulishuoDownloadTask = FileDownloader.getImpl().create(mUrl);
            } else {
                mLiulishuoDownloadTask = downloadRequest.mBaseDownloadTask;
                mUseCustomBaseDownloadTask = true;
            }
            instantiateLiulishuoDownloadTask();
            initLiulishuoDownloadTaskParams();
        } else {
            // Hodor needs a concrete directory, so an empty one falls back to the library's
            // default root. The Liulishuo branch uses whatever the request held.
            if (TextUtils.isEmpty(mDestinationDir)) {
                // 未指定保存目录时，使用默认的保存目录
                mDestinationDir = KwaiFileDownloadUtils.getDefaultSaveRootPath();
            }
            if (TextUtils.isEmpty(mDestinationFileName)) {
                // 未指定文件名时，根据 url 生成文件名，并把路径视为目录
                isPathAsDirForHodor = true;
                mDestinationFileName = KwaiFileDownloadUtils.generateFileName(getUrl(), mCustomExtension);
            }
            // Example: with dir "/d" and name "a.zip", the path comes from generateFilePath("/d",
            // "a.zip") and the flag stays false. With no name, the path passed to generateId is
            // "/d" and the flag is true, so the generated name does not enter the id.
            String filePath = isPathAsDirForHodor ? mDestinationDir : KwaiFileDownloadUtils.generateFilePath(mDestinationDir, mDestinationFileName);
            // 根据 url 和保存路径生成任务 id
            mHodorId = KwaiFileDownloadUtils.generateId(getUrl(), filePath, isPathAsDirForHodor);
            String cacheKey = String.valueOf(mHodorId);
            // The cache key is the id's decimal string, which getId parses back. Hodor starts with
            // an empty header map here, and the real headers are added later in
            // initHodorDownloadTaskParams.
            mHodorDownloadTask = new ResourceDownloadTask(downloadRequest.getDownloadUrl(), new HashMap<String, String>(), cacheKey);
            // Order matters: the instantiate step sets the path, scheduling, retries and callback,
            // and the params step then adds tags, the Wi-Fi flag and headers.
            instantiateHodorDownloadTask();
            initHodorDownloadTaskParams();
        }

    }


    /**
     * Builds a content URI through FileProvider, using the authority "<package
     * name>.fileprovider". getUriForFile throws IllegalArgumentException if no provider with that
     * authority, or no matching path, is declared.
     */
    private static Uri fromFile(File file) {
        return FileProvider.getUriForFile(DownloadConfigHolder.getContext(),
                DownloadConfigHolder.getContext().getPackageName() + ".fileprovider", file);
    }


    /**
     * Maps the backend's raw state to the shared status constants that isCompleted, isError,
     * isInvalid, isPaused and isRunning compare against. The Hodor branch reads the state from
     * getTaskInfo(), whereas getStatus reads getTaskState() from the task itself.
     */
    private int getKwaiDownloadTaskStatus() {
        return mUseLiulishuo ?
                KwaiDownloadTaskStatus.mapLiulishuoStatusCode(mLiulishuoDownloadTask.getStatus()) :
                KwaiDownloadTaskStatus.mapHodorStatusCode(mHodorDownloadTask.getTaskInfo().getTaskState());
    }


    /**
     * Copies every request setting into this task. In Liulishuo mode, resume and
     * resumePreDownloadTaskImmediately call it again, so a later request overwrites the URL,
     * paths, headers, tags and timeouts held here.
     */
    private void initDownloadRequestParams(DownloadRequest downloadRequest) {
        mIsNotForceReDownload = downloadRequest.getIsNotForceReDownload();
        mWakeInstallApk = downloadRequest.mInstallAfterDownload;

        mUrl = downloadRequest.mDownloadUrl;

        mCallbackProgressTimes = downloadRequest.mCallbackProgressTimes;

        mIsLargeFile = downloadRequest.mIsLargeFile;

        mAllowedNetworkTypes = downloadRequest.mAllowedNetworkTypes;
        mNotificationVisibility = downloadRequest.mNotificationVisibility;

        mDestinationDir = downloadRequest.mDestinationDir;
        mDestinationFileName = downloadRequest.mDestinationFileName;
        mCustomExtension = downloadRequest.mCustomExtension;


        mRequestHeaders = downloadRequest.mRequestHeaders;
        mTagMap = downloadRequest.mTagMap;

        mInstallCallListener = downloadRequest.getInstallCallListener();
        mPriority = downloadRequest.getPriority();
        mEnqueue = downloadRequest.getEnqueue();
        mRetries = downloadRequest.getRetryTimes();


        mConnectTimeout = downloadRequest.getConnectTimeout();
        mReadTimeout = downloadRequest.getReadTimeout();
        mWriteTimeout = downloadRequest.getWriteTimeout();


        mBizType = downloadRequest.getBizType();
        // Both null and "" are treated as unset and replaced before the suffix is added.
        if (TextUtils.isEmpty(mBizType)) {
            // 未指定bizType,使用 Default
            mBizType = "Default";
        }
        // The suffix is appended to the value just read from the request, so re-running this
        // method on resume does not stack suffixes.
        mBizType += DOWNLOAD_MANAGER_BIZ_TYPE_SUFFIX;

        mResourceType = downloadRequest.getResourceType();

        mNeedCDNReport = downloadRequest.isNeedCDNReport();

        mTaskType = downloadRequest.getDownloadTaskType();
        if (mTaskType == DownloadTaskType.PRE_DOWNLOAD) {
            // Runs while the constructor is still executing, before the backend task field for
            // this object has been assigned on first construction.
            PreDownloadPriorityManager.setPreDownloadPriority(this);
        }
        mProgressCallbackIntervalMs = downloadRequest.getProgressCallbackIntervalMs();
        mHostType = downloadRequest.getDownloadHostType();
    }

    private void initHodorDownloadTaskParams() {
        if (mTagMap != null) {
            for (Integer tagType : mTagMap.keySet()) {
                if (DEBUG) {
                    new StringBuilder().append("hodor doesn't support setTag  ## tagType: ").append(tagType)
                            .append(" ## tag:").append(mTagMap.get(tagType));
                }
                // Hodor keys tags by the string form of the TagType number, which is the same key
                // that getTag uses for lookup.
                mHodorDownloadTask.setTag(String.valueOf(tagType), mTagMap.get(tagType));
            }
        }
        // NETWORK_WIFI is 2. Types 2 gives 2^2 = 0, so Wi-Fi only. Types 3 (mobile|wifi) gives 1
        // and types 1 gives 3, and both of those allow mobile networks.
        mHodorDownloadTask.setOnlyDownloadUnderWifi((mAllowedNetworkTypes ^ DownloadRequest.NetworkType.NETWORK_WIFI) == 0);
        // Timeout entries are put into the shared header map after the user's headers, so they
        // replace a user header of the same name. The whole map then goes to Hodor in one
        // addHeader call.
        if (mConnectTimeout > 0) {
            // 超时参数通过请求头传给 Hodor
            mRequestHeaders.put("connect-timeout", String.valueOf(mConnectTimeout));
        }
        if (mReadTimeout > 0) {
            mRequestHeaders.put("read-timeout", String.valueOf(mReadTimeout));
        }
        if (mWriteTimeout > 0) {
            mRequestHeaders.put("write-timeout", String.valueOf(mWriteTimeout));
        }
        mHodorDownloadTask.addHeader(mRequestHeaders);
    }

    /**
     * The tag keys here are the raw TagType integers, unlike the string keys used for Hodor.
     */
    private void initLiulishuoDownloadTaskParams() {
        if (mTagMap != null) {
            for (Integer tagType : mTagMap.keySet()) {
                mLiulishuoDownloadTask.setTag(tagType, mTagMap.get(tagType));
            }
        }
        mLiulishuoDownloadTask.setWifiRequired((mAllowedNetworkTypes ^ DownloadRequest.NetworkType.NETWORK_WIFI) == 0);
        for (Map.Entry<String, String> entry : mRequestHeaders.entrySet()) {
            // Removing before adding means a resume with a new request replaces each header value
            // rather than adding a second one for the same name.
            mLiulishuoDownloadTask.removeAllHeaders(entry.getKey());
            mLiulishuoDownloadTask.addHeader(entry.getKey(), entry.getValue());
        }
        // The timeout headers are written after the request headers and with the same
        // remove-then-add step, so they override any user header of the same name.
        if (mConnectTimeout > 0) {
            // 超时参数通过请求头传递
            mLiulishuoDownloadTask.removeAllHeaders("connect-timeout");
            mLiulishuoDownloadTask.addHeader("connect-timeout", String.valueOf(mConnectTimeout));
        }
        if (mReadTimeout > 0) {
            mLiulishuoDownloadTask.removeAllHeaders("read-timeout");
            mLiulishuoDownloadTask.addHeader("read-timeout", String.valueOf(mReadTimeout));
        }
        if (mWriteTimeout > 0) {
            mLiulishuoDownloadTask.removeAllHeaders("write-timeout");
            mLiulishuoDownloadTask.addHeader("write-timeout", String.valueOf(mWriteTimeout));
        }
    }


    /**
     * Scheduling follows this table. Immediate tasks get QoS class 2 and priority 3000. Queued
     * DEFAULT tasks get QoS 1 and 2000, and queued PRE_DOWNLOAD tasks get QoS 0 and 2000.
     * upgradeTask and downgradeTask change these values later.
     */
    private void instantiateHodorDownloadTask() {
        mHodorDownloadTask.setBizType(mBizType);
        // The expected save path is always dir plus file name, using the generated name when none
        // was given, even though generateId used only the directory in that case.
        mHodorDownloadTask.setExpectSavePath(KwaiFileDownloadUtils.generateFilePath(mDestinationDir, mDestinationFileName));
        if (!mEnqueue) {
            // 需要立即执行
            mHodorDownloadTask.setTaskQosClass(2);
            mHodorDownloadTask.setPriority(3000);
        } else {
            // 需要排队
            if (mTaskType == DownloadTaskType.DEFAULT) {
                mHodorDownloadTask.setTaskQosClass(1);
                mHodorDownloadTask.setPriority(2000);
            } else if (mTaskType == DownloadTaskType.PRE_DOWNLOAD) {
                // 预下载任务
                mHodorDownloadTask.setTaskQosClass(0);
                mHodorDownloadTask.setPriority(2000);
            }
        }
        mHodorDownloadTask.setForceReDownload(!mIsNotForceReDownload);
        mHodorDownloadTask.setTaskMaxRetryCount(mRetries);
        // The shorter read timeout is set through a Hodor setter instead of a header, and it
        // applies regardless of the request's own read timeout.
        if (isPreDownloadTask()) {
            // 预下载任务使用较短的读取超时
            mHodorDownloadTask.setReadTimeout(PRE_DOWNLOAD_TASK_READ_TIMEOUT);
        }
        if (mProgressCallbackIntervalMs > 0) {
            mHodorDownloadTask.setProgressCallbackIntervalMs(mProgressCallbackIntervalMs);
        }
        // The callback connects Hodor to the on* methods. Pending events are dropped, progress
        // widens Hodor's int byte counts to long, and both the complete and stop callbacks treat
        // code 0 as success.
        mHodorDownloadTask.setResourceDownloadCallback(new ResourceDownloadCallback() {
            @Override
            public void onDownloadComplete(int errorCode, ResourceDownloadTask resourceDownloadTask) {
                if (errorCode == 0) {
                    DownloadTask.this.onCompleted();
                } else {
                    // Any non-zero completion code is wrapped in an exception that carries the
                    // code, and listeners receive it through error.
                    DownloadTask.this.onError(new KwaiDownloadException(errorCode));
                }
            }

            @Override
            public void onDownloadPending(int errorCode, ResourceDownloadTask resourceDownloadTask) {

            }

            @Override
            public void onDownloadProgress(int progressBytes, int totalBytes, ResourceDownloadTask resourceDownloadTask) {
                DownloadTask.this.onProgress(progressBytes, totalBytes);
            }

            @Override
            public void onDownloadStart(int errorCode, ResourceDownloadTask resourceDownloadTask) {
                DownloadTask.this.onStarted();
            }

            @Override
            public void onDownloadStop(int errorCode, ResourceDownloadTask resourceDownloadTask) {
                if (errorCode == 0) {
                    DownloadTask.this.onCompleted();
                } else if (errorCode == ResourceDownloadError.ERROR_CANCELLED) {
                    DownloadTask.this.onPause(mHodorDownloadTask.getTaskInfo().getProgressBytes(),
                            mHodorDownloadTask.getTaskInfo().getTotalBytes());
                } else {
                    DownloadTask.this.onError(new KwaiDownloadException(errorCode));
                }
            }
        });
    }

    /**
     * With no file name, the directory becomes the path and the second setPath argument marks it
     * as a directory, so the library chooses the name. Otherwise "/d" plus "a.apk" becomes
     * "/d/a.apk".
     */
    private void instantiateLiulishuoDownloadTask() {
        mLiulishuoDownloadTask.setForceReDownload(!mIsNotForceReDownload)
                .setAutoRetryTimes(mRetries)
                .setPath(TextUtils.isEmpty(mDestinationFileName) ? mDestinationDir :
                        new File(mDestinationDir, mDestinationFileName).getPath(), TextUtils.isEmpty(mDestinationFileName));

        if (mCallbackProgressTimes > 0) {
            mLiulishuoDownloadTask.setCallbackProgressTimes(mCallbackProgressTimes);
        }

        // 大文件使用 long 型进度的监听器
        if (mIsLargeFile) {
            mLiulishuoDownloadTask.setListener(new FileDownloadLargeFileListener() {

                @Override
                public void blockComplete(BaseDownloadTask task) {
                    // Completion and speed logging run only when mABSwitchForced is false. Speed
                    // is logged only for a download that did not resume from a breakpoint, because
                    // a resumed download covers only part of the bytes in the measured time.
                    if (!mABSwitchForced) {
                        DownloadLoggerUtils.logDownloadComplete(DownloadTask.this);
                        if (!mIsContinue) {
                            mCompleteTime = SystemClock.elapsedRealtime();
                            DownloadLoggerUtils.logDownloadSpeed(DownloadTask.this, mStartTime, mCompleteTime);
                        }
                    }
                    DownloadTask.this.onBlockCompleted();
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    DownloadTask.this.onCompleted();
                }

                @Override
                public void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
                    // mIsContinue is written before onConnected runs, so the timing in
                    // blockComplete and in getCostTime reflects the current connection, not an
                    // earlier one.
                    mIsContinue = isContinue;
                    if (!mABSwitchForced && !isContinue) {
                        mStartTime = SystemClock.elapsedRealtime();
                    }
                    DownloadTask.this.onConnected(task.getId(), etag, isContinue, soFarBytes, totalBytes);
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    if (!mABSwitchForced) {
                        // A null Throwable is logged with an empty message, but it is still passed
                        // as null to onError and its listeners.
                        DownloadLoggerUtils.logDownloadError(DownloadTask.this, e == null ? "" : e.getMessage());
                    }
                    DownloadTask.this.onError(e);
                }

                @Override
                public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    DownloadTask.this.onPause(soFarBytes, totalBytes);
                }

                @Override
                public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    DownloadTask.this.onPending(soFarBytes, totalBytes);
                }

                @Override
                public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    DownloadTask.this.onProgress(soFarBytes, totalBytes);
                }

                @Override
                public void started(BaseDownloadTask task) {
                    DownloadTask.this.onStarted();
                }

                @Override
                public void warn(BaseDownloadTask task) {
                    DownloadTask.this.onWarn();
                }
            });
        } else {
            // The small-file listener gets int byte counts, which widen to long when passed into
            // the on* methods.
            mLiulishuoDownloadTask.setListener(new FileDownloadListener() {

                @Override
                public void blockComplete(BaseDownloadTask task) {
                    if (DEBUG) {
                        Thread.currentThread().getId();
                        Thread.currentThread().getName();
                    }
                    if (!mABSwitchForced) {
                        DownloadLoggerUtils.logDownloadComplete(DownloadTask.this);
                        if (!mIsContinue) {
                            // 如果是从断点继续下载，那么get到速度就是 “错误” 的，不能计算
                            mCompleteTime = SystemClock.elapsedRealtime();
                            DownloadLoggerUtils.logDownloadSpeed(DownloadTask.this, mStartTime, mCompleteTime);
                        }
                    }
                    DownloadTask.this.onBlockCompleted();
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    if (DEBUG) {
                        Thread.currentThread().getId();
                        Thread.currentThread().getName();
                    }
                    DownloadTask.this.onCompleted();
                }

                @Override
                public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    mIsContinue = isContinue;
                    // The start time is reset only on a fresh connection. A resumed connection
                    // keeps the earlier start time, but it is ignored because mIsContinue is now
                    // true.
                    if (!mABSwitchForced && !isContinue) {
                        mStartTime = SystemClock.elapsedRealtime();
                    }
                    DownloadTask.this.onConnected(task.getId(), etag, isContinue, soFarBytes, totalBytes);
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    if (!mABSwitchForced) {
                        DownloadLoggerUtils.logDownloadError(DownloadTask.this, e == null ? "" : e.getMessage());
                    }
                    DownloadTask.this.onError(e);
                }

                @Override
                public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    DownloadTask.this.onPause(soFarBytes, totalBytes);
                }

                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    DownloadTask.this.onPending(soFarBytes, totalBytes);
                }

                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    DownloadTask.this.onProgress(soFarBytes, totalBytes);
                }

                @Override
                public void started(BaseDownloadTask task) {
                    DownloadTask.this.onStarted();
                }

                @Override
                public void warn(BaseDownloadTask task) {
                    DownloadTask.this.onWarn();
                }
            });
        }
    }

    private void notifyDownloadCompleted() {
        // Bit test: a visibility of 0x3 shows both the progress and completed notifications, 0x2
        // shows only the completed one, and VISIBILITY_HIDDEN (0) shows none.
        if ((mNotificationVisibility & DownloadRequest.NotificationVisibility.VISIBILITY_VISIBLE_COMPLETED) != 0)
            DownloadNotificationManager.getInstance().notifyDownloadCompleted(DownloadTask.this);
    }

    private void notifyDownloadPending() {
        // Pending notifications use the progress bit, not a separate flag.
        if ((mNotificationVisibility & DownloadRequest.NotificationVisibility.VISIBILITY_VISIBLE_PROGRESS) != 0)
            DownloadNotificationManager.getInstance().notifyDownloadPending(DownloadTask.this);
    }

    /**
     * Skips the notification while no byte counts are known yet (both zero) or while there is no
     * file name. The force flag is true for pause, error and resume, and false for progress and
     * connected.
     */
    private void notifyDownloadProgress(boolean force) {
        if (!mIsLargeFile) {
            // 如果是小文件，getTotal(Sofar)给出的是 int 值，使用下面的API
            if (getSmallFileTotalBytes() == 0 && getSmallFileSoFarBytes() == 0) {
                return;
            }
        } else {
            // 如果是大文件，getTotal(Sofar)给出的是 long 值，使用下面的API
            if (getLargeFileTotalBytes() == 0 && getLargeFileSoFarBytes() == 0) {
                return;
            }
        }
        if (TextUtils.isEmpty(getFilename())) {
            return;
        }
        if ((mNotificationVisibility & DownloadRequest.NotificationVisibility.VISIBILITY_VISIBLE_PROGRESS) != 0)
            DownloadNotificationManager.getInstance().notifyDownloadProgress(DownloadTask.this, force);
    }


    /**
     * Liulishuo 分块下载完成回调
     */
    final void onBlockCompleted() {
        if (DEBUG) {
            getUrl();
            Thread.currentThread().getId();
        }
        // Liulishuo mode only: each listener receives onLiulishuoCdnReport with code 1, and the
        // logger receives it too when mNeedCDNReport is set. cancel() uses 2 and onError uses 3.
        if (mUseLiulishuo) {
            for (DownloadListener listener : mDownloadListeners) {
                listener.onLiulishuoCdnReport(DownloadTask.this, null, 1);
            }
            if (mNeedCDNReport) {
                DownloadLoggerUtils.logLiulishuoCdnResourceLoadStatEvent(DownloadTask.this, null, 1);
            }
        }
        // This catch covers any Throwable and prints it, whereas the other callbacks catch
        // Exception and rethrow it in DEBUG.
        try {
            for (final DownloadListener listener : mDownloadListeners) {
                listener.blockComplete(DownloadTask.this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 下载完成
     */
    final void onCompleted() {
        if (DEBUG) {
            getUrl();
            getTargetFilePath();
            Thread.currentThread().getId();
        }
        // Listeners are called before the completion notification and the installer. In non-DEBUG
        // builds, an exception from any of them skips every step after it.
        try {
            for (final DownloadListener listener : mDownloadListeners)
                listener.completed(DownloadTask.this);

            notifyDownloadCompleted();
            // The install callback gets the first chance to handle the file. The system installer
            // is started only if that callback returns false or is absent, the build is not
            // oversea, and the file name ends with ".apk".
            if (mWakeInstallApk) {
                boolean isHandled = false;
                if (mInstallCallListener != null) {
                    isHandled = mInstallCallListener.onInstallCall(this);
                }
                if (!DownloadConfigHolder.isOversea() && getFilename() != null && !isHandled && getFilename().endsWith(".apk")) {
                    wakeInstallApk();
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 下载连接成功
     */
    final void onConnected(int taskId, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
        if (DEBUG) {
            getUrl();
            getTargetFilePath();
        }
        // Available space is measured on the destination directory, or on external storage when
        // the directory does not exist yet. In non-DEBUG builds, a failure sets the free space
        // equal to totalBytes, so the check below passes.
        long downloadFileSize = 0;
        // 计算可用的存储空间
        try {
            File downloadRootPathFile = new File(mDestinationDir);
            downloadFileSize = downloadRootPathFile.exists() ? FileUtils.getAvailableSpace(mDestinationDir) :
                    FileUtils.getAvailableSpace(Environment.getExternalStorageDirectory().getPath());
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            } else {
                downloadFileSize = totalBytes;
            }
        }

        // Example: 50 MB free with an 80 MB total sends the cancel broadcast for taskId and
        // reports low storage. In that case, listeners never receive connected for this
        // connection.
        if (downloadFileSize < totalBytes) {
            Intent intent = DownloadReceiver.buildCancelIntent(DownloadConfigHolder.getContext(), taskId);
            DownloadConfigHolder.getContext().sendBroadcast(intent);
            onLowStorage();
        } else {
            try {
                for (final DownloadListener listener : mDownloadListeners)
                    listener.connected(DownloadTask.this, etag, isContinue, soFarBytes, totalBytes);
                notifyDownloadProgress(false);
            } catch (Exception e) {
                if (DEBUG) {
                    // debug 模式下往外抛
                    throw e;
                }
            }
        }
    }

    /**
     * 下载失败
     */
    final void onError(Throwable error) {
        if (DEBUG) {
            getUrl();
            error.getMessage();
        }
        // Liulishuo mode only: this reports code 3 to the listeners and, if mNeedCDNReport is set,
        // to the logger, before the regular error callbacks.
        if (mUseLiulishuo) {
            for (DownloadListener listener : mDownloadListeners) {
                listener.onLiulishuoCdnReport(DownloadTask.this, error, 3);
            }
            if (mNeedCDNReport) {
                DownloadLoggerUtils.logLiulishuoCdnResourceLoadStatEvent(DownloadTask.this, error, 3);
            }
        }
        try {
            for (final DownloadListener listener : mDownloadListeners)
                listener.error(DownloadTask.this, error);
            // Forced, so the notification reflects the failed state even when progress updates
            // would be throttled.
            notifyDownloadProgress(true);
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 下载空间不足
     */
    private void onLowStorage() {
        if (DEBUG) {
            getUrl();
            getTargetFilePath();
        }

        try {
            // Reached only from onConnected when free space is below the reported total.
            for (final DownloadListener listener : mDownloadListeners) {
                listener.lowStorage(DownloadTask.this);
            }
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 下载被暂停
     */
    final void onPause(long soFarBytes, long totalBytes) {
        if (DEBUG) {
            getUrl();
            getTargetFilePath();
        }

        try {
            // Forced notification update, so the paused state is shown at once.
            for (final DownloadListener listener : mDownloadListeners)
                listener.paused(DownloadTask.this, soFarBytes, totalBytes);
            notifyDownloadProgress(true);
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 下载排队中
     */
    final void onPending(long soFarBytes, long totalBytes) {
        if (DEBUG) {
            getUrl();
        }
        try {
            for (final DownloadListener listener : mDownloadListeners)
                listener.pending(DownloadTask.this, soFarBytes, totalBytes);
            // Unlike the other events, pending uses its own notification call instead of a
            // progress update.
            notifyDownloadPending();
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 下载中
     */
    final void onProgress(long soFarBytes, long totalBytes) {
        // Called for every progress tick from either backend. Its notification is not forced, and
        // unlike the other callbacks it has no DEBUG preamble.
        try {
            for (final DownloadListener listener : mDownloadListeners)
                listener.progress(DownloadTask.this, soFarBytes, totalBytes);
            notifyDownloadProgress(false);
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 接着上次的下载继续下载
     */
    private void onResume(long soFarBytes, long totalBytes) {
        // Called from resume and resumePreDownloadTaskImmediately after the task has been handed
        // to the dispatcher, with byte counts taken before or after that call respectively.
        if (DEBUG) {
            getUrl();
        }
        try {
            for (final DownloadListener listener : mDownloadListeners) {
                listener.resumed(DownloadTask.this, soFarBytes, totalBytes);
            }
            notifyDownloadProgress(true);
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 开始下载
     */
    final void onStarted() {
        if (DEBUG) {
            getUrl();
            getTargetFilePath();
        }
        try {
            for (final DownloadListener listener : mDownloadListeners)
                listener.started(DownloadTask.this);
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 下载中的警告(仅 Liulishuo 下载有这个状态)
     */
    private void onWarn() {
        // Reached only from the two Liulishuo listeners; the Hodor callback has no matching event.
        if (DEBUG) {
            getUrl();
        }
        try {
            for (final DownloadListener listener : mDownloadListeners)
                listener.warn(DownloadTask.this);
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    /**
     * 释放下载任务：移除下载回调并清空监听器
     */
    private void releaseDownloadTask() {
        // Detaching the backend callback stops later backend events from reaching this object.
        // clearListener then lets the dispatcher re-add its own listener, so the list may not be
        // empty afterwards.
        released = true;
        if (mUseLiulishuo) {
            mLiulishuoDownloadTask.setListener(null);
        } else {
            mHodorDownloadTask.setResourceDownloadCallback(null);
        }
        clearListener();
    }

    /**
     * The Hodor resume path refreshes only these local fields. The URL, paths, headers, tags, and
     * the QoS and priority already set on the Hodor task keep their values from construction.
     */
    private void resetHodorDownloadRequestParams(DownloadRequest downloadRequest) {
        mWakeInstallApk = downloadRequest.mInstallAfterDownload;
        mCallbackProgressTimes = downloadRequest.mCallbackProgressTimes;
        mNotificationVisibility = downloadRequest.mNotificationVisibility;
        mInstallCallListener = downloadRequest.getInstallCallListener();
        mPriority = downloadRequest.getPriority();
        mEnqueue = downloadRequest.getEnqueue();
        mTaskType = downloadRequest.getDownloadTaskType();
        mHostType = downloadRequest.getDownloadHostType();
    }

    /**
     * Opens the finished file with ACTION_VIEW, using a content URI from DownloadUtil and a MIME
     * type looked up from the file extension.
     */
    private void wakeInstallApk() {
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = DownloadUtil.getUriForFile(new File(getTargetFilePath()));
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(StringUtils.getExtension(getFilename()));
        localIntent.setDataAndType(uri, type);
        Context context = DownloadConfigHolder.getContext();
        List<ResolveInfo> packageList = context.getPackageManager()
                .queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Read permission is granted to every activity package that can handle the intent, so the
        // chosen installer can open the content URI.
        for (ResolveInfo info : packageList) {
            String packageName = info.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // FLAG_ACTIVITY_NEW_TASK, added above, lets startActivity work from a context that is not
        // an Activity.
        DownloadConfigHolder.getContext().startActivity(localIntent);
    }

    // 添加下载任务监听器，同一个监听器不会重复添加。
    public synchronized void addListener(DownloadListener listener) {
        // The synchronized check-then-add keeps one entry per listener. The copy-on-write list
        // lets callbacks iterate over a snapshot while listeners are added or removed.
        if (listener != null && !mDownloadListeners.contains(listener)) {
            mDownloadListeners.add(listener);
        }
    }


    /**
     * 取消下载任务，删除下载文件。
     */
    public void cancel() {
        if (DEBUG) {
            getUrl();
        }
        // Order of steps: stop the backend, clear Liulishuo's stored data for this id and path,
        // mark the task canceled, report CDN code 2, notify listeners, drop the notification, then
        // release. An exception skips the remaining steps and, outside DEBUG, is swallowed.
        try {
            if (mUseLiulishuo) {
                mLiulishuoDownloadTask.cancel();
                FileDownloader.getImpl().clear(getId(), mLiulishuoDownloadTask.getTargetFilePath());
            } else {
                mHodorDownloadTask.abandon();
            }
            mIsCanceled = true;

            if (mUseLiulishuo) {
                for (DownloadListener listener : mDownloadListeners) {
                    listener.onLiulishuoCdnReport(DownloadTask.this, null, 2);
                }
                if (mNeedCDNReport) {
                    DownloadLoggerUtils.logLiulishuoCdnResourceLoadStatEvent(DownloadTask.this, null, 2);
                }
            }

            for (DownloadListener listener : mDownloadListeners) {
                listener.canceled(DownloadTask.this);
            }
            DownloadNotificationManager.getInstance().cancelNotify(getId());
            releaseDownloadTask();
        } catch (Exception e) {
            if (DEBUG) {
                // debug 模式下往外抛
                throw e;
            }
        }
    }

    // 清空此任务的所有 listener，并由调度器重新添加它的 listener。
    public synchronized void clearListener() {
        // Runs under the same lock as addListener and removeListener. The dispatcher's
        // reAddListener is called after the clear, so whatever it adds remains.
        mDownloadListeners.clear();
        if (mDownloadDispatcher != null) {
            mDownloadDispatcher.reAddListener(this);
        }
    }

    /**
     * 降级任务的优先级
     */
    public void downgradeTask() {
        // Liulishuo throttles through the shared bandwidth controller keyed by URL. Hodor uses the
        // bizType speed limit, or the network-based default when that limit is 0 or less, moves
        // the task to QoS 0 with priority 3000, and both sets and updates the cap.
        if (mUseLiulishuo) {
            DownloadManager.getInstance().getBandwidthController().limitPreDownloadTaskBandwidth(getUrl(), DownloadConfigHolder.getLiulishuoPreDownloadRate());
        } else {
            int maxSpeedKbps = PreDownloadSpeedManager.getLimitSpeedByBizTypeConfig(this);
            if (maxSpeedKbps <= 0) {
                // 如果未指定限流策略，设置为默认的限流策略
                maxSpeedKbps = PreDownloadSpeedManager.getLimitSpeedByNetwork();
            }
            mHodorDownloadTask.setTaskQosClass(0);
            mHodorDownloadTask.setPriority(3000);
            mHodorDownloadTask.setMaxSpeedKbps(maxSpeedKbps);
            mHodorDownloadTask.updateMaxSpeedKbps(maxSpeedKbps);
        }
    }

    /**
     * 获得此下载任务支持的网络类型下载。
     *
     * @return 此任务允许的网络类型下载。
     * @see DownloadRequest.NetworkType
     */
    public int getAllowedNetworkTypes() {
        return mAllowedNetworkTypes;
    }

    public String getBizType() {
        return mBizType;
    }

    public long getCostTime() {
        // Example: start 1000 and complete 4500 with no resume gives 3500 ms. A resumed download,
        // a missing time, or a completion time not after the start time gives -1.
        if (mStartTime > 0 && mCompleteTime > 0 && mCompleteTime > mStartTime && !mIsContinue) {
            return (mCompleteTime - mStartTime);
        }
        return -1;
    }

    // 获 Task 的下载跟目录。
    public String getDestinationDir() {
        return mDestinationDir;
    }

    // 获取此任务下载在本地文件的文件名。
    public String getFilename() {
        // In Hodor mode this is the field value, generated from the URL when the request gave no
        // name. In Liulishuo mode the library supplies it.
        return mUseLiulishuo ? mLiulishuoDownloadTask.getFilename() : mDestinationFileName;
    }

    public int getHostType() {
        return mHostType;
    }

    // 获 Task 的唯一 Id 值。
    public int getId() {
        // For Hodor, the cache key is the decimal string of mHodorId, so parsing normally returns
        // that same id. mHodorId is also the fallback when parsing fails.
        if (mUseLiulishuo) {
            return mLiulishuoDownloadTask.getId();
        } else {
            try {
                // Hodor 使用 CacheKey 的值来当下载任务的唯一 id
                return Integer.parseInt(mHodorDownloadTask.getCacheKey());
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    mHodorDownloadTask.getCacheKey();
                }
            }
            return mHodorId;
        }
    }

    public long getLargeFileSoFarBytes() {
        // Hodor's long counts are returned as they are; only the getSmallFile* methods narrow them
        // to int.
        return mUseLiulishuo ?
                mLiulishuoDownloadTask.getLargeFileSoFarBytes() :
                mHodorDownloadTask.getTaskInfo().getProgressBytes();

    }

    public long getLargeFileTotalBytes() {
        return mUseLiulishuo ? mLiulishuoDownloadTask.getLargeFileTotalBytes() : mHodorDownloadTask.getTotalBytes();
    }


    public int getNotificationVisibility() {
        return mNotificationVisibility;
    }

    public String getPath() {
        // In Hodor mode, a generated name returns the directory, matching what generateId used,
        // and a given name returns the full target path.
        return mUseLiulishuo ? mLiulishuoDownloadTask.getPath() : (isPathAsDirForHodor ? mDestinationDir : getTargetFilePath());
    }

    public int getPreDownloadPriority() {
        return mPreDownloadPriority;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getResourceType() {
        return mResourceType;
    }

    /**
     * 获取这个任务已经被下载的大小。
     *
     * @return 任务已经下载的大小。
     */

    public int getSmallFileSoFarBytes() {
        // Hodor's long progress is narrowed to int through DownloadUtil.safeConvert.
        return mUseLiulishuo ?
                mLiulishuoDownloadTask.getSmallFileSoFarBytes() :
                DownloadUtil.safeConvert(mHodorDownloadTask.getTaskInfo().getProgressBytes());
    }

    // 如果此任务之前被下载过，那么这个方法可以获取它的总大小。
    public int getSmallFileTotalBytes() {
        return mUseLiulishuo ?
                mLiulishuoDownloadTask.getSmallFileTotalBytes() :
                DownloadUtil.safeConvert(mHodorDownloadTask.getTotalBytes());
    }

    public long getSoFarBytes() {
        // Unlike getLargeFileSoFarBytes and getSmallFileSoFarBytes, this picks the Liulishuo
        // getter to match mIsLargeFile, and it always returns a long.
        return mUseLiulishuo ?
                (mIsLargeFile ? mLiulishuoDownloadTask.getLargeFileSoFarBytes() : mLiulishuoDownloadTask.getSmallFileSoFarBytes())
                : mHodorDownloadTask.getTaskInfo().getProgressBytes();
    }

    public int getSpeed() {
        return mUseLiulishuo ? mLiulishuoDownloadTask.getSpeed() :
                DownloadUtil.safeConvert(mHodorDownloadTask.getCurrentDownloadSpeed());
    }

    /**
     * @return {@link com.velbeno.download.KwaiDownloadTaskStatus} 内定义的常量之一
     */

    public int getStatus() {
        // Returns one of the shared status constants, the same values the is* checks below compare
        // against.
        return mUseLiulishuo ?
                KwaiDownloadTaskStatus.mapLiulishuoStatusCode(mLiulishuoDownloadTask.getStatus()) :
                KwaiDownloadTaskStatus.mapHodorStatusCode(mHodorDownloadTask.getTaskState());
    }

    // 获取用户保存在此下载任务上的 Tag 值。
    public Object getTag() {
        // Uses the TAG_DEFAULT slot (0), keyed as the integer for Liulishuo and as the string "0"
        // for Hodor.
        return mUseLiulishuo ? mLiulishuoDownloadTask.getTag(TagType.TAG_DEFAULT.type)
                : mHodorDownloadTask.getTag(String.valueOf(TagType.TAG_DEFAULT.type));
    }

    // 获取此在本地保存的文件路径
    public String getTargetFilePath() {
        return mUseLiulishuo ? mLiulishuoDownloadTask.getTargetFilePath() : mHodorDownloadTask.getTargetFilePath();
    }

    public long getTotalBytes() {
        return mUseLiulishuo ? (mIsLargeFile ? mLiulishuoDownloadTask.getLargeFileTotalBytes() : mLiulishuoDownloadTask.getSmallFileTotalBytes())
                : mHodorDownloadTask.getTotalBytes();
    }

    // 获取此任务配置下载的 URL 地址。
    public String getUrl() {
        return mUrl;
    }

    public boolean isCanceled() {
        return mIsCanceled;
    }

    /**
     * @return {@code true}: 已经完成; {@code false}: 还未完成
     */
    public boolean isCompleted() {
        // A mapped status of -3 counts as completed, -1 as error (isError), -2 as paused
        // (isPaused) and 0 as invalid (isInvalid).
        return getKwaiDownloadTaskStatus() == -3;
    }

    public boolean isEnqueue() {
        return mEnqueue;
    }

    /**
     * @return {@code true}: 失败; {@code false}: 未失败
     */
    public boolean isError() {
        return getKwaiDownloadTaskStatus() == -1;
    }

    public boolean isErrorBecauseWifiRequired() {
        if (mUseLiulishuo) {
            // All three conditions must hold: Wi-Fi-only was set, the status maps to error, and
            // the cause is the library's network-policy exception.
            return mLiulishuoDownloadTask.isWifiRequired() && this.isError()
                    && mLiulishuoDownloadTask.getErrorCause() instanceof FileDownloadNetworkPolicyException;
        } else {
            // For Hodor, the network-policy case is recognised by comparing the task info's error
            // code with HODOR_ERROR_CODE_NETWORK.
            return mHodorDownloadTask.isOnlyDownloadUnderWifi() && this.isError()
                    && mHodorDownloadTask.getTaskInfo().getErrorCode() == HODOR_ERROR_CODE_NETWORK;
        }

    }

    // 获取此下载任务是否无效，即文件没有准备好下载。
    public boolean isInvalid() {
        return getKwaiDownloadTaskStatus() == 0;
    }

    /**
     * @return {@code true}: 会用大文件的方式进行检测。
     */
    public boolean isLargeFile() {
        return mIsLargeFile;
    }

    /**
     * @return {@code true}: 当前路径被视为目录, {@code false}: 当前路径被视为文件
     */
    public boolean isPathAsDirectory() {
        return mUseLiulishuo ? mLiulishuoDownloadTask.isPathAsDirectory() : isPathAsDirForHodor;
    }


    // 获取此下载任务是否暂停过
    public boolean isPaused() {
        return getKwaiDownloadTaskStatus() == -2;
    }

    public boolean isPreDownloadTask() {
        return mTaskType == DownloadTaskType.PRE_DOWNLOAD;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isRunning() {
        // Liulishuo answers directly from the library, while Hodor's mapped state goes through the
        // shared isRunning check.
        return mUseLiulishuo ? mLiulishuoDownloadTask.isRunning()
                : KwaiDownloadTaskStatus.isRunning(getKwaiDownloadTaskStatus());
    }

    public boolean isUseLiulishuo() {
        return mUseLiulishuo;
    }

    public boolean isWaiting() {
        // False when no dispatcher was given; otherwise the dispatcher reports whether it holds
        // this task.
        return mDownloadDispatcher != null && mDownloadDispatcher.isWaiting(this);
    }

    /**
     * 暂停下载任务。
     */
    public void pause() {
        if (DEBUG) {
            getUrl();
        }

        try {
            if (mUseLiulishuo) {
                // A request-supplied Liulishuo task is paused. A task created here is canceled,
                // and resume later reuses and resubmits it. Hodor's cancel comes back as
                // ERROR_CANCELLED and is turned into onPause.
                if (mUseCustomBaseDownloadTask) {
                    mLiulishuoDownloadTask.pause();
                } else {
                    mLiulishuoDownloadTask.cancel();
                }
            } else {
                mHodorDownloadTask.cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs even when the backend call above threw, because that Throwable is only printed.
        notifyDownloadProgress(true);
    }

    public synchronized void removeListener(DownloadListener listener) {
        if (listener != null) {
            mDownloadListeners.remove(listener);
        }
    }

    /**
     * 恢复暂停中的下载任务。
     *
     * @param downloadRequest 支持重新设置 DownloadTask 的属性
     */
    public void resume(DownloadRequest downloadRequest) {
        if (DEBUG) {
            getUrl();
        }

        // In Liulishuo mode, the new request replaces the copied fields and re-applies tags, the
        // Wi-Fi flag and headers to the existing task. In Hodor mode, only the fields in
        // resetHodorDownloadRequestParams change.
        if (downloadRequest != null) {
            if (mUseLiulishuo) {
                initDownloadRequestParams(downloadRequest);
                initLiulishuoDownloadTaskParams();
            } else {
                resetHodorDownloadRequestParams(downloadRequest);
            }
        }
        if (mUseLiulishuo) {
            // A task that is already running is left alone: it is not submitted a second time, and
            // no resumed event is sent.
            if (mLiulishuoDownloadTask.isRunning()) {
                return;
            }

            try {
                // Byte counts are read before submit, so onResume reports where the download stood
                // before it restarted.
                long soFarBytes;
                long totalBytes;
                if (mIsLargeFile) {
                    soFarBytes = mLiulishuoDownloadTask.getLargeFileSoFarBytes();
                    totalBytes = mLiulishuoDownloadTask.getLargeFileTotalBytes();
                } else {
                    soFarBytes = mLiulishuoDownloadTask.getSmallFileSoFarBytes();
                    totalBytes = mLiulishuoDownloadTask.getSmallFileTotalBytes();
                }

                // Downloader 中的 task 已经运行结束时，需要先 reuse 才能再次提交。
                if (FileDownloadStatus.isOver(mLiulishuoDownloadTask.getStatus())) {
                    mLiulishuoDownloadTask.reuse();
                }
                // submit follows mEnqueue, which a new request may just have changed.
                submit();
                onResume(soFarBytes, totalBytes);
            } catch (Exception e) {
                if (DEBUG) {
                    // debug 模式下往外抛
                    throw e;
                }
            }
        } else {
            BaseTaskInfo taskInfo = mHodorDownloadTask.getTaskInfo();
            // Checks the mapped Hodor state, not the Liulishuo running flag, and returns without
            // side effects while it is running.
            if (KwaiDownloadTaskStatus.isRunning(KwaiDownloadTaskStatus.mapHodorStatusCode(taskInfo.getTaskState()))) {
                return;
            }
            submit();
            onResume(taskInfo.getProgressBytes(), taskInfo.getTotalBytes());
        }
    }

    /**
     * 预下载任务手动提升为立即执行
     *
     * @param downloadRequest downloadRequest 支持重新设置 DownloadTask 的属性
     */
    public void resumePreDownloadTaskImmediately(DownloadRequest downloadRequest) {
        if (DEBUG) {
            getUrl();
        }

        if (downloadRequest != null) {
            if (mUseLiulishuo) {
                initDownloadRequestParams(downloadRequest);
                initLiulishuoDownloadTaskParams();
            } else {
                resetHodorDownloadRequestParams(downloadRequest);
            }
        }
        if (mUseLiulishuo) {
            // Downloader 中的 task 已经运行结束时，需要先 reuse 才能再次提交。
            if (FileDownloadStatus.isOver(mLiulishuoDownloadTask.getStatus())) {
                mLiulishuoDownloadTask.reuse();
            }
        }
        // Runs at once whatever mEnqueue says, and with no running check, unlike resume. The
        // resumed event then reports the current byte counts.
        mDownloadDispatcher.executeImmediately(this);
        onResume(getSoFarBytes(), getTotalBytes());
    }

    /**
     * 从新给这个任务设置允许的网络类型。
     *
     * @param types 要设置的网络类型。
     */
    public void setAllowedNetworkTypes(int types) {
        mAllowedNetworkTypes = types;
        // Same exact-equality test as in the setup methods, applied immediately to the existing
        // backend task.
        boolean wsRequired = (mAllowedNetworkTypes ^ DownloadRequest.NetworkType.NETWORK_WIFI) == 0;
        if (mUseLiulishuo) {
            mLiulishuoDownloadTask.setWifiRequired(wsRequired);
        } else {
            mHodorDownloadTask.setOnlyDownloadUnderWifi(wsRequired);
        }
    }

    public void setEnqueue(boolean enqueue) {
        // Affects only the next submit. A Hodor task keeps the QoS class and priority chosen at
        // construction.
        mEnqueue = enqueue;
    }

    public void setHostType(int hostType) {
        mHostType = hostType;
    }

    public void setInstallCallListener(InstallCallListener mInstallCallListener) {
        this.mInstallCallListener = mInstallCallListener;
    }

    public void setMaxSpeed(int maxSpeedKbps) {
        // Has no effect in Liulishuo mode, where throttling goes through the bandwidth controller
        // in downgradeTask instead.
        if (!mUseLiulishuo) {
            mHodorDownloadTask.setMaxSpeedKbps(maxSpeedKbps);
        }
    }

    public void setPreDownloadPriority(int preDownloadPriority) {
        this.mPreDownloadPriority = preDownloadPriority;
    }

    /**
     * 设置下载间隔回调的回调间隔时间
     */
    public void setProgressCallbackIntervalMs(int progressCallbackIntervalMs) {
        // Has no effect in Liulishuo mode, where the progress rate is controlled by
        // mCallbackProgressTimes.
        if (!mUseLiulishuo) {
            mHodorDownloadTask.setProgressCallbackIntervalMs(progressCallbackIntervalMs);
        }
    }

    /**
     * 提交任务：加入队列排队下载，或者立即执行。
     */

    public void submit() {
        if (DEBUG) {
            getUrl();
        }
        // Both branches require a dispatcher. isWaiting tolerates a null one, but submit does not.
        if (mEnqueue) {
            mDownloadDispatcher.enqueue(this);
        } else {
            mDownloadDispatcher.executeImmediately(this);
        }
    }

    /**
     * 仅用于 Liulishuo 下载库
     */
    public BaseDownloadTask unwrapLiulishuoTask() {
        // Returns null in Hodor mode, so callers must check before using the result.
        if (mUseLiulishuo) {
            return mLiulishuoDownloadTask;
        } else {
            return null;
        }
    }


    /**
     * 升级任务的优先级
     */
    public void upgradeTask() {
        // This reverses downgradeTask. Liulishuo restores the bandwidth for this URL, and Hodor
        // moves to QoS 1 with priority 3000 and lifts the cap with -1, both set and pushed to the
        // running task.
        if (mUseLiulishuo) {
            DownloadManager.getInstance().getBandwidthController().resumePreDownloadTaskBandwidth(getUrl());
        } else {
            mHodorDownloadTask.setTaskQosClass(1);
            mHodorDownloadTask.setPriority(3000);
            // 取消限速
            mHodorDownloadTask.setMaxSpeedKbps(-1);
            mHodorDownloadTask.updateMaxSpeedKbps(-1);
        }
    }

    // 重要：如果要使用此方法，请确保你明确自己要获取的是哪个 key 的 Tag.
    public Object getTag(TagType type) {
        // The same number is used as an Integer key for Liulishuo and as its decimal string for
        // Hodor, so a tag set through one backend is read back only through the matching lookup.
        return mUseLiulishuo ? mLiulishuoDownloadTask.getTag(type.type) : mHodorDownloadTask.getTag(String.valueOf(type.type));
    }

    /**
     * PRE_DOWNLOAD gives Hodor QoS 0, the shorter read timeout, and a priority assigned by the
     * pre-download priority manager.
     */
    public enum DownloadTaskType {
        DEFAULT,
        PRE_DOWNLOAD;
    }

    /**
     * 下载任务 Tag 枚举类，获取、设置 Tag 时可根据枚举值指定具体的 Tag 位置。
     * 如果要添加自定义的 tag 推荐使用从 {@link #TAG1} 开始的 tag
     *
     */
    public enum TagType {

        /**
         * Slot 0 is the one used by setTag(Serializable), getTag() and DownloadTask.getTag().
         */
        TAG_DEFAULT(0),
        // 下面从 1 开始的 TAG 值可供开发者自定义使用
        TAG1(1),
        TAG2(2),
        TAG3(3),
        TAG4(4),
        TAG5(5),
        TAG6(6),
        TAG7(7),
        TAG8(8),
        TAG9(9);

        public int type;

        TagType(int type) {
            this.type = type;
        }
    }

    /**
     * A builder whose values DownloadTask copies during construction and on resume. Most setters
     * return this for chaining, while setInstallCallListener, setIsNotForceReDownload,
     * setIsPhotoAdDownloadRequest and setProgressCallbackIntervalMs return void.
     */
    public static class DownloadRequest implements Serializable {
        private static final long serialVersionUID = -8676151418559098410L;

        /**
         * A single-valued map: adding a header name a second time replaces the earlier value.
         */
        private final Map<String, String> mRequestHeaders = new HashMap<>();
        private String mDownloadUrl;
        private String mDestinationDir;
        private String mDestinationFileName;
        private String mCustomExtension; // 下载使用 url 的最后一段的 name 作为 fileName,
        // 若此 name 无 extension。可使用此参数作为 extension
        private transient InstallCallListener mInstallCallListener;
        private int mPriority;
        private boolean mEnqueue;//加入队列或者立即执行
        private int mRetryTimes;
        private int mReadTimeout, mConnectTimeout; // 单位：秒
        private int mWriteTimeout;
        private String mBizType;
        private int mProgressCallbackIntervalMs; //独立下载进度的回调间隔
        private int mResourceType;
        /**
         * 是否需要CDNReport
         */
        private boolean mNeedCDNReport;
        private boolean mIsNotForceReDownload; // 当新添加的任务和已存在 cache 的任务同一个Id，是否不强制重新下载
        /**
         * Keyed by TagType number. DownloadTask reads this map object directly when it sets tags
         * on the backend task.
         */
        @SuppressLint("UseSparseArrays")
        private Map<Integer, Serializable> mTagMap;

        private boolean mInstallAfterDownload;
        private boolean mIsPhotoAdDownloadRequest;

        /**
         * Transient and public. When it is set, the DownloadTask constructor uses it instead of
         * creating a task, and it forces Liulishuo mode.
         */
        public transient BaseDownloadTask mBaseDownloadTask; // 针对 Liulishuo 的下载请求，可传入自定义的 baseDownloadTask

        /**
         * 进度回调的次数
         */
        private int mCallbackProgressTimes;
        /**
         * 是否是大文件, 若为大文件会使用不同的 listener, 若想调用 DownloadTask.getLargeFileSoFarBytes() / DownloadTask.getLargeFileTotalBytes()
         * 必须设置为 true
         */
        private boolean mIsLargeFile;

        /**
         * 使用指定的ID
         */
        private int mCustomTaskId;

        /**
         * 下载任务类型，仅在带预下载调度器的 AB 开关下才能设置为 {@link DownloadTaskType#PRE_DOWNLOAD}
         */
        private DownloadTaskType mDownloadTaskType;

        private int mDownloadHostType;

        private int mAllowedNetworkTypes;
        private int mNotificationVisibility; // 下载通知状态。

        public DownloadRequest(String downloadUrl) {
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
                String processName = Application.getProcessName();
            }
            // A null URL throws in DEBUG builds. Otherwise it becomes "", which the non-network
            // check below rejects only in DEBUG builds.
            if (downloadUrl == null) {
                if (DEBUG) {
                    throw new NullPointerException();
                } else {
                    downloadUrl = "";
                }
            }
            if (!URLUtil.isNetworkUrl(downloadUrl) && DEBUG) {
                throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + downloadUrl);
            }

            // The configured download directory is created if absent and becomes the default
            // destination. setDestinationDir replaces it.
            if (!DownloadConfigHolder.getDownloadDir().exists()) {
                DownloadConfigHolder.getDownloadDir().mkdirs();
            }
            mDestinationDir = DownloadConfigHolder.getDownloadDir().getPath();
            mDownloadUrl = downloadUrl;
            mResourceType = 37;
            mProgressCallbackIntervalMs = -1;
            mNeedCDNReport = false;
            mRetryTimes = 3;
            mConnectTimeout = -1;

            mReadTimeout = -1;
            mWriteTimeout = -1;
            mTagMap = new HashMap<>();

            // Defaults: install after download, reuse an existing download with the same id, Wi-Fi
            // only, no notifications, three retries, and timeouts unset at -1.
            mInstallAfterDownload = true;
            mIsNotForceReDownload = true;

            mCallbackProgressTimes = 0;

            mIsLargeFile = false;
            mCustomTaskId = -1;
            mDownloadTaskType = DownloadTaskType.DEFAULT;
            mDownloadHostType = 0;
            mIsPhotoAdDownloadRequest = false;
            DownloadConfigHolder.getContext();
            mAllowedNetworkTypes = NetworkType.NETWORK_WIFI;
            mNotificationVisibility = NotificationVisibility.VISIBILITY_HIDDEN;
        }


        /**
         * Add a custom HTTP header to be included in the request.
         *
         * @param header HTTP header field (e.g., "User-Agent").
         * @param value  HTTP header value (e.g., "Mozilla/5.0").
         *               The HTTP specification allows multiple headers with the same field; to add multiple headers for
         *               the same field, call this function once for each header.
         * @return this object.
         */
        public DownloadRequest addRequestHeader(String header, String value) {
            // Header names containing ':' are rejected and null names throw, while a null value is
            // stored as "".
            Objects.requireNonNull(header, "header cannot be null");
            if (header.contains(":")) {
                throw new IllegalArgumentException("header may not contain ':'");
            }
            if (value == null) {
                value = "";
            }
            // Despite the Javadoc, the map keeps one value per name, so a second call with the
            // same header replaces the first.
            mRequestHeaders.put(header, value);
            return this;
        }

        /**
         * 获取 Task 设置的下载允许的网络类型。
         *
         * @return 此任务设置允许的网络类型下载。
         * @see NetworkType
         */
        public int getAllowedNetworkTypes() {
            return mAllowedNetworkTypes;
        }

        public String getBizType() {
            return mBizType;
        }

        public int getCallbackProgressTimes() {
            return mCallbackProgressTimes;
        }

        public int getConnectTimeout() {
            return mConnectTimeout;
        }

        public String getCustomExtension() {
            return mCustomExtension;
        }

        /**
         * 下载的 CustomTaskID
         */
        public int getCustomTaskID() {
            return mCustomTaskId;
        }

        public String getDestinationDir() {
            return mDestinationDir;
        }

        public String getDestinationFileName() {
            return mDestinationFileName;
        }

        public int getDownloadHostType() {
            return mDownloadHostType;
        }


        /**
         * @return 此任务设置 Task 的下载任务类型。
         * @see DownloadTaskType
         */
        public DownloadTaskType getDownloadTaskType() {
            return mDownloadTaskType;
        }

        public String getDownloadUrl() {
            return mDownloadUrl;
        }

        public boolean getEnqueue() {
            return mEnqueue;
        }

        public InstallCallListener getInstallCallListener() {
            return mInstallCallListener;
        }

        public boolean getIsNotForceReDownload() {
            return mIsNotForceReDownload;
        }

        public int getPriority() {
            return mPriority;
        }

        public int getProgressCallbackIntervalMs() {
            return mProgressCallbackIntervalMs;
        }

        public int getReadTimeout() {
            return mReadTimeout;
        }

        public int getResourceType() {
            return mResourceType;
        }

        public int getRetryTimes() {
            return mRetryTimes;
        }

        // 获取用户保存在此下载任务上的 Tag 值。
        public Serializable getTag() {
            return getTag(TagType.TAG_DEFAULT);
        }

        public int getWriteTimeout() {
            return mWriteTimeout;
        }

        public boolean isLargeFile() {
            return mIsLargeFile;
        }

        public boolean isNeedCDNReport() {
            return mNeedCDNReport;
        }

        public boolean isPhotoAdDownloadRequest() {
            return this.mIsPhotoAdDownloadRequest;
        }

        public boolean isPreDownloadTask() {
            return mDownloadTaskType == DownloadTaskType.PRE_DOWNLOAD;
        }

        // 获取设置允许此下载任务的网络类型
        public DownloadRequest setAllowedNetworkTypes(int types) {
            mAllowedNetworkTypes = types;
            return this;
        }

        // 此资源对应的 bizType，用于埋点上报。
        public DownloadRequest setBizType(String bizType) {
            mBizType = bizType;
            return this;
        }

        /**
         * 设置下载过程中进度回调的次数
         */
        public DownloadRequest setCallbackProgressTimes(int callbackProgressTimes) {
            mCallbackProgressTimes = callbackProgressTimes;
            return this;
        }

        public DownloadRequest setConnectTimeout(int connectTimeout) {
            this.mConnectTimeout = connectTimeout;
            return this;
        }

        // 文件名无扩展名时使用的扩展名
        public DownloadRequest setCustomExtension(String customExtension) {
            mCustomExtension = customExtension;
            return this;
        }

        // 指定下载的id
        public DownloadRequest setCustomTaskID(int id) {
            mCustomTaskId = id;
            return this;
        }

        // 指定下载 Task 保存的根目录。
        public DownloadRequest setDestinationDir(String destinationDir) {
            mDestinationDir = destinationDir;
            return this;
        }

        // 若想指定下载任务文件的文件名，请使用此方法。
        public DownloadRequest setDestinationFileName(String destinationFileName) {
            mDestinationFileName = destinationFileName;
            return this;
        }

        public DownloadRequest setDownloadHostType(int downloadHostType) {
            mDownloadHostType = downloadHostType;
            return this;
        }

        /**
         * 下载任务的下载等级
         *
         * @see {@link com.velbeno.download.DownloadTask.DownloadTaskType}
         */
        public DownloadRequest setDownloadTaskType(DownloadTaskType taskType) {
            // The type is stored only under the two prefetch-dispatcher switch values. Under any
            // other switch the call changes nothing and the type stays DEFAULT.
            DownloadManager.DownloadManagerABSwitch downloadManagerABSwitch = DownloadManager.getInstance().getABSwitchDefault();
            if (downloadManagerABSwitch == DownloadManager.DownloadManagerABSwitch.HODOR_WITH_PREFETCH_DISPATCHER
                    || downloadManagerABSwitch == DownloadManager.DownloadManagerABSwitch.LIULISHUO_WITH_PREFETCH_DISPATCHER) {
                mDownloadTaskType = taskType;
                // 预下载任务直接加入队列中下载
                if (mDownloadTaskType == DownloadTaskType.PRE_DOWNLOAD) {
                    // Marking a task PRE_DOWNLOAD also sets enqueue. A later setEnqueue(false) on
                    // this builder overrides that.
                    mEnqueue = true;
                }
            }
            return this;
        }

        public DownloadRequest setEnqueue(boolean enqueue) {
            this.mEnqueue = enqueue;
            return this;
        }

        /**
         * 默认值为true,当完成下载后使用系统安装器进行安装
         */
        public DownloadRequest setInstallAfterDownload(boolean wake) {
            mInstallAfterDownload = wake;
            return this;
        }

        public void setInstallCallListener(InstallCallListener mInstallCallListener) {
            this.mInstallCallListener = mInstallCallListener;
        }

        /**
         * 若 FileDownloader 中已存在 id 相同的任务（id 有可能相同），可通过此参数决定是否重新下载
         *
         * @param isNotForceReDownload true 为已有的优先
         */
        public void setIsNotForceReDownload(boolean isNotForceReDownload) {
            mIsNotForceReDownload = isNotForceReDownload;
        }

        public void setIsPhotoAdDownloadRequest() {
            this.mIsPhotoAdDownloadRequest = true;
        }

        public DownloadRequest setIsLargeFile(boolean isLargeFile) {
            mIsLargeFile = isLargeFile;
            return this;
        }

        public DownloadRequest setNeedCDNReport(boolean needCDNReport) {
            mNeedCDNReport = needCDNReport;
            return this;
        }

        /**
         * 设置下载通知栏状态
         *
         * @see NotificationVisibility
         */
        public DownloadRequest setNotificationVisibility(int visibility) {
            mNotificationVisibility = visibility;
            return this;
        }

        /**
         * 设置排队后器下载的顺序。priority 的范围为 0-9。
         */
        public DownloadRequest setPriority(int priority) {
            // Clamped to 0..9. For example, 12 becomes 9 and -4 becomes 0.
            mPriority = Math.min(Math.max(priority, 0), 9);
            return this;
        }

        public void setProgressCallbackIntervalMs(int progressCallbackIntervalMs) {
            this.mProgressCallbackIntervalMs = progressCallbackIntervalMs;
        }

        public DownloadRequest setReadTimeout(int readTimeout) {
            this.mReadTimeout = readTimeout;
            return this;
        }

        public DownloadRequest setResourceType(int resourceType) {
            mResourceType = resourceType;
            return this;
        }

        public DownloadRequest setRetryTimes(int retries) {
            mRetryTimes = retries;
            return this;
        }

        public DownloadRequest setTag(Serializable tag) {
            return setTag(TagType.TAG_DEFAULT, tag);
        }

        public DownloadRequest setWriteTimeout(int writeTimeout) {
            this.mWriteTimeout = writeTimeout;
            return this;
        }

        public Serializable getTag(TagType type) {
            // Returns null for a slot that was never set.
            return mTagMap.get(type.type);
        }

        // 同一个 TagType 的 Tag 会被覆盖
        public DownloadRequest setTag(TagType type, Serializable tag) {
            mTagMap.put(type.type, tag);
            return this;
        }

        /**
         * 表示下载任务允许的网络类型
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NetworkType {
            /**
             * 非 Wifi 网络下载；即表示在 GPRS，2G/3G/4G
             */
            int NETWORK_MOBILE = 1;

            // Wifi 网络下载
            int NETWORK_WIFI = 2;
        }

        /**
         * Bit flags combined with |. For example, PROGRESS | COMPLETED = 0x3 enables both the
         * progress and completion notifications, while 0 hides them all.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NotificationVisibility {

            // 显示下载进度通知
            int VISIBILITY_VISIBLE_PROGRESS = 0x1;

            // 显示下载完成通知
            int VISIBILITY_VISIBLE_COMPLETED = 0x1 << 1;

            // 不显示通知
            int VISIBILITY_HIDDEN = 0;

        }
    }

}
