package com.velbeno.gifshow.log;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.gifshow.log.service.LogServiceImpl;

import java.util.HashMap;

import task.BackgroundTask;

/**
 * Sends one batch event on a background task through its owner's channel.
 */
public class BatchReportTask extends BackgroundTask {

  public final LogSender taskOwner;
  public final ClientLog.BatchReportEvent batchEvent;
  public final LogServiceImpl.SendCallback callback;

  public BatchReportTask(LogSender taskOwner, ClientLog.BatchReportEvent batchEvent,
      LogServiceImpl.SendCallback callback) {
    this.taskOwner = taskOwner;
    this.batchEvent = batchEvent;
    this.callback = callback;
  }

  @Override
  public void execute() {
    HashMap<String, String> requestContext = new HashMap();
    // Every batch request carries priorityType "1"; the last send argument is 0.
    requestContext.put("priorityType", "1");
    taskOwner.send(
        taskOwner.channel,
        batchEvent.event, requestContext, callback, 0);
  }
}
