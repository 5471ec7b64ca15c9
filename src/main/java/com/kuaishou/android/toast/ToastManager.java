/*
 * Keeps at most one current and one queued toast record, each pointing weakly at a toast's
 * Callback2; callers take lock before touching either slot. Timeouts are delayed messages on a
 * main-looper handler with the record as obj, handled by ToastTimeoutCallback, so cancelRecord and
 * scheduleTimeout can drop a record's pending message. showNext promotes the queued record and
 * asks its callback to show.
 */
package com.kuaishou.android.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.toast.view.ToastTimeoutCallback;

public final class ToastManager {

  public final static  ToastManager      INSTANCE = new ToastManager();
  public               ToastRecord       currentRecord;
  public               ToastRecord       nextRecord;
  public final         Object            lock     = new Object();
  public final         Handler           handler  = new Handler(Looper.getMainLooper(), new ToastTimeoutCallback(this));

  public interface Callback2 {
    void show();
    void dismiss();
  }

  public static class ToastRecord {
    public final WeakReference<Callback2> callback;
    public int duration;
    public ToastRecord(int duration, Callback2 callback) {
      // Weak, so a record does not keep its toast alive; isCurrent, isNext and showNext treat a
      // collected callback as absent.
      this.callback = new WeakReference<>(callback);
      this.duration = duration;
    }
  }

  public final boolean cancelRecord(ToastRecord record) {
    Callback2 callback = record.callback.get();
    if (callback != null) {
      // Timeout messages carry the record as obj, so using it as the token removes its pending
      // timeout.
      handler.removeCallbacksAndMessages(record);
      callback.dismiss();
      return true;
    }
    // False means the toast was already collected and nothing was dismissed.
    return false;
  }

  public final boolean isCurrent(Callback2 callback) {
    return currentRecord != null && callback != null && currentRecord.callback.get() == callback;
  }

  public final boolean isNext(Callback2 callback) {
    return nextRecord != null && callback != null && nextRecord.callback.get() == callback;
  }

  public final void scheduleTimeout(ToastRecord record) {
    // -2 never times out; positive values are milliseconds, -1 is short, anything else the default
    if (record.duration != -2) {
      long delay;
      // Example: 3000 waits 3000 ms, -1 waits 1500, and 0 or -5 wait 2000.
      if (record.duration > 0) {
        delay = record.duration;
      } else if (record.duration == -1) {
        delay = 1500;
      } else {
        delay = 2000;
      }
      // Any earlier timeout for the same record is dropped first, so rescheduling restarts the
      // countdown instead of adding a second one.
      handler.removeCallbacksAndMessages(record);
      handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay);
    }
  }

  public final void showNext() {
    if (nextRecord != null) {
      currentRecord = nextRecord;
      nextRecord = null;

      Callback2 callback = currentRecord.callback.get();
      if (callback != null) {
        callback.show();

      } else {
        // A collected toast leaves the slot empty instead of holding it.
        currentRecord = null;
      }
    }
  }
}
