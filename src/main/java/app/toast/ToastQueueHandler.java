/*
 * Handles message 0 on the scheduler's handler. The record in message.obj is dismissed only if,
 * under the scheduler's lock, it is still the current or next record. Any other code returns false
 * for the Handler's own handling.
 */
package app.toast;

import android.os.Handler;
import android.os.Message;

import com.kwai.library.widget.popup.toast.ToastScheduler;
import com.velbeno.utility.AppConstants;

import java.util.Objects;

public final class ToastQueueHandler implements Handler.Callback {
    public final ToastScheduler toastManager;

    public ToastQueueHandler(ToastScheduler toastManager) {
        this.toastManager = toastManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ToastScheduler scheduler = this.toastManager;
        Objects.requireNonNull(scheduler);
        boolean handled;
        if (message.what != 0) {
            handled = false;
        } else {
            ToastScheduler.ToastRecord record = (ToastScheduler.ToastRecord) message.obj;
            synchronized (scheduler.lock) {
                // This compares references, so a message for a record that has already been
                // replaced is ignored but still counts as handled.
                if (scheduler.current == record || scheduler.next == record) {
                    scheduler.dismissRecord(record);
                    int logLevel = AppConstants.logLevel;
                }
                handled = true;
            }
        }
        return handled;
    }
}
