/*
 * Adds a resolver slot to an executor holder; volatile makes a resolver stored under the holder's
 * lock visible to unlocked reads.
 */
package net.alveto;

import java.net.InetSocketAddress;

import io.netty.util.concurrent.EventExecutor;

public class CachedResolverHolder extends ExecutorHolder
{
  public volatile AddressResolver<InetSocketAddress> resolver;

  public CachedResolverHolder(EventExecutor executor)
  {
    super(executor);
  }
}
