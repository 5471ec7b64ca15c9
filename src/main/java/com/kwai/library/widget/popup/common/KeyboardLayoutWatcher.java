/*
 * Detects the soft keyboard appearing or disappearing by comparing the window's visible frame
 * height on each global layout pass against a stored baseline. Both the view and the listener are
 * held weakly, so once either is collected every pass returns without reporting anything.
 */
package com.kwai.library.widget.popup.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * 键盘显示或隐藏监听器
 */
public final class KeyboardLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<View> viewRef;
    public final WeakReference<KeyboardVisibilityUtils.OnKeyboardVisibilityListener> listenerRef;

    /**
     * Last accepted visible frame height, used as the baseline; 0 means nothing is recorded yet,
     * so the first pass only stores the height.
     */
    public int previousHeight;

    public KeyboardLayoutWatcher(
            WeakReference<View> viewRef,
            WeakReference<KeyboardVisibilityUtils.OnKeyboardVisibilityListener> listenerRef) {
        this.viewRef = viewRef;
        this.listenerRef = listenerRef;
    }

    @Override
    public void onGlobalLayout() {
        View root = viewRef.get();
        KeyboardVisibilityUtils.OnKeyboardVisibilityListener listener = listenerRef.get();
        if (root == null || listener == null) {
            return;
        }
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();

        if (previousHeight == 0) {
            previousHeight = visibleHeight;
        } else if (previousHeight != visibleHeight) {
            // 获取根视图的高度, 若可视区域变大或变小超过 1/4 则识别为键盘显示或隐藏
            int rootHeight = root.getHeight();

            // Only a change larger than a quarter of the root view's height counts; smaller ones
            // keep the old baseline. Example: baseline 2000, visible 1200 and root 2200 give 800 >
            // 550, so onKeyboardShow(800) is called and the baseline becomes 1200.
            if (previousHeight - visibleHeight > rootHeight / 4) {
                // 键盘显示
                int keyboardHeight = previousHeight - visibleHeight;
                listener.onKeyboardShow(keyboardHeight);
                previousHeight = visibleHeight;
            } else if (visibleHeight - previousHeight > rootHeight / 4) {
                // 键盘隐藏
                int keyboardHeight = visibleHeight - previousHeight;
                listener.onKeyboardHide(keyboardHeight);
                previousHeight = visibleHeight;
            }
        }
    }
}
