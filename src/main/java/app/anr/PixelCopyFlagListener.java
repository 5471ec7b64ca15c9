package app.anr;

import android.view.PixelCopy;

import lq.b0_2;

/** Records whether the pixel copy succeeded and wakes the waiting thread. */
public final class PixelCopyFlagListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final b0_2 successFlag;

    public PixelCopyFlagListener(b0_2 obj) {
        this.successFlag = obj;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        b0_2 b0 = this.successFlag;
        // 0 is PixelCopy.SUCCESS; any other result leaves the flag unchanged. The waiter is woken
        // either way.
        if (i == 0) {
            b0.element = true;
        }

        Object lock = DeviceInfo.lock;
        synchronized (lock) {
            lock.notify();
        }
    }
}
