/*
 * Static helpers shared by the popup widgets, built on one main-thread Handler and the resources
 * of PopupContext's context. Work can be deferred to the next global layout, or until a view has a
 * nonzero size, through a one-shot GlobalLayoutListener that holds its view weakly. Other helpers
 * add a full-screen translucent overlay window, show the soft keyboard, convert dp to pixels and
 * find the topmost resumed DialogFragment.
 */
package com.kwai.library.widget.popup.common;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.lang.ref.WeakReference;
import java.util.List;

public final class WidgetUtils {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ParamsConfigurator {
        void applyPopupLayout(WindowManager.LayoutParams layoutParams);
    }

    public static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Held weakly so a listener still waiting for layout does not keep the view alive; once
         * the view is collected the callback does nothing.
         */
        private final WeakReference<View> mTarget;
        private final Runnable mRunnable;
        private final boolean mCheckSize;

        public GlobalLayoutListener(@NonNull View target, Runnable runnable, boolean checkSize) {
            this.mTarget = new WeakReference<>(target);
            this.mRunnable = runnable;
            this.mCheckSize = checkSize;
        }

        @Override
        public void onGlobalLayout() {
            View target = (View) this.mTarget.get();
            if (target != null) {
                // With mCheckSize the listener keeps waiting through layouts until both sides are
                // above 0, then runs the task and removes itself, so each registration runs once.
                // If the runnable throws, the removal is skipped.
                if (!this.mCheckSize || target.getWidth() > 0 && target.getHeight() > 0) {
                    if (this.mRunnable != null) {
                        this.mRunnable.run();
                    }

                    ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }

                }
            }
        }
    }

    public static class ShowSoftInputRunnable implements Runnable {
        public final WeakReference<View> viewRef;

        public ShowSoftInputRunnable(View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            View targetView = viewRef.get();
            if (targetView == null) return;

            // Focus is requested first, since the input method shows the keyboard for the focused
            // view.
            targetView.requestFocus();
            InputMethodManager imm = (InputMethodManager) PopupContext.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }



    /**
     * Adds view as a full-screen translucent window built on a copy of the activity window's
     * attributes. extraFlags are OR'd in, and the configurator edits the
     * params last. A RuntimeException from addView, such as WindowManager.BadTokenException, gives
     * false.
     */
    public static boolean addOverlayView(@NonNull Activity activity, View view, int extraFlags, ParamsConfigurator paramsConfigurator) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = activity.getWindow();
        // Starting from the activity window's attributes keeps its flags and other settings, which
        // the lines below then override for size, type, format and gravity.
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.CENTER;

        if (extraFlags != 0) {
            lp.flags |= extraFlags;
        }

        // The configurator runs after all defaults and flags, so its edits win; it must not be
        // null.
        paramsConfigurator.applyPopupLayout(lp);

        try {
            activity.getWindowManager().addView(view, lp);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int dpToPx(float dp) {
        final float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 is 41.25,
        // plus 0.5 is 41.75, truncated to 41.
        return (int) (dp * density + 0.5f);
    }

    public static DialogFragment findTopDialogFragment(List<Fragment> fragmentList, TopFragmentExcludedListener listener, boolean recursive) {
        if (fragmentList == null) return null;
        // Walks backward from the last fragment, so later entries are checked first; only RESUMED
        // fragments not excluded by the listener count. A null list gives null.
        for (int i = fragmentList.size() - 1; i >= 0; --i) {
            Fragment fragment = fragmentList.get(i);
            if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                    && (listener == null || !listener.isExcluded(fragment))) {
                // Children are searched before the fragment itself, so a nested dialog wins over
                // its parent; the host check avoids asking an unattached fragment for its child
                // manager. If nothing matches, earlier siblings are tried.
                if (recursive && fragment.getHost() != null) {
                    FragmentManager fm = fragment.getChildFragmentManager();
                    DialogFragment dialogFragment = findTopDialogFragment(fm.getFragments(), listener, recursive);
                    if (dialogFragment != null) return dialogFragment;
                }
                if (fragment instanceof DialogFragment) {
                    return ((DialogFragment) fragment);
                }
            }
        }
        return null;
    }

    public static int getDimenPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    @NonNull
    public static Resources getResources() {
        return PopupContext.getContext().getResources();
    }


    public static boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Runs the task after the next global layout whatever the view's size; a null view or observer
     * does nothing.
     */
    public static void runOnNextLayout(View view, Runnable runnable) {
        if (view == null) return;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(view, runnable, false));
        }
    }

    public static void runWhenSized(View view, Runnable runnable) {
        if (view == null) return;
        // If the view already has both sides, the task runs synchronously before this method
        // returns; otherwise it waits for a sized layout.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            runnable.run();
        }
        else {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(view, runnable, true));
            }
        }
    }
}
