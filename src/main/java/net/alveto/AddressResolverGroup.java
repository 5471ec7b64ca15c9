package net.alveto;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.IdentityHashMap;
import java.util.Map;

import up.e_2;

public abstract class AddressResolverGroup<T extends SocketAddress>
  implements Closeable
{
  public static final xp.d_2 logger;
  /**
   * Keyed by executor identity, not equals. close() reads and clears it while synchronized on the
   * map.
   */
  public final Map<e_2, AddressResolver<T>> resolvers = new IdentityHashMap();

  static
  {
    xp.e_2 factory = xp.e_2.a;
    logger = xp.e_2.a(AddressResolverGroup.class.getName());
  }

  public void close()
  {
    AddressResolver[] snapshot;
    // Snapshot and clear under the lock, then close outside it. A slow close never holds the lock,
    // and one failure is logged without stopping the rest.
    synchronized (this.resolvers)
    {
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

  public abstract AddressResolver<T> newResolver(e_2 executor)
    throws Exception;
}
