/*
 * Handles a record's timeout message by cancelling the record under the manager's lock, but only
 * if it is still the current or next one, so a stale timeout does nothing. Other message codes
 * return false.
 */
package app.toast.view;

import android.os.Handler;
import android.os.Message;

import com.kuaishou.android.toast.ToastManager;

public final class ToastTimeoutCallback implements Handler.Callback {
  public final ToastManager manager;

  public ToastTimeoutCallback(ToastManager manager) {
    this.manager = manager;
  }

  @Override
  public final boolean handleMessage(Message message) {
    switch (message.what) {
      case 0:
        ToastManager.ToastRecord record = (ToastManager.ToastRecord) message.obj;
        synchronized (manager.lock) {
          // 只处理仍在展示或排队中的记录
          if (manager.currentRecord == record || manager.nextRecord == record) {
            manager.cancelRecord(record);
          }
        }
        return true;

      default:
        return false;
    }
  }
}
