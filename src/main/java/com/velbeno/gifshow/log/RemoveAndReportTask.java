/*
 * Cancels the high-priority retry held in pendingRetry and immediately sends the batch again as
 * high priority, so a failure here stores a new pendingRetry for the next cancellation.
 */
package com.velbeno.gifshow.log;

import com.kuaishou.client.log.packages.nano.ClientLog;

import java.util.HashMap;
import java.util.Map;

public class RemoveAndReportTask extends tasks.Task {
  public final LogSender manager;
  public final ClientLog.BatchReportEvent event;

  public RemoveAndReportTask(LogSender manager, ClientLog.BatchReportEvent event) {
    this.manager = manager;
    this.event = event;
  }

  @Override
  public void execute() {
    manager.handler.removeCallbacks(manager.pendingRetry);
    Map<String, String> extras = new HashMap<>();
    extras.put("priorityType", String.valueOf(LogSender.TYPE_HIGH_PRIORITY));
    manager.sendEvents(manager.handler, event.event, extras, null, LogSender.TYPE_HIGH_PRIORITY);
  }
}
