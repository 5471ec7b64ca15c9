/*
 * Copies a finished host lookup into the caller's promise. On success it pairs the found address
 * with the original port; otherwise it passes on the failure cause.
 */
package net.alveto;

import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Future;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import io.netty.util.concurrent.Promise;

public class ResolveResultListener implements FutureListener<InetAddress>
{
  public final InetSocketAddress address;
  public final Promise promise;

  public ResolveResultListener(InetSocketAddressResolver resolver, Promise promise, InetSocketAddress address)
  {
    this.promise = promise;
    this.address = address;
  }

  public void operationComplete(Future<InetAddress> future)
    throws Exception
  {
    if (future.isSuccess())
    {
      this.promise.setSuccess(new InetSocketAddress(future.getNow(), this.address.getPort()));
      return;
    }
    this.promise.setFailure(future.cause());
  }
}
