/*
 * Carries the state of one scheduled retry and, when run, calls LogSender.sendBatch with attempt
 * raised by one. sendBatch creates the next instance on failure, so attempts climb until it stops
 * at 3.
 */
package com.velbeno.gifshow.log;

import android.os.Handler;

import com.kuaishou.client.log.packages.nano.ClientLog;

import java.util.Map;

public class RetrySendTask extends tasks.Task {

  public final LogSender manager;
  public final Handler handler;
  public final ClientLog.BatchReportEvent event;
  public final int attempt;
  public final Map extras;
  public final int priorityType;

  public RetrySendTask(LogSender manager, Handler handler, ClientLog.BatchReportEvent event, int attempt, Map extras, int priorityType) {
    this.manager = manager;
    this.handler = handler;
    this.event = event;
    this.attempt = attempt;
    this.extras = extras;
    this.priorityType = priorityType;
  }

  @Override
  public void execute() {
    LogSender.sendBatch(manager, handler, event, attempt + 1, extras, priorityType);
  }
}
