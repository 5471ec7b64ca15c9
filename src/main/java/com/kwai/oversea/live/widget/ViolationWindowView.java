/*
 * A centred, full-screen floating window that never takes input focus and lets pointer events
 * outside it pass to the windows behind.
 */
package com.kwai.oversea.live.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;

public class ViolationWindowView extends FloatWindowView {

    public ViolationWindowView(@NonNull Context context) {
        this(context, null);
    }

    public ViolationWindowView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViolationWindowView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        // Built once on the first call and then reused; the window type comes from getWindowType,
        // and with CENTER gravity the x and y from getPosition are offsets from the centre.
        // FLAG_SPLIT_TOUCH allows a multi-touch gesture to be split across windows.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    getWindowType(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH,
                    PixelFormat.TRANSLUCENT
            );
            layoutParams.x = getPosition().x;
            layoutParams.y = getPosition().y;
            layoutParams.gravity = getGravity();
        }
        return layoutParams;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
