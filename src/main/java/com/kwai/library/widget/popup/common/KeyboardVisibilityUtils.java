package com.kwai.library.widget.popup.common;

import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class KeyboardVisibilityUtils {
    public interface OnKeyboardVisibilityListener {
        /**
         * Invoked when the keyboard pops up.
         */
        void onKeyboardShow(int keyboardHeight);

        /**
         * Invoked when the keyboard closes.
         */
        void onKeyboardHide(int viewOffset);
    }

    /**
     * Maps each keyboard listener to the layout listener registered for it. Keys are weak, so the
     * map alone does not keep a listener alive.
     */
    public final static WeakHashMap<OnKeyboardVisibilityListener, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new WeakHashMap<>();
}
