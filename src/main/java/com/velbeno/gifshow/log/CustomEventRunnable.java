/*
 * Wraps one key/value pair in a custom event inside a fresh event package and, when run, hands it
 * to the page logger, so the event is built and sent on whichever thread runs it.
 */
package com.velbeno.gifshow.log;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

public final class CustomEventRunnable implements Runnable {

  public final PageLogState logger;
  public final String key;
  public final String value;
  public final boolean forceFlush;

  public CustomEventRunnable(PageLogState logger, String key, String value, boolean forceFlush) {
    this.logger = logger;
    this.key = key;
    this.value = value;
    this.forceFlush = forceFlush;
  }

  @Override
  public final void run() {
    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
    ClientEvent.CustomEvent event = new ClientEvent.CustomEvent();
    eventPackage.customEvent = event;
    event.key = key;
    event.value = value;
    // forceFlush goes to sendEvent unchanged.
    logger.sendEvent(logger.createReportEvent(eventPackage), forceFlush);
  }
}
