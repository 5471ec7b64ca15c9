/*
 * Fetches the ILogManager singleton, publishes it in LogManagerHolder.logManager, then initialises
 * it with the attach context, an EmptyLogListener and the application.
 */
package com.kwai.oversea.launch.initmodule;

import android.content.Context;

import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;

import app.core3.AppInfo;
import app.logging2.EmptyLogListener;

import app.init.InitModule;

import singleton.Singleton;

/**
 * Initialises the log manager with an empty log listener.
 */
public class LogManagerInitModule extends InitModule {

  @Override
  public void onAttach(Context context) {
      ILogManager logManager = Singleton.get(ILogManager.class);
      LogManagerHolder.logManager = logManager;
      logManager.init(context, new EmptyLogListener(), AppInfo.getApplication());
  }
}
