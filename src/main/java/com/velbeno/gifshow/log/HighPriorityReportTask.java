/*
 * Sends a batch's events through LogSender.sendEvents on the sender handler, with extras tagged
 * priorityType 1, no callback and the normal retry type, so a failed send is retried without
 * touching pendingRetry.
 */
package com.velbeno.gifshow.log;

import com.kuaishou.client.log.packages.nano.ClientLog;

import java.util.HashMap;
import java.util.Map;

public class HighPriorityReportTask extends tasks.Task {
  public final LogSender manager;
  public final ClientLog.BatchReportEvent event;

  public HighPriorityReportTask(LogSender manager, ClientLog.BatchReportEvent event) {
    this.manager = manager;
    this.event = event;
  }

  @Override
  public void execute() {
    Map<String, String> extras = new HashMap<>();
    extras.put("priorityType", String.valueOf(LogSender.TYPE_HIGH_PRIORITY));
    manager.sendEvents(manager.handler, event.event, extras, null, LogSender.TYPE_NORMAL);
  }
}
