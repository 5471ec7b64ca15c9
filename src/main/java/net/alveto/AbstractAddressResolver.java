package net.alveto;

import io.netty.util.concurrent.g_2;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.UnsupportedAddressTypeException;
import java.util.Objects;

import up.e_2;
import up.k_2;

import vp.h0_2;

public abstract class AbstractAddressResolver<T extends SocketAddress>
  implements AddressResolver<T>
{
  public final h0_2 addressMatcher;
  public final e_2 executor;

  public AbstractAddressResolver(e_2 executor, Class<? extends T> addressType)
  {
    this.executor = Objects.requireNonNull(executor, "executor");
    this.addressMatcher = h0_2.c(addressType);
  }

  public void close()
  {
  }

  /**
   * Called only for addresses that passed the type check and are still unresolved.
   */
  public abstract void doResolve(T address, k_2<T> promise)
    throws Exception;

  /**
   * An unsupported type throws UnsupportedAddressTypeException rather than returning false.
   */
  public final boolean isResolved(SocketAddress address)
  {
    if (!this.addressMatcher.d(address))
      throw new UnsupportedAddressTypeException();
    return !((InetSocketAddress)address).isUnresolved();
  }

  public boolean isSupported(SocketAddress address)
  {
    return this.addressMatcher.d(address);
  }

  /**
   * A null address throws. The type check runs before isResolved, so isResolved never throws from
   * here. Exceptions from doResolve are caught and passed to the executor instead of propagating.
   */
  public final g_2<T> resolve(SocketAddress address)
  {
    Objects.requireNonNull(address, "address");
    if (!this.addressMatcher.d(address))
      return this.executor.e(new UnsupportedAddressTypeException());
    if (isResolved(address))
      return this.executor.z(address);
    try
    {
      k_2 promise = this.executor.f();
      doResolve((T) address, promise);
      return promise;
    }
    catch (Exception exception)
    {
      return this.executor.e(exception);
    }
  }
}
