package net.alveto;

import java.io.Closeable;
import java.util.Objects;

import up.e_2;

/**
 * Keeps a non-null executor. close() does nothing, and T is unused here.
 */
public abstract class ExecutorHolder<T>
  implements Closeable
{
  public final e_2 executor;

  public ExecutorHolder(e_2 executor)
  {
    this.executor = Objects.requireNonNull(executor, "executor");
  }

  public void close()
  {
  }
}
