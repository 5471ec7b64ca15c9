/*
 * Builds and shows toasts from a ToastBuilder. show runs the first registered interceptor,
 * constructs a KSToast that inflates the toast layout off a fresh FrameLayout, and calls
 * showInternal when there is text. showInternal runs a DispatchTask on the main thread; if
 * PopupContext.application is unset, it instead retries later through ToastRunnable. Each toast's
 * callback posts show (0) and dismiss (1) messages to the shared main-thread handler, and
 * ToastScheduler triggers those callbacks. dismissCurrent frees the scheduler slot and detaches
 * the container. showOnActivity re-shows the current residual toast on another activity for its
 * remaining time. The static fields are shared by all toasts.
 */
package com.kwai.library.widget.popup.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

import app.toast.FadeScaleInAnimator;
import app.toast.FadeScaleOutAnimator;
import app.toast.ToastMessageHandler;
import app.toast.ToastRunnable;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.PopupContext;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.velbeno.utility.LogConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class KSToast {
    /**
     * Bound to the main looper, so callback messages are handled on the main thread whichever
     * thread sends them.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), ToastMessageHandler.INSTANCE);
    /**
     * show calls only the element at index 0. After it returns, the chain index must equal the
     * list size. With one interceptor the index is already 1 and passes; with two, the interceptor
     * must advance it to 2 or show throws IllegalStateException.
     */
    public static final List<ToastInterceptor> interceptors = new ArrayList<>();
    public static boolean isShowing = false;
    /**
     * Read by showOnActivity and FragmentToastListener. dismissCurrent sets it back to null.
     */
    public static KSToast current;
    public static Toast currentToast;
    public static ToastBuilder defaultBuilder;
    /**
     * The minimum remaining milliseconds a residual toast needs before showOnActivity carries it
     * over.
     */
    public static long defaultDuration = 1000;
    public static WeakReference<Runnable> runnableRef;
    /**
     * Static, so a single count covers initialisation retries for all toasts together.
     */
    public static int retryCount = 0;

    public int mode = 0;

    public View view;
    public final ToastBuilder builder;
    public final ToastScheduler.ToastCallback callback;
    /**
     * Measured on the elapsedRealtime clock. It is compared against getDuration to find the
     * remaining and elapsed display time.
     */
    public long showTime;
    public ViewGroup container;
    public ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    public KSToast(ToastBuilder builder) {
        this.builder = builder;
        // Each callback wraps this toast in a message with what 0 for show and 1 for dismiss. The
        // scheduler can therefore call it from any thread.
        this.callback = new ToastScheduler.ToastCallback() {
            @Override
            public void onShow() {
                handler.sendMessage(handler.obtainMessage(0, KSToast.this));
            }

            @Override
            public void dismiss() {
                handler.sendMessage(handler.obtainMessage(1, KSToast.this));
            }
        };

        // The context is the newest live activity, or else an application. Inflating with
        // attachToRoot false takes layout parameters from the container but leaves the view
        // unattached.
        final Context context = PopupContext.getContext();
        container = new FrameLayout(context);

        try {
            view = LayoutInflater.from(context).inflate(R.layout.toast_layout, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            // After logging, the exception is rethrown, so the constructor fails and show never
            // returns a toast.
            throw e;
        }
    }


    @NonNull
    public static <T extends KSToast> T show(@NonNull ToastBuilder builder) {
        KSToast toast;

        // Interceptors see a read-only view, so they cannot change the registered list while the
        // chain runs.
        final List<ToastInterceptor> interceptors = Collections.unmodifiableList(KSToast.interceptors);
        final InterceptorChainImpl interceptorChain = new InterceptorChainImpl(interceptors, builder);
        // The index is incremented before intercept is called. The size check therefore sees any
        // further advances the interceptor made.
        if (interceptorChain.index < interceptors.size()) {
            final ToastInterceptor interceptor = interceptors.get(interceptorChain.index++);
            final ToastBuilder intercepted = interceptor.intercept(interceptorChain);
            if (interceptorChain.index != interceptors.size()) {
                throw new IllegalStateException("interceptor " + interceptor + " must call proceed() exactly once");
            }
            builder = intercepted;
        }

        toast = new KSToast(Objects.requireNonNull(builder));
        // A toast with null or empty text is still built and returned, but never shown.
        if (!TextUtils.isEmpty(builder.text)) {
            toast.showInternal();
        }

        // The cast is unchecked. A caller that asks for a subclass gets a ClassCastException at
        // its own assignment.
        return (T) toast;
    }

    public static void showOnActivity(Activity activity, boolean fromFocusChange) {
        if (current != null && current.builder.residual) {
            // Remaining time equals full duration minus time already shown. For example, duration
            // code 0 gives 1500 ms; shown 300 ms ago, 1200 ms remain, which exceeds the 1000 ms
            // default, so the toast is carried over.
            long duration = current.getDuration() - (SystemClock.elapsedRealtime() - current.showTime);
            // Carrying over happens only when the toast's view was created on a different
            // activity, or when a focus change asked for it.
            if ((current.view.getContext() != activity || fromFocusChange) && duration > defaultDuration) {
                Objects.toString(activity);
                int logLevel = LogConfig.level;
                // The clone is shallow. Clearing containerView makes the copy get its own
                // container rather than reuse the old one.
                final ToastBuilder builder = current.builder.clone();
                builder.containerView = null;
                if (fromFocusChange) {
                    builder.isAddToWindow = true;
                }
                current.builder.outAnimatorCallback = null;
                builder.inAnimatorCallback = null;
                // The remaining time is above 1000, so it can never equal the 0, 1 or -2 codes.
                // getDuration and scheduleTimeout therefore treat it as literal milliseconds.
                builder.duration = (int) duration;
                show(builder);
            } else {
                Objects.toString(activity);
                int logLevel = LogConfig.level;
            }
        }
    }

    /**
     * 0 and 1 are the short and long codes, returning 1500 and 2000 ms, the same values
     * ToastScheduler uses. Any other value, including -2, is returned unchanged.
     */
    public long getDuration() {
        int duration = this.builder.duration;
        if (duration == 0) {
            return 1500;
        } else if (duration == 1) {
            return 2000;
        } else {
            return duration;
        }
    }

    /**
     * The scheduler slot is cleared, and the pending toast promoted, under the scheduler lock.
     * After that the container is detached. A successful window removal returns early; a failed
     * one falls through to removal from the container's parent.
     */
    public final void dismissCurrent() {
        final ToastScheduler scheduler = ToastScheduler.INSTANCE;
        synchronized (scheduler.lock) {
            if (scheduler.isCurrent(callback)) {
                scheduler.current = null;
                if (scheduler.next != null) {
                    scheduler.promoteNext();
                }
            }
        }

        if (builder.isAddToWindow) {
            final Activity windowActivity = builder.windowActivity;
            if (windowActivity != null) {
                boolean success;
                try {
                    windowActivity.getWindowManager().removeViewImmediate(container);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                if (success) {
                    builder.windowActivity = null;
                    int logLevel = LogConfig.level;
                    Objects.requireNonNull(builder);
                    current = null;
                    return;
                }
            }
            int logLevel = LogConfig.level;
        }

        builder.windowActivity = null;
        // A container that was never attached has no parent, so nothing is removed.
        final ViewParent parent = container.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.container);
        }
        Objects.requireNonNull(builder);

        current = null;
    }

    /**
     * If this toast still owns the scheduler's current record, its timeout is re-armed, and the
     * previous pending timeout is replaced.
     */
    public final void showNextPending() {
        final ToastScheduler scheduler = ToastScheduler.INSTANCE;
        synchronized (scheduler.lock) {
            if (scheduler.isCurrent(callback)) {
                scheduler.scheduleTimeout(scheduler.current);
            }
        }
    }

    public final void showInternal() {
        // A non-null application serves as the sign that popup initialisation has run.
        boolean isInit = PopupContext.application != null;
        if (isInit) {
            try {
                // The loop starts at index 2 to skip the innermost frames. Removing ".KSToast"
                // from the class name leaves the package name, so frames from this package are not
                // counted.
                final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                if (stackTrace.length >= 2) {
                    final Class<?> clazz = KSToast.class;
                    String contextPath = clazz.getCanonicalName();
                    if (contextPath != null) {
                        contextPath = contextPath.replace(".KSToast", "");
                    }
                    int logLevel = LogConfig.level;
                    int printCount = 0;
                    // Formats up to nine caller frames outside this package.
                    for (int i = 2; i < stackTrace.length; i++) {
                        final StackTraceElement ste = stackTrace[i];
                        if (ste == null) {
                            continue;
                        }

                        final String className = ste.getClassName();
                        if (contextPath == null || !className.startsWith(contextPath)) {
                            String.format("%s#%s:%d", className, ste.getMethodName(), ste.getLineNumber());
                            int frameLogLevel = LogConfig.level;
                            if (++printCount > 8) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Run at once on the main thread, or posted to the main handler from any other thread.
            final talvenix.chrome.base.task.DispatchTask showTask = new talvenix.chrome.base.task.DispatchTask(this);
            if (WidgetUtils.isOnMainThread()) {
                showTask.run();
            } else {
                WidgetUtils.mainHandler.post(showTask);
            }
        } else {
            // The popup context is not initialised yet, so showing is retried a few times.
            if (retryCount > 3) {
                int logLevel = LogConfig.level;
                return;
            }
            ++retryCount;
            long delay = retryCount * 500L;
            int logLevel = LogConfig.level;
            WidgetUtils.mainHandler.postDelayed(new ToastRunnable(this, 0), delay);
        }
    }

    /**
     * Shallow-clonable settings for one toast. The default duration of 1 is the long code, shown
     * for 2000 ms.
     */
    public static class ToastBuilder implements Cloneable {
        public int duration = 1;
        public CharSequence text;

        public Activity activity;
        public Drawable icon;
        public ViewGroup containerView;
        public boolean isAddToWindow;
        public boolean isOfficialToast;
        public boolean isAutoFocusChange;

        public ViewAddListener viewAddListener;

        public PopupInterface.PopupAnimator inAnimatorCallback = FadeScaleInAnimator.INSTANCE;
        public PopupInterface.PopupAnimator outAnimatorCallback = FadeScaleOutAnimator.INSTANCE;
        public boolean residual = true;
        public boolean speakText = true;
        public Activity windowActivity;

        /**
         * If the clone fails, a fresh default builder is returned and every field set on this one
         * is lost.
         */
        @Override
        public ToastBuilder clone() {
            try {
                return (ToastBuilder) super.clone();
            } catch (Exception e) {
            }
            return new ToastBuilder();
        }

        /**
         * Fields the builder does not have are printed as null so the output keeps a fixed set of
         * keys.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "mLayoutRes=" + R.layout.toast_layout +
                    ", mDuration=" + duration +
                    ", mText=" + text +
                    ", mActivity=" + activity +
                    ", mIcon=" + icon +
                    ", mToastBackground=" + null +
                    ", mContainerView=" + containerView +
                    ", mTag=" + null +
                    ", mIsAddToWindow=" + isAddToWindow +
                    ", mIsOfficialToast=" + isOfficialToast +
                    ", mIsAutoFocusChange=" + isAutoFocusChange +
                    ", mViewRemoveListener=" + null +
                    ", mViewAddListener=" + viewAddListener +
                    ", mTopFragmentExcludedListener=" + null +
                    ", mInAnimatorCallback=" + inAnimatorCallback +
                    ", mOutAnimatorCallback=" + outAnimatorCallback +
                    ", mResidual=" + residual +
                    ", mSpeakText=" + speakText +
                    ", mWindowActivity=" + windowActivity +
                    '}';
        }
    }

    public interface ViewRemoveListener {
        void onViewRemoved(@NonNull View view);
    }

    public interface ViewAddListener {
        void onViewAdded(@NonNull View view, @NonNull ToastBuilder builder);
    }

    public interface ToastShowDismissListener {
        void onShow(KSToast toast);
        void onDismiss(KSToast toast);
    }

    /**
     * Registered for a fragment manager with a container and a view. When a fragment detaches, the
     * listener unregisters itself. If the current toast still owns the scheduler slot and has been
     * shown for under a third of its duration, the view moves into the saved container. For
     * example, with duration code 0 (1500 ms), the cutoff is 500 ms.
     */
    public static class FragmentToastListener extends FragmentManager.FragmentLifecycleCallbacks {
        public final WeakReference<View> viewRef;
        public final WeakReference<ViewGroup> groupRef;

        public FragmentToastListener(ViewGroup group, View view) {
            viewRef = new WeakReference<>(view);
            groupRef = new WeakReference<>(group);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // Unregistering first means each registration reacts to only one detach.
            fm.unregisterFragmentLifecycleCallbacks(this);
            final KSToast toast = KSToast.current;
            if (toast != null) {
                final ToastScheduler scheduler = ToastScheduler.INSTANCE;
                final boolean isCurrent;
                // The lock is held only for the ownership check. The view move runs outside it.
                synchronized (scheduler.lock) {
                    isCurrent = scheduler.isCurrent(toast.callback);
                }
                if (isCurrent &&
                        (SystemClock.elapsedRealtime() - toast.showTime) <
                                (toast.getDuration() / 3)) {
                    final View targetView = viewRef.get();
                    final ViewGroup targetContainer = groupRef.get();
                    // The move happens only when the saved view is this toast's container and
                    // neither weak reference has been cleared.
                    if (targetContainer != null && targetView != null && toast.container == targetView) {
                        final ViewParent parent = targetView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(targetView);
                        }

                        // The value -1 is MATCH_PARENT, so the view fills the container in both
                        // directions.
                        targetContainer.addView(targetView, -1, -1);
                    }
                }
            }
        }
    }
}
