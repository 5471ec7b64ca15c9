/*
 * Builds and shows in-app toasts: show() passes the options through the registered interceptors,
 * builds a KSToast whose layout is inflated from the application context, and runs a DispatchTask
 * for it on the main thread when the text is non-empty. Each toast reaches ToastManager through
 * its Callback2, whose show and dismiss calls become messages 0 and 1 on mainHandler.
 * removeFromParent frees the manager's current slot and promotes the queued record, while
 * scheduleDismiss starts the timeout only for the current toast; both hold the manager's lock.
 * relaunchOnActivity shows the toast held in current again for whatever time it has left.
 */
package com.kuaishou.android.toast;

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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.kwai.kibt.livepartner.game.R;

import app.ui.activity.AnimatorListenerBinder;
import app.ui.activity.AppContextHolder;
import app.ui.activity.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.toast.view.ToastEnterAnimation;
import app.toast.view.ToastExitAnimation;
import app.toast.view.ToastHandler;

import talvenix.chrome.base.task.DispatchTask;

public class KSToast {
  /**
   * Main-looper handler whose messages are handled by ToastHandler; the callback built in the
   * constructor sends it message 0 or 1 with the toast as obj.
   */
  public static final                              Handler                       mainHandler     = new Handler(Looper.getMainLooper(), ToastHandler.INSTANCE);
  /**
   * Milliseconds; relaunchOnActivity shows a toast again only when more than this much of its time
   * remains.
   */
  public static                                    long                          defaultDuration = 1000;
  public static                                    ToastOptions                defaultOptions;
  /**
   * Weakly held toast read by relaunchOnActivity; a null field or a collected toast means there is
   * nothing to relaunch.
   */
  public static                                    WeakReference<KSToast>      current;
  /**
   * Shared mutable list; show reads it through an unmodifiable view.
   */
  public static final                              List<Interceptor>           interceptors    = new ArrayList<>();
  public final                                     ToastManager.Callback2      callback;
  public final                                     ToastOptions                 options;
  public                                           long                          showTime;
  public                                           View                          view;
  public                                           ViewGroup                     rootLayout;

  @NonNull
  public static <T extends KSToast> T show(@NonNull ToastOptions options) {

    // Interceptor: the first one is run here and must pass through the chain exactly once
    List<Interceptor> list = Collections.unmodifiableList(interceptors);
    Chain chain = new Chain(list, options);
    // With an empty list the options are used as given. Otherwise only the first interceptor is
    // called here, and it has to drive the chain to the end: with three interceptors the index is
    // 1 when it starts and must be 3 when it returns, or IllegalStateException is thrown.
    if (chain.index < list.size()) {
      Interceptor interceptor = list.get(chain.index++);
      ToastOptions intercepted = interceptor.intercept(chain);
      if (chain.index != list.size()) {
        throw new IllegalStateException("interceptor " + interceptor + " must call proceed() exactly once");
      }
      options = intercepted;
    }

    // An interceptor that returns null fails here, before any toast is built.
    Objects.requireNonNull(options);
    KSToast toast = new KSToast(options);
    // A toast with null or empty text is still built and returned, but it is never dispatched.
    if (!TextUtils.isEmpty(options.text)) {

      Runnable run = new DispatchTask(toast);
      // Runs inline when already on the main thread; otherwise it is posted, so the dispatch
      // always happens on the main thread.
      if (ThreadUtils.isMainThread()) {
        run.run();
      } else {
        ThreadUtils.MAIN_HANDLER.post(run);
      }
    }
    return (T) toast;
  }

  public static void relaunchOnActivity(Activity activity) {
    KSToast toast = null;
    if (current != null) {
      toast = current.get();
    }
    if (toast == null) {
      return;
    }
    long duration = toast.options.duration;
    // -1 stands for the short duration, 0 for the default one
    if (duration == -1) {
      duration = 1500;
    } else if (duration == 0) {
      duration = 2000;
    }
    // Subtracts the time already shown: a default toast (2000) shown 800 ms ago has 1200 left,
    // which beats a defaultDuration of 1000, so it is shown again if its view's context is not
    // this activity.
    duration -= (SystemClock.elapsedRealtime() - toast.showTime);
    if (toast.view.getContext() != activity && duration > defaultDuration) {
      ToastOptions newOptions = toast.options.clone();
      // Clearing container and showListener lets the copy attach on its own and skip the enter
      // animation.
      newOptions.container = null;
      toast.options.exitAnimation = null;
      newOptions.showListener = null;
      // The remaining time is positive here, so ToastManager.scheduleTimeout reads it as plain
      // milliseconds.
      newOptions.duration = (int) duration;
      show(newOptions);
    }
  }

  public KSToast(ToastOptions options) {
    this.options = options;

    // Manager callbacks are forwarded to the main-thread handler (0 = show, 1 = dismiss)
    callback = new ToastManager.Callback2() {
      @Override
      public void show() {
        mainHandler.sendMessage(mainHandler.obtainMessage(0, KSToast.this));
      }

      @Override
      public void dismiss() {
        mainHandler.sendMessage(mainHandler.obtainMessage(1, KSToast.this));
      }
    };

    Context context = AppContextHolder.getContext();
    rootLayout = new FrameLayout(context);
    // attachToRoot is false, so rootLayout only supplies layout params; the view is not added to
    // it here.
    view = LayoutInflater.from(context)
        .inflate(R.layout.toast_layout, rootLayout, false);
  }

  /**
   * duration follows the encoding read by ToastManager.scheduleTimeout: positive milliseconds, -1
   * short, -2 never, anything else (including the default 0) the default length.
   */
  public static class ToastOptions implements Cloneable {
    public CharSequence text;
    public Drawable icon;
    public int duration = 0;
    public AnimatorListenerBinder showListener = ToastEnterAnimation.VARIANT_0;
    public AnimatorListenerBinder exitAnimation = ToastExitAnimation.VARIANT_0;
    public ViewGroup container;

    @Override
    public ToastOptions clone() {
      ToastOptions options;
      try {
        options = (ToastOptions) super.clone();
      } catch (Exception exception) {
        options = new ToastOptions();
      }
      return options;
    }
  }

  public final void removeFromParent() {
    // Manage: free the current slot and show the queued toast, if any
    ToastManager manager = ToastManager.INSTANCE;
    // Only the current toast may free the slot, so removing a queued or already replaced toast
    // leaves the manager untouched.
    synchronized (manager.lock) {
      if (manager.isCurrent(callback)) {
        manager.currentRecord = null;
        if (manager.nextRecord != null) {
          manager.showNext();
        }
      }
    }

    // Remove
    ViewParent parent = rootLayout.getParent();
    // The view is detached whether or not this toast was current.
    if (parent instanceof ViewGroup)
      ((ViewGroup) parent).removeView(rootLayout);
  }

  public final void scheduleDismiss() {
    ToastManager manager = ToastManager.INSTANCE;
    synchronized (manager.lock) {
      // A toast that is not current (queued, replaced or already removed) starts no timer.
      if (manager.isCurrent(callback)) {
        manager.scheduleTimeout(manager.currentRecord);
      }
    }
  }

  public interface ViewAddListener {
    void onViewAdded(@NonNull View view, @NonNull ToastOptions options);
  }

  public interface ViewRemoveListener {
    void onViewRemoved(@NonNull View view);
  }

  public interface ViewBuildListener {
    View onViewBuild();
  }
}
