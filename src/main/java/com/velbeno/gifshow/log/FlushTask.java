/*
 * Each run posts a fresh FlushTask on the delayed handler after the current flush delay, so the
 * chain keeps repeating.
 */
package com.velbeno.gifshow.log;

public class FlushTask extends tasks.Task {

  public final LogSender manager;

  public FlushTask(LogSender manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    manager.delayedHandler.postDelayed(new FlushTask(manager), manager.getFlushDelay());
  }
}
