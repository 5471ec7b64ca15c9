/*
 * Turns a failure into user feedback. showError ignores null throwables and code 13, lets
 * handleRelogin take the relogin codes, then picks a toast by error kind: server message, network,
 * bad JSON, full disk, read-only storage, missing file, or a generic fallback. The full-disk path
 * moves to the compute executor, refits the response disk cache to the free space and, when under
 * 20 MiB stays usable, posts a runnable to a GifshowActivity instead of the toast. The full-disk
 * and fallback toasts share lastErrorTime, so each is shown at most once per second.
 */
package app.errors;

import android.content.Context;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.api.LoginPlugin;
import com.kwai.oversea.utility.CacheManager;
import com.kwai.oversea.utility.util.GsonUtils;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.gifshow.util.Box;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.retrofit.model.RetrofitException;
import com.velbeno.utility.AppConstants;
import com.velbeno.utility.NetworkUtils;
import com.velbeno.utility.NetworkUtilsCached;

import talvenix.chrome.net.DispatchRunnable;

import app.concurrent.AppExecutors;
import app.core3.AppInfo;
import app.dialog.AlertDialog2;
import app.util5.CoverTaskScheduler;
import app.util5.StringUtils;

import diskcache.DiskCache;

import init.NativeLoadTask;

import plugin.ClassUtils;

import files.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 全局异常错误的处理器
 */
public final class ErrorHandler {

    /**
     * Matches errno text naming a connection reset or refusal, a timeout, or an unreachable
     * network or host anywhere in the message, ignoring case; isNetworkError applies it with
     * find().
     */
    public static final Pattern networkErrorPattern = Pattern.compile(".*(ECONN(RESET|REFUSED)|ETIMEDOUT|ENETUNREACH|EHOSTUNREACH).*", Pattern.CASE_INSENSITIVE);

    /**
     * elapsedRealtime of the last throttled toast; -1 means none yet. Both throttled branches read
     * and write it.
     */
    public static volatile long lastErrorTime = -1;

    /**
     * Everything after the code extraction runs inside a try whose catch swallows any Throwable,
     * so a failing toast or cache step does not propagate from that part.
     */
    public static void showError(final Context context, final Throwable throwable) {
        if (throwable == null) {
            return;
        }

        throwable.printStackTrace();
        // Code 13 ends here without a relogin check or a toast.
        if (throwable instanceof KwaiException && ((KwaiException) throwable).mErrorCode == 13) {
            return;
        }

        // The code and message come from the KwaiException itself or, when a RuntimeException
        // wraps one, from the wrapped cause; otherwise the code stays 0 and the message is the
        // throwable's own.
        int errorCode = 0;
        String errorMsg = throwable.getMessage();
        if (throwable instanceof KwaiException) {
            errorCode = ((KwaiException) throwable).mErrorCode;
        } else if ((throwable instanceof RuntimeException) && throwable.getCause() instanceof KwaiException) {
            errorCode = ((KwaiException) throwable.getCause()).mErrorCode;
            errorMsg = throwable.getCause().getMessage();
        }

        try {
            // request relogin or logout warning message
            if (handleRelogin(throwable)) {
                return;
            }

            if (throwable instanceof KwaiException) {
                // A non-empty server message wins; only with an empty message does code 1016013001
                // show the live-ended string, and any other code shows nothing.
                if (!StringUtils.isEmpty(((KwaiException) throwable).mErrorMessage)) {
                    Toasts.error(((KwaiException) throwable).mErrorMessage);
                } else if (errorCode == 1016013001) {
                    Toasts.error(AppInfo.getApplication().getString(R.string.live_end));
                }
            } else if ((throwable instanceof RuntimeException) && throwable.getCause() instanceof KwaiException) {
                // errorMsg already holds the wrapped cause's message from the extraction above.
                if (!StringUtils.isEmpty(errorMsg)) {
                    Toasts.error(errorMsg);
                }
            } else if (isNetworkError(throwable)) {
                Toasts.text(app.util2.AppUtils.getFormattedString(R.string.network_unavailable_retry));
            } else if (throwable instanceof JSONException) {
                Toasts.text(app.util2.AppUtils.getFormattedString(R.string.data_invalid));
            } else if (throwable instanceof CacheManager.NoMoreDiskSpaceException
                    || (throwable.getClass().getSimpleName().equalsIgnoreCase("ErrnoException") && errorMsg != null && errorMsg.contains("ENOSPC"))
                    || (errorMsg != null && errorMsg.contains("No space left on device"))) {
                // Disk-full is recognised by the cache exception type, by an ErrnoException whose
                // message names ENOSPC, or by the libc message text; the cache work below runs on
                // the compute executor, off the calling thread.
                AppExecutors.executeOnCompute(new Runnable() {
                    @Override
                    public void run() {
                        // Fit the LRU cache to the free disk space, then check whether enough space is left.
                        boolean quotaAvailable = true;
                        CacheManager cacheManager = CacheManager.instance;
                        synchronized (cacheManager) {
                            boolean cacheOutdated;
                            // Re-entering a monitor the thread already holds is allowed in Java,
                            // so this inner block takes no new lock.
                            synchronized (cacheManager) {
                                DiskCache lruCache = cacheManager.diskCache;
                                // The cache counts as outdated when it is missing or points away
                                // from getResponseDir(). initLruCache must then succeed, or no resize
                                // happens.
                                cacheOutdated = lruCache == null
                                        || !lruCache.directory.getAbsolutePath().equals(cacheManager.getResponseDir().getAbsolutePath());
                            }
                            if (!cacheOutdated || cacheManager.initDiskCache()) {
                                // Negative results from getAvailableSpace are clamped to 0.
                                long freeSpace = Math.max(0L, FileUtils.getAvailableSpace(cacheManager.getResponseDir().getAbsolutePath()));
                                // 20971520 is 20 MiB: clearing is considered only when cached plus
                                // free bytes are below it, and is done only when free space is at
                                // most 5 MiB (5242880). For example, 10 MiB cached and 4 MiB free
                                // give 14 MiB, and 4 MiB is at most 5 MiB, so the cache is
                                // cleared.
                                if (cacheManager.diskCache.size() + freeSpace < 20971520L) {
                                    SystemClock.elapsedRealtime();
                                    long lastClearTime = CacheManager.lastClearTime;
                                    if (freeSpace <= 5242880L) {
                                        try {
                                            cacheManager.diskCache.clear();
                                        } catch (Throwable clearError) {
                                            clearError.printStackTrace();
                                            DiskCache failedCache = cacheManager.diskCache;
                                            long maxSize;
                                            synchronized (failedCache) {
                                                maxSize = failedCache.maxSize;
                                            }
                                            long lruFreeSpace = Math.max(0L, maxSize - cacheManager.diskCache.size());
                                            Object[] details = {"realFreeSpace", freeSpace, "lruFreeSpace", lruFreeSpace};
                                            LogManagerHolder.logManager.logException("ks://lrucachemanager/ErrorOnClearLru", clearError,
                                                    GsonUtils.getGson().toJson(details));
                                        }
                                    }
                                }
                                // The new limit is free plus cached bytes, capped at 80 MiB
                                // (83886080) and floored at 20 MiB; 30 MiB free plus 10 MiB cached
                                // gives 40 MiB, 100 MiB free gives 80 MiB, and 5 MiB in total
                                // gives 20 MiB.
                                long newMaxSize = Math.max(Math.min(freeSpace + cacheManager.diskCache.size(), 83886080L), 20971520L);
                                DiskCache resizedCache = cacheManager.diskCache;
                                synchronized (resizedCache) {
                                    // Only a changed limit triggers a trim, and the trim is
                                    // submitted to the cache's own executor rather than run
                                    // inline.
                                    if (resizedCache.maxSize != newMaxSize) {
                                        resizedCache.maxSize = newMaxSize;
                                        resizedCache.executorService.submit(resizedCache.cleanupCallable);
                                    }
                                }
                            }
                        }

                        // This pass re-measures after the resize: space counts as short when free
                        // plus used bytes is under 20 MiB, where used is the LRU size or, with no
                        // cache, the response directory's size. A missing directory leaves
                        // quotaAvailable true.
                        CacheManager manager = CacheManager.instance;
                        DiskCache currentCache = manager.diskCache;
                        File cacheDir = currentCache != null ? currentCache.directory : manager.getResponseDir();
                        if (cacheDir.exists()) {
                            long freeSpace = Math.max(0L, FileUtils.getAvailableSpace(cacheDir.getAbsolutePath()));
                            int mode = AppConstants.mode;
                            long usedSpace;
                            synchronized (manager) {
                                DiskCache lruCache = manager.diskCache;
                                usedSpace = lruCache != null ? lruCache.size() : FileUtils.getDirSize(manager.getResponseDir());
                            }
                            if (freeSpace + usedSpace < 20971520L) {
                                quotaAvailable = false;
                            }
                        }

                        // When space is short and the context is a GifshowActivity, a
                        // DispatchRunnable is posted to its UI thread and the toast is skipped;
                        // other contexts fall through to the throttled toast.
                        if (!quotaAvailable) {
                            if (context instanceof GifshowActivity) {
                                GifshowActivity activity = (GifshowActivity) context;
                                activity.runOnUiThread(new DispatchRunnable(activity));
                                return;
                            }
                        }
                        long currentTimeStamp = SystemClock.elapsedRealtime();
                        // The same 1000 ms throttle as the generic branch, through the shared
                        // lastErrorTime; its starting value of -1 lets the first toast through.
                        if (currentTimeStamp - ErrorHandler.lastErrorTime > 1000) {
                            ErrorHandler.lastErrorTime = SystemClock.elapsedRealtime();
                            CoverTaskScheduler.schedule(NativeLoadTask.noSpaceToastTask);
                        }
                    }
                });
            } else if (errorMsg != null && errorMsg.contains("EROFS")) {
                Toasts.error(app.util2.AppUtils.getFormattedString(R.string.storage_invalid));
            } else if ((errorMsg != null && errorMsg.contains("ENOENT"))
                    || (throwable instanceof FileNotFoundException)
                    || (errorMsg != null && errorMsg.contains("No such file or directory"))) {
                Toasts.error(app.util2.AppUtils.getFormattedString(R.string.file_not_found));
            } else {
                // network general error, ignore to avoid showing too many toast in a very short time.
                long currentTimeStamp = SystemClock.elapsedRealtime();
                // For example, errors at 5000 ms and 5600 ms toast only once, and lastErrorTime
                // stays 5000, so a third error at 6100 ms (1100 ms later) toasts again.
                if (currentTimeStamp - lastErrorTime > 1000) {
                    lastErrorTime = currentTimeStamp;
                    AppInfo.getApplication();
                    boolean connected = NetworkUtils.networkAvailable;
                    int networkType = NetworkUtilsCached.networkType;
                    Toasts.error(R.string.network_unavailable_retry);
                }
            }
        } catch (Throwable tr) {
            // Any failure while choosing or showing feedback ends here without being rethrown.
            int mode = AppConstants.mode;
        }
    }

    /**
     * Returns true only when code 109 or 6002 arrives while the current activity is a
     * GifshowActivity; in that case it logs out and shows an alert whose relogin button uses a
     * type-0 DialogClickListener. A throwable that is not a KwaiException has code 0 and never
     * matches.
     */
    public static boolean handleRelogin(final Throwable throwable) {
        int error = 0;
        if (throwable instanceof KwaiException) {
            error = ((KwaiException) throwable).mErrorCode;
        }
        // With no FragmentActivity in front, there is nothing to show the alert on, so false is
        // returned.
        if (!(AppInfo.getProvider().getCurrentActivity() instanceof FragmentActivity)) {
            return false;
        }
        final FragmentActivity activity = (FragmentActivity) AppInfo.getProvider().getCurrentActivity();
        boolean relogin = false;
        if ((error == 109 || error == 6002) && activity instanceof GifshowActivity) { relogin = true; }

        if (relogin) {
            // log out before asking the user to log in again
            ClassUtils.getPlugin(LoginPlugin.class).logout(null);

            String title = app.util2.AppUtils.getFormattedString(R.string.alert_info);
            String message = throwable.getMessage();
            int style = AlertDialog2.DEFAULT_STYLE;
            // The alert's message is the raw throwable message, and the opening of the login
            // screen is left to the positive button.
            Box.showAlert(activity, title, message, R.string.relogin, R.string.dialog_btn_cancel,
                    R.drawable.bg_alert_dialog_positive_button,
                    // onClick
                    new DialogClickListener(activity));
        }

        return relogin;
    }

    /**
     * True for the listed socket and HTTP connection exceptions, for an ErrnoException whose
     * message matches networkErrorPattern, or for a RetrofitException whose cause's message
     * mentions a failed connect or an unresolved host.
     */
    public static boolean isNetworkError(final Throwable throwable) {
        if (throwable instanceof IOException && (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException
                || throwable instanceof SocketException || throwable instanceof UnknownHostException || throwable instanceof NoHttpResponseException)) {
            return true;
        }
        // An ErrnoException is decided by the pattern alone and never reaches the Retrofit check;
        // a null message gives false.
        if (throwable.getClass().getSimpleName().equalsIgnoreCase("ErrnoException")) {
            return throwable.getMessage() != null && networkErrorPattern.matcher(throwable.getMessage()).find();
        }
        // A throwable that is not a RetrofitException, or one with no cause or no cause message,
        // returns false.
        return throwable instanceof RetrofitException && throwable.getCause() != null && throwable.getCause().getMessage() != null && (throwable.getCause().getMessage().contains("Failed to connect") || throwable.getCause().getMessage().contains("Unable to resolve host"));
    }
}
