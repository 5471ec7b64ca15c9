/*
 * A single shared scheduler holding one current and one pending ToastRecord; callers synchronize
 * on lock before reading or changing them. Records hold their callback weakly, so a collected
 * callback makes its record inert. scheduleTimeout posts a delayed what-0 message carrying the
 * record, which ToastQueueHandler handles. promoteNext moves the pending record to current and
 * calls its onShow. dismissRecord cancels the record's messages and calls dismiss.
 */
package com.kwai.library.widget.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.toast.ToastQueueHandler;

import com.velbeno.utility.LogConfig;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ToastScheduler {
    private static final int LONG_DURATION_MS = 2000;
    private static final int SHORT_DURATION_MS = 1500;
    public static final ToastScheduler INSTANCE = new ToastScheduler();

    public final Handler handler;
    public final Object lock;

    public ToastRecord current;

    public ToastRecord next;

    public ToastScheduler() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), new ToastQueueHandler(this));
    }

    /**
     * Returns true only when the callback is still alive. The record serves as the token, so any
     * pending timeout for it is cancelled before dismissing.
     */
    public boolean dismissRecord(ToastRecord record) {
        final ToastCallback callback = record.callbackRef.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(record);
            callback.dismiss();
            int logLevel = LogConfig.level;
            return true;
        } else {
            int logLevel = LogConfig.level;
        }
        return false;
    }

    /**
     * Durations are mapped as 0 to 1500 ms, 1 to 2000 ms, and any other value up to 1 (such as -1)
     * also to 2000 ms. Values above 1, such as 3000, are used as milliseconds.
     */
    public void scheduleTimeout(ToastRecord record) {
        int ms = record.duration;
        // A duration of -2 is never timed out.
        if (ms == -2) {
            return;
        }
        if (ms <= 1) {
            if (ms == 0) {
                ms = SHORT_DURATION_MS;
            } else {
                final int duration = LONG_DURATION_MS;
                ms = duration;
            }
        }
        // Earlier messages for the record are removed first, so re-arming replaces a timeout
        // rather than adding a second one.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), ms);
    }

    /**
     * Compares by identity. A null callback, a missing pending record, or a collected callback
     * never matches.
     */
    public boolean isNext(ToastCallback callback) {
        return next != null
                && callback != null
                && next.callbackRef.get() == callback;
    }

    /**
     * Expects the caller to hold lock, as dismissCurrent does. If the pending callback has been
     * collected, current is left null and the pending record is dropped.
     */
    public void promoteNext() {
        if (next != null) {
            current = next;
            next = null;

            final ToastCallback callback = current.callbackRef.get();
            if (callback != null) {
                callback.onShow();
            } else {
                current = null;
            }
            Objects.toString(current);
            int logLevel = LogConfig.level;
        }
    }

    /**
     * Same identity rule as isNext, applied to the current record.
     */
    public boolean isCurrent(ToastCallback callback) {
        return current != null
                && callback != null
                && current.callbackRef.get() == callback;
    }


    /**
     * Pairs a weakly held callback with a duration code or millisecond value, which
     * scheduleTimeout interprets.
     */
    public static class ToastRecord {
        public final WeakReference<ToastCallback> callbackRef;

        public int duration;

        public ToastRecord(int initDuration, ToastCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = initDuration;
        }
    }

    public interface ToastCallback {
        void onShow();

        void dismiss();
    }
}
