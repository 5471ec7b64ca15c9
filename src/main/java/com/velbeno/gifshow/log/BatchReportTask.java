/*
 * Background task that sends the events of one batch through its owner's sendEvents on the owner's
 * handler, passing the callback through.
 */
package com.velbeno.gifshow.log;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.gifshow.log.service.ILogService;

import java.util.HashMap;


/**
 * Sends one batch event on a background task through its owner's handler.
 */
public class BatchReportTask extends tasks.Task {

  public final LogSender taskOwner;
  public final ClientLog.BatchReportEvent batchEvent;
  public final ILogService.JobCallback callback;

  public BatchReportTask(LogSender taskOwner, ClientLog.BatchReportEvent batchEvent,
      ILogService.JobCallback callback) {
    this.taskOwner = taskOwner;
    this.batchEvent = batchEvent;
    this.callback = callback;
  }

  @Override
  public void execute() {
    HashMap<String, String> requestContext = new HashMap();
    // The request context carries only priorityType "1".
    requestContext.put("priorityType", "1");
    taskOwner.sendEvents(
        taskOwner.handler,
        batchEvent.event, requestContext, callback, 0);
  }
}
