/*
 * Base for resolvers bound to one event executor and one address type. resolve returns a failed
 * future for addresses of any other type and a succeeded future for addresses that are already
 * resolved. For any other address it passes a fresh promise to the subclass's doResolve and turns
 * any exception thrown there into a failed future.
 */
package net.alveto;

import io.netty.util.concurrent.Future;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.UnsupportedAddressTypeException;
import java.util.Objects;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Promise;

import io.netty.util.internal.TypeParameterMatcher;

public abstract class AbstractAddressResolver<T extends SocketAddress>
  implements AddressResolver<T>
{
  public final TypeParameterMatcher addressMatcher;
  public final EventExecutor executor;

  public AbstractAddressResolver(EventExecutor executor, Class<? extends T> addressType)
  {
    this.executor = Objects.requireNonNull(executor, "executor");
    this.addressMatcher = TypeParameterMatcher.get(addressType);
  }

  public void close()
  {
  }

  public abstract void doResolve(T address, Promise<T> promise)
    throws Exception;

  public final boolean isResolved(SocketAddress address)
  {
    if (!this.addressMatcher.match(address))
      throw new UnsupportedAddressTypeException();
    return !((InetSocketAddress)address).isUnresolved();
  }

  public boolean isSupported(SocketAddress address)
  {
    return this.addressMatcher.match(address);
  }

  public final Future<T> resolve(SocketAddress address)
  {
    Objects.requireNonNull(address, "address");
    // The type check runs before isResolved, which would otherwise throw
    // UnsupportedAddressTypeException instead of returning a failed future.
    if (!this.addressMatcher.match(address))
      return this.executor.newFailedFuture(new UnsupportedAddressTypeException());
    if (isResolved(address))
      return this.executor.newSucceededFuture((T) address);
    try
    {
      // If doResolve throws, this promise is dropped and the caller gets a failed future instead,
      // even if doResolve had already completed the promise.
      Promise promise = this.executor.newPromise();
      doResolve((T) address, promise);
      return promise;
    }
    catch (Exception exception)
    {
      return this.executor.newFailedFuture(exception);
    }
  }
}
