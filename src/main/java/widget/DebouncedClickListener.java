package widget;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on one click and drops the clicks that follow it within
 * MIN_INTERVAL_MS (a double tap opens one page, not two).
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;

    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
