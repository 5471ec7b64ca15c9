/*
 * Contract for resolving socket addresses into futures, with checks for supported and already
 * resolved addresses, and a close that declares no checked exception.
 */
package net.alveto;

import io.netty.util.concurrent.Future;

import java.io.Closeable;
import java.net.SocketAddress;

public abstract interface AddressResolver<T extends SocketAddress>
  extends Closeable
{
  public abstract boolean isSupported(SocketAddress address);

  public abstract Future<T> resolve(SocketAddress address);

  public abstract boolean isResolved(SocketAddress address);

  public abstract void close();
}
