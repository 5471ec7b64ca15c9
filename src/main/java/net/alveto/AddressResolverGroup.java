/*
 * Keeps resolvers keyed by event executor, with keys compared by identity, and leaves their
 * creation to subclasses; close empties the map and closes every resolver it held.
 */
package net.alveto;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.IdentityHashMap;
import java.util.Map;

import io.netty.util.concurrent.EventExecutor;

public abstract class AddressResolverGroup<T extends SocketAddress>
  implements Closeable
{
  public static final io.netty.util.internal.logging.InternalLogger logger;
  /**
   * Guarded by its own monitor; a key matches only the same executor instance, not an equal one.
   */
  public final Map<EventExecutor, AddressResolver<T>> resolvers = new IdentityHashMap();

  static
  {
    logger = io.netty.util.internal.logging.InternalLoggerFactory.getInstance(AddressResolverGroup.class.getName());
  }

  public void close()
  {
    AddressResolver[] snapshot;
    synchronized (this.resolvers)
    {
      // Copies and clears the map under the lock, then closes resolvers outside it; a close that
      // fails is logged and does not stop the rest.
      snapshot = this.resolvers.values().toArray(new AddressResolver[this.resolvers.size()]);
      this.resolvers.clear();
    }
    AddressResolver[] toClose = snapshot;
    int count = toClose.length;
    for (int index = 0; index < count; index++)
    {
      AddressResolver resolver = toClose[index];
      try
      {
        resolver.close();
      }
      catch (Throwable throwable)
      {
        logger.warn("Failed to close a resolver:", throwable);
      }
    }
  }

  public abstract AddressResolver<T> newResolver(EventExecutor executor)
    throws Exception;
}
