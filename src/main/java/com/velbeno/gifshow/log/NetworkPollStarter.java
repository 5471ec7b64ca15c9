/*
 * Each run posts a FlushTask on the delayed handler after the current flush delay, which starts
 * the self-repeating FlushTask chain.
 */
package com.velbeno.gifshow.log;

public class NetworkPollStarter extends tasks.Task {

  public final LogSender manager;

  public NetworkPollStarter(LogSender manager) {
    this.manager = manager;
  }

  @Override
  public void execute() {
    manager.delayedHandler.postDelayed(new FlushTask(manager), manager.getFlushDelay());
  }
}
