/*
 * Static helpers that call ILogManager methods with false for the priority or force flag.
 */
package com.velbeno.gifshow.log;

import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;

/**
 * Calls to ILogManager with their default arguments.
 */
public final class ILogManagerKt {

  public static void sendLog(ILogManager iLogManager, String category, String info) {
    iLogManager.sendLog(category, info, false);
  }

  /**
   * recordEvent already applies the false flag itself, so this only forwards.
   */
  public static void recordEvent(ILogManager iLogManager, ClientStatEventWrapper reportEvent) {
    iLogManager.recordEvent(reportEvent);
  }

  public static void sendEvent(ILogManager iLogManager, ClientStatEventWrapper reportEvent) {
    iLogManager.sendEvent(reportEvent, false);
  }

}
