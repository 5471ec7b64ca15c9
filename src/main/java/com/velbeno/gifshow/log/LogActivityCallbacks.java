/*
 * Forwards activity lifecycle callbacks to the shared LogManagerHolder.logManager as page events.
 * Both finishing and destroyed map to pageDestroyed, so an activity that finishes is reported
 * ended at both points.
 */
package com.velbeno.gifshow.log;

import android.app.Activity;
import android.os.Bundle;

import app.dialog.ActivityCallback;

public class LogActivityCallbacks extends ActivityCallback {

  @Override
  public void onActivityFinishing(Activity activity) {
    LogManagerHolder.logManager.pageDestroyed(activity);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    LogManagerHolder.logManager.pageCreated(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    LogManagerHolder.logManager.pageDestroyed(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    LogManagerHolder.logManager.pageStarted(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    LogManagerHolder.logManager.pageStopped(activity);
  }
}
