/*
 * Shared group whose newResolver builds a fresh holder and an InetSocketAddressResolver for the
 * given executor.
 */
package net.alveto;

import java.net.InetSocketAddress;

import io.netty.util.concurrent.EventExecutor;

public final class InetSocketAddressResolverGroup extends AddressResolverGroup<InetSocketAddress>
{
  public static final InetSocketAddressResolverGroup INSTANCE = new InetSocketAddressResolverGroup();

  public AddressResolver<InetSocketAddress> newResolver(EventExecutor executor)
    throws Exception
  {
    CachedResolverHolder holder = new CachedResolverHolder(executor);
    // The holder is new on each call, so its slot starts null and each call returns a new
    // resolver.
    AddressResolver resolver = holder.resolver;
    if (resolver == null)
      synchronized (holder)
      {
        resolver = holder.resolver;
        if (resolver == null)
        {
          resolver = new InetSocketAddressResolver(holder.executor, holder);
          holder.resolver = resolver;
        }
      }
    return resolver;
  }
}
