/*
 * Resolves an InetSocketAddress by looking up its host name with InetAddress.getByName on the
 * calling thread and recording the outcome in a promise from the holder's executor. A
 * ResolveResultListener then copies that outcome into the caller's promise, keeping the original
 * port.
 */
package net.alveto;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.Objects;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Promise;

public class InetSocketAddressResolver extends AbstractAddressResolver
{
  public final ExecutorHolder holder;

  public InetSocketAddressResolver(EventExecutor executor, ExecutorHolder holder)
  {
    super(executor, InetSocketAddress.class);
    this.holder = holder;
  }

  public void doResolve(SocketAddress address, Promise promise)
    throws Exception
  {
    InetSocketAddress inetSocketAddress = (InetSocketAddress)address;
    ExecutorHolder executorHolder = this.holder;
    // getHostName can itself start a reverse lookup when the address was built from an IP address
    // without a name.
    String hostName = inetSocketAddress.getHostName();
    Promise lookupPromise = executorHolder.executor.newPromise();
    Objects.requireNonNull(hostName, "inetHost");
    Objects.requireNonNull(lookupPromise, "promise");
    // Blocking host lookup; its outcome completes the lookup promise, which then feeds the caller's promise.
    try
    {
      try
      {
        lookupPromise.setSuccess(InetAddress.getByName(hostName));
      }
      catch (UnknownHostException unknownHost)
      {
        lookupPromise.setFailure(unknownHost);
      }
    }
    catch (Exception exception)
    {
      lookupPromise = lookupPromise.setFailure(exception);
    }
    // The lookup promise is already complete here, so adding the listener triggers its
    // notification through the holder's executor.
    lookupPromise.addListener(new ResolveResultListener(this, promise, inetSocketAddress));
  }
}
