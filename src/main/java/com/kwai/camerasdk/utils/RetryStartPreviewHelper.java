/*
 * Holds back a start-preview request while the static isCameraUsing flag marks the camera busy,
 * polling on a Handler and finally starting anyway. requestStartPreview either starts at once or
 * arms a retry loop in which scheduleRetry posts retryRunnable every 200 ms to re-check the flag.
 * A RetryCallback published through retryCallbackRef lets onCameraReleased end the wait early.
 * Every start goes through startPreviewRunnable, which calls listener.execStartPreview.
 */
package com.kwai.camerasdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraErrorCode;

import java.lang.ref.WeakReference;

public class RetryStartPreviewHelper {
    private static final String TAG = "RetryStartPreviewHelper";
    private static final int MAX_RETRY_COUNT = 25;
    private static final int ALLOW_TO_WAIT_RETRY_COUNT = 20;

    /**
     * Static, so the lock and the in-use flag are shared by every helper instance; the volatile
     * flag lets handler-thread checks see updates without taking the lock.
     */
    public static Object cameraLock = new Object();
    public static volatile boolean isCameraUsing = false;

    /**
     * Weak, so publishing the callback does not keep this helper alive; each busy request
     * overwrites it, so only the latest requester is reachable.
     */
    public static WeakReference<RetryCallback> retryCallbackRef;
    public final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // isRetry is cleared when requestStartPreview starts directly, so a retry still queued
            // from an earlier request does nothing.
            if (!isRetry) {
                return;
            }
            if (isCameraBusy()) {
                scheduleRetry();
            } else {
                startPreviewRunnable.run();
            }
        }
    };
    // 直接执行操作
    public Runnable startPreviewRunnable;
    public final RetryCallback retryCallback = new RetryCallback() {
        @Override
        public void onCameraReleased() {
            // Pending posts are removed first so that re-checking now does not leave a second,
            // delayed attempt queued behind it.
            handler.removeCallbacks(retryRunnable);
            handler.removeCallbacks(startPreviewRunnable);
            runOnHandler(retryRunnable);
        }
    };
    public RetryStartPreviewHelperListener listener;
    public boolean noRetry;
    public Handler handler;
    public volatile boolean isRetry;
    public int retryTimes;

    public RetryStartPreviewHelper(RetryStartPreviewHelperListener listener, Handler handler, boolean noRetry) {
        this.listener = listener;
        this.handler = handler;
        this.noRetry = noRetry;
        startPreviewRunnable = new Runnable() {
            @Override
            public void run() {
                if (RetryStartPreviewHelper.this.listener != null) {
                    if (isCameraUsing) {
                        Log.e(TAG, "Camera is using!!!");
                    }
                    Log.d(TAG, "mStartPreviewRunnable execStartPreview");
                    RetryStartPreviewHelper.this.listener.execStartPreview();
                }
            }
        };
    }

    public final void runOnHandler(Runnable runnable) {
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * With noRetry set this is never true, so every request starts immediately.
     */
    public final boolean isCameraBusy() {
        return isCameraUsing && !noRetry;
    }

    public void requestStartPreview() {
        Log.i(TAG, "requestStartPreview");
        synchronized (cameraLock) {
            if (isCameraBusy()) {
                isRetry = true;
                retryTimes = 0;
                // The flag is checked again before publishing, so the callback is exposed only
                // while the camera is still marked in use.
                synchronized (cameraLock) {
                    if (isCameraUsing) {
                        retryCallbackRef = new WeakReference<RetryCallback>(retryCallback);
                    }
                }
                scheduleRetry();
            } else {
                isRetry = false;
                retryTimes = 0;
                // This path runs the start on the calling thread rather than posting it, after
                // cancelling any queued retry or start.
                handler.removeCallbacks(retryRunnable);
                handler.removeCallbacks(startPreviewRunnable);
                startPreviewRunnable.run();
            }
        }
    }

    public final boolean scheduleRetry() {
        Log.d(TAG, "startPreviewDelay mIsRetry = " + isRetry + " sIsCameraUsing = " + isCameraUsing + " mRetryTimes = " + retryTimes + "!!!!!!!!!!!!!!");
        // If the camera stays busy, calls 1 to 20 each queue retryRunnable; call 21 queues the
        // start instead, so it runs after about 21 × 200 ms = 4.2 s. Nothing later queues another
        // retry, so counts 22 to 25 are never reached in that case.
        if (!isRetry || retryTimes >= MAX_RETRY_COUNT) {
            return false;
        }
        retryTimes++;
        handler.removeCallbacks(retryRunnable);
        handler.removeCallbacks(startPreviewRunnable);

        // Once busy has lasted past 20 attempts, or the camera is free, the start is posted even
        // if the camera is still in use; startPreviewRunnable then only logs an error.
        if (isCameraBusy() && retryTimes <= ALLOW_TO_WAIT_RETRY_COUNT) {
            handler.postDelayed(retryRunnable, 200);
        } else {
            handler.postDelayed(startPreviewRunnable, 200);
        }
        return true;
    }

    public interface RetryStartPreviewHelperListener {
        void execOpenCameraFailed(CameraErrorCode cameraInfo, Exception exception);
        void execStartPreview();
    }

    public interface RetryCallback {
        void onCameraReleased();
    }
}
