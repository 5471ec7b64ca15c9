package com.kwai.oversea.launch.initmodule;

import android.content.Context;

import com.velbeno.gifshow.log.LogManager;

import app.core3.AppInfo;
import app.logging2.EmptyLogListener;

import app.init.InitModule;

/**
 * Initialises LogManager with an empty log listener.
 */
public class LogManagerInitModule extends InitModule {

  @Override
  public void hookTelephonyService(Context context) {
      // There is no debugMode check here, so this runs in every build.
      LogManager.INSTANCE.init(context,new EmptyLogListener(), AppInfo.getApplication());
  }
}
