/*
 * Each run reposts a new instance on the sender handler after retryIntervalMs, which forms a
 * repeating chain that the LogSender constructor starts.
 */
package com.velbeno.gifshow.log;

import android.os.Handler;

import java.util.Objects;

public class NetworkPollTask implements Runnable {

  public final LogSender manager;

  public NetworkPollTask(LogSender manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Exceptions, including a null config, are swallowed; no further run is posted then, so the
    // chain stops.
    try {
      Handler h = manager.handler;
      Objects.requireNonNull(manager.config);
      h.postDelayed(new NetworkPollTask(manager), manager.retryIntervalMs);
    } catch (Exception ignored) {

    }
  }
}
