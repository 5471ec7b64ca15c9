package app.leak;

import app.thread.Logger;

import java.util.Objects;

import leak.LeakSafeRunnable;

public class LeakThresholdListener extends LeakSafeRunnable<Long> {
  public final LeakFixer leakFixer;

  /**
   * threshold is accepted but not passed on. The base receives the value and 0.
   */
  public LeakThresholdListener(LeakFixer fixer, Long value, float threshold) {
    super(value, 0);
    this.leakFixer = fixer;
  }

  /** Not used: this runnable is built in mode 0, which runs doRunLogged. */
  @Override
  public void doRun() {
  }

  @Override
  public void doRunLogged() {
    target.longValue();
    LeakFixer leakFixer = LeakThresholdListener.this.leakFixer;
    // With fixers and an application present this path always fails with a NullPointerException.
    if (!leakFixer.fixers.isEmpty() && leakFixer.application != null) {
      Objects.requireNonNull(null);
      throw null;
    }
    // Reached only when there are no fixers or no application.
    Logger.log("LeakFixer", "onOverThreshold() | fixer is empty or application is null");
  }
}
