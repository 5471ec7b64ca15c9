/*
 * Carries an event executor, rejecting null at construction, and has a close that does nothing.
 */
package net.alveto;

import java.io.Closeable;
import java.util.Objects;

import io.netty.util.concurrent.EventExecutor;

public abstract class ExecutorHolder<T>
  implements Closeable
{
  public final EventExecutor executor;

  public ExecutorHolder(EventExecutor executor)
  {
    this.executor = Objects.requireNonNull(executor, "executor");
  }

  public void close()
  {
  }
}
