/*
 * Shows subclass content as a separate window added straight to the WindowManager. The constructor
 * fetches the WindowManager. getLayoutParams builds the window parameters on first use from
 * getWindowType, getPosition and getGravity. attach and detach add and remove the view, while the
 * attached flag stops repeat calls from reaching the WindowManager.
 */
package com.kwai.oversea.framework.widget.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.kwai.oversea.utility.util.LogUtils;
import com.velbeno.utility.AppConstants;

/**
 * 悬浮窗view
 *
 */

public abstract class FloatWindowView extends FrameLayout {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public Point position;
    /**
     * Becomes true only after addView returns normally, and false only after removeViewImmediate
     * does. A failing call is logged and leaves the flag as it was, so the next call tries again.
     */
    public boolean attached;


    public FloatWindowView(@NonNull Context context) {
        this(context, null);
    }

    public FloatWindowView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        // The parameters are built once and cached. Changes made later to position, gravity or
        // window type take effect only if layoutParams is first set back to null.
        if (layoutParams == null) {
            // NOT_TOUCH_MODAL and NOT_FOCUSABLE let touches outside the view and all key input
            // reach the windows behind it.
            layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    getWindowType(), WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH, PixelFormat.TRANSLUCENT);
            layoutParams.x = getPosition().x;
            layoutParams.y = getPosition().y;
            layoutParams.gravity = getGravity();
        }
        return layoutParams;
    }

    public int getGravity() {
        return Gravity.START | Gravity.TOP;
    }

    public void attach() {
        if (attached) {
            return;
        }
        try {
            windowManager.addView(this, getLayoutParams());
            attached = true;
        } catch (Exception e) {
            e.toString();
            int logLevel = AppConstants.LOG_LEVEL;
            LogUtils.logException(e);
        }

    }

    public void detach() {
        if (!attached) {
            return;
        }
        try {
            windowManager.removeViewImmediate(this);
            attached = false;
        } catch (Exception e) {
            e.toString();
            int logLevel = AppConstants.LOG_LEVEL;
            LogUtils.logException(e);
        }
    }

    /**
     * Picks the type by API level. Level 26 and up gets APPLICATION_OVERLAY, 23 to 25 gets
     * TYPE_PHONE, and anything older keeps TYPE_TOAST; for example, API 24 fails the first test
     * and passes the second.
     */
    public int getWindowType() {
        int type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return type;
    }


    public Point getPosition() {
        if (position == null) {
            position = new Point(0, 0);
        }
        return position;
    }
}
