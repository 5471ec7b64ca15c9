/*
 * Restarts the poller's interval whenever the check-interval setting changes, so the new value
 * takes effect.
 */
package app.logging;

import com.kwai.logger.BaseConfigurator;

public final class ConfigReloader implements BaseConfigurator.ConfigUpdateListener {
  public final ConfigPoller manager;

  public ConfigReloader(ConfigPoller manager) {
    this.manager = manager;
  }

  @Override
  public final void onUpdate() {
    ConfigPoller poller = manager;
    // This is the same lock restartIfNeeded takes, so dispose and restart run as one step.
    synchronized (poller) {
      if (poller.pollDisposable != null && !poller.pollDisposable.isDisposed()) {
        poller.pollDisposable.dispose();
      }
      poller.restartIfNeeded();
    }
  }
}
