package com.kwai.oversea.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;

/**
 * Overlay tip shown while the app is in the background and another app holds the microphone
 * (layout floatwindow_live_mic_occupy).
 */
public class LiveBackgroundPopup extends FloatWindowView {
    public LiveBackgroundPopup(@NonNull Context context) {
        super(context);
    }

    public LiveBackgroundPopup(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (!attached) {
            attach();
        }
    }

    /** Called 3 s after the tip was shown: takes it away again. */
    public void update() {
        if (attached) {
            detach();
        }
    }
}
