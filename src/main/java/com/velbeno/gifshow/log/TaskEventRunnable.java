/*
 * When run, fills a caller-supplied task event with the captured action, status, packages and
 * other fields, wraps it in a new event package, and sends it through the page logger. A listener,
 * if present, receives the package before it is sent, on the same thread. forceFlush is passed on
 * to sendEvent unchanged.
 */
package com.velbeno.gifshow.log;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import app.wire.DeviceStateMessage;
import app.proto.nano.MainMessage;

import java.util.UUID;

public final class TaskEventRunnable implements Runnable {

  public final PageLogState logger;
  public final ClientEvent.TaskEvent taskEvent;
  public final int action;
  public final String action2;
  public final int status;
  public final ClientEvent.ResultPackage resultPackage;
  public final DeviceStateMessage contentPackage;
  public final String sessionId;
  public final int trigger;
  public final MainMessage taskDetailPackage;
  public final ClientEvent.ElementPackage elementPackage;
  public final float ratio;
  public final String contentWrapper;
  public final EventListener listener;
  public final boolean forceFlush;

  public TaskEventRunnable(PageLogState logger, ClientEvent.TaskEvent taskEvent,
      int action, String action2, int status,
      ClientEvent.ResultPackage resultPackage,
      DeviceStateMessage contentPackage, String sessionId, int trigger,
      MainMessage taskDetailPackage, ClientEvent.ElementPackage elementPackage,
      float ratio, String contentWrapper, EventListener listener, boolean forceFlush) {
    this.logger = logger;
    this.taskEvent = taskEvent;
    this.action = action;
    this.action2 = action2;
    this.status = status;
    this.resultPackage = resultPackage;
    this.contentPackage = contentPackage;
    this.sessionId = sessionId;
    this.trigger = trigger;
    this.taskDetailPackage = taskDetailPackage;
    this.elementPackage = elementPackage;
    this.ratio = ratio;
    this.contentWrapper = contentWrapper;
    this.listener = listener;
    this.forceFlush = forceFlush;
  }

  @Override
  public final void run() {
    // The passed-in taskEvent object itself is modified, so running this twice, or sharing the
    // object between runnables, overwrites earlier values.
    taskEvent.action = action;
    taskEvent.action2 = action2;
    taskEvent.status = status;
    taskEvent.resultPackage = resultPackage;
    taskEvent.contentPackage = contentPackage;
    // A null sessionId is replaced by a random UUID string, so two runs with null get different
    // session ids.
    taskEvent.sessionId = sessionId == null ? UUID.randomUUID().toString() : sessionId;
    taskEvent.trigger = trigger;
    // referUrlPackage is cleared on every run, whatever the event held before.
    taskEvent.referUrlPackage = null;
    taskEvent.taskDetailPackage = taskDetailPackage;
    taskEvent.elementPackage = elementPackage;
    taskEvent.ratio = ratio;
    taskEvent.contentWrapper = contentWrapper;
    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
    eventPackage.taskEvent = taskEvent;
    if (listener != null) {
      // The listener still holds the package reference, so any changes it makes to the package are
      // part of what is sent.
      listener.onEvent(eventPackage);
    }
    logger.sendEvent(logger.createReportEvent(eventPackage), forceFlush);
  }
}
