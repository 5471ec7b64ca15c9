/*
 * A floating window that the user drags by its stream container, saving where it is left.
 * onInterceptTouchEvent watches gestures that start inside streamContainer, recording the touch
 * offset on DOWN and claiming the gesture once the finger passes the slop, after which
 * onTouchEvent moves the window on each MOVE. updatePosition writes the position to the window
 * manager and to shared preferences, and getPosition reads it back with a 16dp default.
 * dragHelper, built in onFinishInflate, holds the drag state both touch methods share, so the view
 * must be inflated before it is attached or touched.
 */
package com.kwai.oversea.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;

import app.util2.AppUtils;

import app.core3.AppInfo;

import java.util.Objects;

import live.FloatView;
import live.FloatViewController;

import app.storage.DefaultPreferences;

public class LiveControllerFloatWindowView extends FloatWindowView implements FloatViewController.FloatCallback {
    /**
     * Created in onFinishInflate; holds the start, last and dragging state across touch events.
     */
    public FloatViewController dragHelper;
    public View streamContainer;
    /**
     * Reused on every intercept call to hold streamContainer's bounds.
     */
    public final Rect hitRect = new Rect();
    /** Whether the screen is in landscape; set on configuration changes. */
    public boolean landscape;

    public LiveControllerFloatWindowView(@NonNull Context context) {
        super(context);
    }

    public LiveControllerFloatWindowView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveControllerFloatWindowView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Receives the rest of a gesture once interception has claimed it; each MOVE places the
        // window at the raw position minus the start offset stored on DOWN.
        FloatViewController controller = dragHelper;
        Objects.requireNonNull(controller);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) (event.getRawX() - controller.startX);
            int y = (int) (event.getRawY() - controller.startY);
            updatePosition(x, y);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        dragHelper = new FloatViewController(getContext(), this);
        streamContainer = findViewById(R.id.live_stream_float_container);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only touches inside streamContainer can start a drag; others go straight to the default
        // intercept logic.
        streamContainer.getHitRect(hitRect);
        if (hitRect.contains((int) event.getX(), (int) event.getY())) {
            FloatViewController controller = dragHelper;
            Objects.requireNonNull(controller);
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                // The window is placed below the status bar (beside it in landscape), so that bar
                // is added to the finger's spot. Example: with a 20 px bar, landscape gives
                // offsetX 20 and offsetY 0, portrait not full screen gives 0 and 20, full-screen
                // portrait gives 0 and 0.
                int offsetX = landscape ? controller.statusBarHeight : 0;
                int offsetY = !controller.isOffScreenTop && !landscape ? controller.statusBarHeight : 0;
                controller.isDragging = false;
                // startX/startY are the finger's spot inside the window plus the offset, so rawX
                // minus startX is the new window x.
                controller.startX = event.getX() + offsetX;
                controller.startY = event.getY() + offsetY;
                controller.lastX = event.getRawX() - controller.startX;
                controller.lastY = event.getRawY() - controller.startY;
            } else if (action == MotionEvent.ACTION_UP) {
                controller.isDragging = false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                int x = (int) (event.getRawX() - controller.startX);
                int y = (int) (event.getRawY() - controller.startY);
                // Once dragging, later MOVEs no longer reach this method because the view receives
                // them in onTouchEvent.
                if (!controller.isDragging) {
                    // A drag starts once the finger has moved more than this many pixels
                    float slop = 5;
                    // Example: with lastX 100, a target x of 104 stays within the slop while 106
                    // starts the drag.
                    if (Math.abs(x - controller.lastX) > slop || Math.abs(y - controller.lastY) > slop) {
                        controller.isDragging = true;
                        updatePosition(x, y);
                        controller.lastX = x;
                        controller.lastY = y;
                    }
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                controller.isDragging = false;
            }
            // Returning true once dragging takes the gesture away from the children.
            return controller.isDragging || super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public Point getPosition() {
        // -1 marks an unset coordinate and falls back to 16dp, e.g. nothing saved gives (16dp,
        // 16dp) and a saved x of 120 with no y gives (120, 16dp); a window really saved at -1 is
        // also read as unset.
        SharedPreferences prefs = DefaultPreferences.prefs;
        int savedX = prefs.getInt("livepartner_float_message_x", -1);
        int savedY = prefs.getInt("livepartner_float_message_y", -1);
        int x = savedX == -1 ? AppUtils.getDimensionPixelSize2(R.dimen.dimen_16dp) : savedX;
        int y = savedY == -1 ? AppUtils.getDimensionPixelSize2(R.dimen.dimen_16dp) : savedY;
        return new Point(x, y);
    }

    /**
     * Moves the window and stores both coordinates; it runs on every drag step, so each step makes
     * two preference writes.
     */
    public void updatePosition(int x, int y) {
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(this, layoutParams);
        SharedPreferences.Editor xEditor = DefaultPreferences.prefs.edit();
        xEditor.putInt("livepartner_float_message_x", x);
        xEditor.apply();
        SharedPreferences.Editor yEditor = DefaultPreferences.prefs.edit();
        yEditor.putInt("livepartner_float_message_y", y);
        yEditor.apply();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on dragHelper from onFinishInflate; a view built without inflation has none here.
        dragHelper.updateFloatView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the static floatView shared through FloatViewController: its view is removed from
        // the window manager before the reference is dropped, and the off-screen flag is reset for
        // the next attach.
        FloatViewController floatViewController = dragHelper;
        Objects.requireNonNull(floatViewController);
        FloatView floatView = FloatViewController.floatView;
        if (floatView != null) {
            ((WindowManager) AppInfo.getApplication().getSystemService(Context.WINDOW_SERVICE)).removeView(floatView.view);
            floatView.view = null;
        }
        FloatViewController.floatView = null;
        floatViewController.isOffScreenTop = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // landscape is only refreshed once dragHelper exists, that is after inflation.
        if (dragHelper != null) {
            int orientation = getResources().getConfiguration().orientation;
            // Anything other than a portrait orientation counts as landscape
            landscape = orientation != 1 && orientation != 9 && orientation != 7 && orientation != 12;
        }
    }
}
