/*
 * A TextView showing elapsed time as HH:MM:SS from when it was first attached. Attaching starts a
 * self-reposting ticker aligned to whole seconds and detaching removes it; mStartTime survives
 * detach, so reattaching continues the count.
 */
package com.kwai.oversea.live.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class TextTimer extends TextView {
    public long mStartTime = 0L;
    public long currentTime;
    public boolean running;

    public TextTimer(Context context) {
        super(context);
    }

    public TextTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            updateText(TextTimer.this);
            long now = SystemClock.elapsedRealtime();
            // Delay to the next whole second of elapsedRealtime, e.g. now 12345 gives 655 ms; an
            // exact second gives 1000.
            long next = now + (1000 - now % 1000);
            postDelayed(mTicker, next - now);
        }
    };

    public static void updateText(TextTimer textTimer) {
        // Hidden or gone timers skip the text update but keep ticking.
        if (textTimer.getVisibility() == View.VISIBLE) {
            textTimer.currentTime = textTimer.getCurrentTimeMs();
            textTimer.setText(textTimer.getFormattedTime());
        }
    }

    private String getFormattedTime() {
        // Example: 3,725,000 ms gives 3725 s, then 05 s, 02 min and 01 h, shown as 01:02:05; hours
        // do not wrap, so 100 h prints three digits.
        long seconds = (currentTime - mStartTime) / 1000;
        int remainingSeconds = (int) (seconds % 60);
        seconds /= 60;
        int remainingMinutes = (int) (seconds % 60);
        seconds /= 60;
        int hours = (int) seconds;
        return String.format(Locale.ENGLISH,"%02d:%02d:%02d", hours, remainingMinutes, remainingSeconds);
    }

    public long getCurrentTimeMs() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running keeps a second attach from posting another ticker.
        if (!running) {
            running = true;
            if (mStartTime == 0L) {
                mStartTime = getCurrentTimeMs();
            }
            mTicker.run();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (running) {
            removeCallbacks(mTicker);
            running = false;
        }
    }
}
