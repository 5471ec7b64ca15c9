/*
 * FrameLayout that can limit the width and height its children get when measured, using
 * bottomInset and rightInset read from styled attributes in each constructor. It also drops any
 * window insets listener when it leaves the window.
 */
package com.kwai.library.widget.popup.common;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;

import androidx.core.view.ViewCompat;

import res.Styleable;
import util.ActivityViewUtils;

public class PopupRootLayout extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Integer.MAX_VALUE, the default when the attribute is absent, disables the limit.
     */
    public int bottomInset = Integer.MAX_VALUE;
    public int rightInset = Integer.MAX_VALUE;

    /**
     * Cleared on detach, along with the view's own insets listener.
     */
    public androidx.core.view.OnApplyWindowInsetsListener insetsListener;

    public PopupRootLayout(@NonNull Context context) {
        super(context);
        this.loadAttributes(context, null, 0);
    }

    public PopupRootLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadAttributes(context, attrs, 0);
    }

    public PopupRootLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.loadAttributes(context, attrs, defStyleAttr);
    }

    private View getContentView() {
        // walk the wrapper chain up to the hosting activity
        Context context = getContext();
        Activity activity;
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity == null) return null;
        return ActivityViewUtils.findContentView(activity);
    }

    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.PopupRootLayout, defStyleAttr, 0);
        // Attribute index 0 gives bottomInset and index 1 gives rightInset.
        bottomInset = typedArray.getDimensionPixelSize(0, Integer.MAX_VALUE);
        rightInset = typedArray.getDimensionPixelSize(1, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int widthSpecSize = MeasureSpec.getSize(parentWidthMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(parentHeightMeasureSpec);
        // The insets act as the space left for the child. When the parent size exceeds rightInset,
        // the used width becomes size minus rightInset, e.g. 1080 - 800 = 280 used, so the child
        // gets 800 minus margins and padding. The caller's widthUsed is replaced, not added to,
        // and passes through unchanged when the size fits.
        int actualWidthUsed = widthSpecSize > rightInset ? widthSpecSize - rightInset : widthUsed;
        int actualHeightUsed = heightSpecSize > bottomInset ? heightSpecSize - bottomInset : heightUsed;
        super.measureChildWithMargins(child, parentWidthMeasureSpec, actualWidthUsed, parentHeightMeasureSpec, actualHeightUsed);
    }

    @Override
    public void onDetachedFromWindow() {
        insetsListener = null;
        // Removing the listener from the view too means the layout gets no insets callbacks
        // through it after detaching; a later attach needs a listener set again.
        ViewCompat.setOnApplyWindowInsetsListener(this, null);
        super.onDetachedFromWindow();
    }
}
