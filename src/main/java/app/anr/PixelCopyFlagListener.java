package app.anr;

import android.view.PixelCopy;

import kotlin.jvm.internal.Ref;

/** Records whether the pixel copy succeeded and wakes the waiting thread. */
public final class PixelCopyFlagListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Ref.BooleanRef successFlag;

    public PixelCopyFlagListener(Ref.BooleanRef obj) {
        this.successFlag = obj;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        Ref.BooleanRef b0 = this.successFlag;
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
