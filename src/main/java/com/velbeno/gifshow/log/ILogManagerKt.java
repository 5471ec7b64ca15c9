package com.velbeno.gifshow.log;

import com.kuaishou.client.log.stat.packages.nano.StatPackage;

/**
 * Calls to ILogManager with their default arguments.
 */
public final class ILogManagerKt {

  /**
   * Sends with priority false.
   */
  public static void sendLog(ILogManager iLogManager, String category, String info) {
    iLogManager.sendLog(category, info, false);
  }

  public static void recordEvent(ILogManager iLogManager, StatPackage reportEvent) {
    iLogManager.recordEvent(reportEvent);
  }

  /**
   * Sends with force false.
   */
  public static void sendEvent(ILogManager iLogManager, StatPackage reportEvent) {
    iLogManager.sendEvent(reportEvent, false);
  }

}
