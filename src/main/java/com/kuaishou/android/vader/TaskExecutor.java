package com.kuaishou.android.vader;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs log sends (SendTask) through a dispatcher and waits for their outcome.
 */
public class TaskExecutor {
  public final LogDispatcher dispatcher;

  public TaskExecutor(LogDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  /**
   * The future's result, or null when it failed or did not finish within timeoutMs.
   */
  public Object waitFor(Future<?> future, int timeoutMs) {
    try {
      return future.get(timeoutMs, TimeUnit.MILLISECONDS);
    } catch (Exception e) {
      return null;
    }
  }
}
