package app.leak;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import leak.LeakSafeRunnable;


public final class RunnableAdapter implements Function0<Unit> {

  public final LeakSafeRunnable runnable;

  public RunnableAdapter(LeakSafeRunnable runnable) {
    this.runnable = runnable;
  }

  /**
   * Runs the wrapped runnable; the result is always Unit.
   */
  @Override
  public final Unit invoke() {
    runnable.run();
    return Unit.INSTANCE;
  }
}
