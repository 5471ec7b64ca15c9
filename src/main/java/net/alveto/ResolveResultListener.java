package net.alveto;

import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.g_2;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import up.k_2;

public class ResolveResultListener implements FutureListener<InetAddress>
{
  public final InetSocketAddress address;
  public final k_2 promise;

  /**
   * resolver is accepted but never stored.
   */
  public ResolveResultListener(InetSocketAddressResolver resolver, k_2 promise, InetSocketAddress address)
  {
    this.promise = promise;
    this.address = address;
  }

  public void operationComplete(g_2<InetAddress> future)
    throws Exception
  {
    if (future.t())
    {
      // The port comes from the requested address, because the lookup yields only an InetAddress.
      this.promise.q(new InetSocketAddress(future.n(), this.address.getPort()));
      return;
    }
    this.promise.b(future.k());
  }
}
