/*
 * Keeps one shared record of app and activity state. Activity lifecycle callbacks maintain a list
 * of weak references to visible activities plus the last tracked one. The LifecycleOwner onStart
 * and onStop callbacks flip inBackground and announce foreground and background. Every event is
 * forwarded to the registered LifecycleListeners in registration order, and the launching and
 * activityCreated flags depend on the order in which the callbacks arrive. On pre-online builds a
 * shake detector is also created; its accelerometer listener is registered on resume and removed
 * on pause.
 */
package com.kwai.oversea.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.concurrent.AppExecutors;
import app.core3.AppInfo;
import app.util2.AppUtils;

import androidx.lifecycle.LifecycleOwner;

import com.kwai.oversea.utility.util.ShakeUtils;
import com.velbeno.utility.AppConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 跟踪 Activity 生命周期与应用前后台状态，并通知已注册的 LifecycleListener。
 */
public class ActivityContext implements Application.ActivityLifecycleCallbacks, androidx.lifecycle.DefaultLifecycleObserver {

  /**
   * Eagerly created sole instance; the private constructor keeps callers from creating others.
   */
  public static ActivityContext instance = new ActivityContext();
  /**
   * Starts true, so an activity created before the first onStart counts as a launch from the
   * background.
   */
  public boolean inBackground = true;
  public WeakReference<Activity> lastActivity;
  /**
   * Weak references let destroyed activities be collected. Cleared entries are pruned by
   * untrackActivity.
   */
  public List<WeakReference<Activity>> activityRefs = new ArrayList<>();
  public volatile boolean launching = false;
  public boolean activityCreated = false;
  /**
   * The list is static, so listeners added through addLifecycleListener are shared by every user
   * of the singleton.
   */
  public static List<LifecycleListener> lifecycleListeners = new ArrayList<>();
  public ShakeUtils shakeUtils;

  private ActivityContext() {

  }

  @Override
  public void onCreate(@NonNull LifecycleOwner owner) {
  }

  @Override
  public void onResume(@NonNull LifecycleOwner owner) {
    int debug = AppConstants.DEBUG;
  }

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {
  }

  @Override
  public void onStop(@NonNull LifecycleOwner owner) {
    int debug = AppConstants.DEBUG;
    // activityCreated is cleared so that a later start without a create can be told apart from a
    // fresh launch.
    this.inBackground = true;
    this.activityCreated = false;
    long elapsed = SystemClock.elapsedRealtime();
    boolean debugEnabled = AppExecutors.debugEnabled;
    Objects.requireNonNull(AppExecutors.SingletonHolder.INSTANCE);
    Iterator iterator = lifecycleListeners.iterator();
    while (iterator.hasNext()) {
      LifecycleListener listener = (LifecycleListener) iterator.next();
      listener.onBackground();
    }
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    int debug = AppConstants.DEBUG;
    this.inBackground = false;
    Iterator iterator = lifecycleListeners.iterator();
    while (iterator.hasNext()) {
      LifecycleListener listener = (LifecycleListener) iterator.next();
      listener.onForeground();
    }
  }

  public final void trackActivity(Activity activity) {
    // lastActivity is replaced only when a different activity arrives, and the list never gets a
    // duplicate: resuming A twice leaves a single entry for A.
    if (this.lastActivity == null || this.lastActivity.get() != activity) {
      this.lastActivity = new WeakReference(activity);
    }
    for (WeakReference reference : this.activityRefs) {
      if (reference.get() == activity) {
        return;
      }
    }
    this.activityRefs.add(new WeakReference(activity));
  }

  public final void untrackActivity(Activity activity) {
    if (activity == null) {
      return;
    }
    Iterator iterator = this.activityRefs.iterator();
    while (iterator.hasNext()) {
      WeakReference reference = (WeakReference) iterator.next();
      Activity tracked = (Activity) reference.get();
      // Cleared references are removed in the same pass, so entries for activities collected
      // without being untracked also disappear.
      if (tracked == activity || tracked == null) {
        iterator.remove();
      }
    }
  }

  public final void initShakeDetector() {
    if (AppUtils.isPreOnline()) {
      this.shakeUtils = new ShakeUtils(AppInfo.getApplication(), new talvenix.chrome.net.impl.CallbackAdapter(this));
    }
  }

  /**
   * Scans from the newest entry backwards, skipping collected ones. If none remain, it falls back
   * to lastActivity, which untracking never clears. Example: A resumed then paused, then B created
   * then paused, leaves the list empty, so B is returned.
   */
  public Activity getTopActivity() {
    for (int i = this.activityRefs.size() - 1; i >= 0; i--) {
      WeakReference reference = (WeakReference) this.activityRefs.get(i);
      if (reference.get() != null) {
        return (Activity) reference.get();
      }
    }
    return lastActivity == null ? null : (Activity) lastActivity.get();
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    this.trackActivity(activity);
    Iterator iterator = this.lifecycleListeners.iterator();
    while (iterator.hasNext()) {
      LifecycleListener listener = (LifecycleListener) iterator.next();
      listener.onActivityCreate(activity, savedInstanceState);
    }
    this.activityCreated = true;
    // An activity created while the app is in the background marks a launch. onActivityStarted
    // later clears launching only when no creation happened since the last onStop.
    if (this.inBackground) {
      this.launching = true;
    }
    // Runs on every creation and replaces any existing ShakeUtils on pre-online builds.
    initShakeDetector();
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Iterator iterator = lifecycleListeners.iterator();
    while (iterator.hasNext()) {
      LifecycleListener listener = (LifecycleListener) iterator.next();
      listener.onActivityDestroy(activity);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    this.untrackActivity(activity);
    Iterator iterator = this.lifecycleListeners.iterator();
    while (iterator.hasNext()) {
      ActivityContext.LifecycleListener listener = (ActivityContext.LifecycleListener) iterator.next();
      listener.onActivityPause(activity);
    }
    if (shakeUtils != null && shakeUtils.sensorManager != null) {
      shakeUtils.sensorManager.unregisterListener(shakeUtils);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    this.trackActivity(activity);
    Iterator iterator = this.lifecycleListeners.iterator();
    while (iterator.hasNext()) {
      ActivityContext.LifecycleListener listener = (ActivityContext.LifecycleListener) iterator.next();
      listener.onActivityResume(activity);
    }
    // The accelerometer is sampled at SENSOR_DELAY_GAME, and the listener is unregistered again in
    // onActivityPaused.
    if (this.shakeUtils == null) {
      this.initShakeDetector();
    }
    if (this.shakeUtils != null) {
      ShakeUtils shakeUtils = this.shakeUtils;
      SensorManager manager = (SensorManager) shakeUtils.context.getSystemService(Context.SENSOR_SERVICE);
      shakeUtils.sensorManager = manager;

      if (shakeUtils.sensorManager != null) {
        Sensor sensor = shakeUtils.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
          shakeUtils.sensorManager.registerListener(shakeUtils, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
      }
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    Iterator iterator = this.lifecycleListeners.iterator();
    while (iterator.hasNext()) {
      ActivityContext.LifecycleListener listener = (ActivityContext.LifecycleListener) iterator.next();
      listener.onActivityStarted();
    }
    this.trackActivity(activity);
    if (this.inBackground) {
      if (!this.activityCreated) {
        this.launching = false;
      }
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    this.untrackActivity(activity);
  }

  /**
   * Duplicates by equals are ignored, so a listener is notified once per event however often it is
   * added.
   */
  public static void addLifecycleListener(ActivityContext.LifecycleListener listener) {
    if (!lifecycleListeners.contains(listener)) {
      lifecycleListeners.add(listener);
    }

  }

  public interface LifecycleListener {

    void onActivityCreate(Activity activity, Bundle savedInstanceState);

    void onActivityDestroy(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityStarted();

    void onBackground();

    void onForeground();
  }

}
