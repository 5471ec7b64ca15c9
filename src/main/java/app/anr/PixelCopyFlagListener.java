package app.anr;

import android.view.PixelCopy;

import kotlin.jvm.internal.Ref;

/** Records whether the pixel copy succeeded and wakes the waiting thread. */
public final class PixelCopyFlagListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Ref.BooleanRef successFlag;

    public PixelCopyFlagListener(Ref.BooleanRef successFlag) {
        this.successFlag = successFlag;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // Any result other than SUCCESS leaves the flag unchanged. The waiter is woken
        // either way.
        if (copyResult == PixelCopy.SUCCESS) {
            successFlag.element = true;
        }

        Object lock = DeviceInfo.lock;
        synchronized (lock) {
            lock.notify();
        }
    }
}
