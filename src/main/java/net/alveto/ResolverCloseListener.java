/*
 * When the watched future completes, whether it succeeded or failed, removes the executor's entry
 * from the group's resolver map under the map's lock and then closes the resolver.
 */
package net.alveto;

import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Future;

import io.netty.util.concurrent.EventExecutor;

public class ResolverCloseListener
  implements FutureListener<Object>
{
  public final EventExecutor executor;
  public final AddressResolver resolver;
  public final AddressResolverGroup resolverGroup;

  public ResolverCloseListener(AddressResolverGroup resolverGroup, EventExecutor executor, AddressResolver resolver)
  {
    this.resolverGroup = resolverGroup;
    this.executor = executor;
    this.resolver = resolver;
  }

  public void operationComplete(Future<Object> future)
    throws Exception
  {
    synchronized (this.resolverGroup.resolvers) {
      this.resolverGroup.resolvers.remove(this.executor);
    }
    // The resolver is closed after the lock is released, as the group's own close does.
    this.resolver.close();
  }
}
