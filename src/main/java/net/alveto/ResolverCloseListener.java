package net.alveto;

import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.g_2;

import up.e_2;

public class ResolverCloseListener
  implements FutureListener<Object>
{
  public final e_2 executor;
  public final AddressResolver resolver;
  public final AddressResolverGroup resolverGroup;

  public ResolverCloseListener(AddressResolverGroup resolverGroup, e_2 executor, AddressResolver resolver)
  {
    this.resolverGroup = resolverGroup;
    this.executor = executor;
    this.resolver = resolver;
  }

  /**
   * Removes this executor's entry from the group, then closes the resolver. If close throws, the
   * entry is already gone.
   */
  public void operationComplete(g_2<Object> future)
    throws Exception
  {
    this.resolverGroup.resolvers.remove(this.executor);
    this.resolver.close();
  }
}
