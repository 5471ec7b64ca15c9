package net.alveto;

import java.net.InetSocketAddress;

import up.e_2;

public class CachedResolverHolder extends ExecutorHolder
{
  /**
   * volatile so a resolver set under the holder's lock is seen by unlocked reads.
   */
  public volatile AddressResolver<InetSocketAddress> resolver;

  public CachedResolverHolder(e_2 executor)
  {
    super(executor);
  }
}
