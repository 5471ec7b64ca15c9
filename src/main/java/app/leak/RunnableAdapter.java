package app.leak;

import kq.a_2;

import leak.LeakSafeRunnable;

import zp.k_2;

public final class RunnableAdapter implements a_2 {

  public final LeakSafeRunnable runnable;

  public RunnableAdapter(LeakSafeRunnable runnable) {
    this.runnable = runnable;
  }

  /**
   * Runs the wrapped runnable; the result is always k_2.a.
   */
  @Override
  public final Object invoke() {
    runnable.run();
    return k_2.a;
  }
}
