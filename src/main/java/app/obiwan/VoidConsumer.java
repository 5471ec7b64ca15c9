/*
 * Shared Rx consumer that ignores each value, though a non-null value that is not a Void throws
 * ClassCastException on the cast.
 */
package app.obiwan;

import io.reactivex.functions.Consumer;

public final class VoidConsumer implements Consumer {

  public static final VoidConsumer INSTANCE = new VoidConsumer();

  @Override
  public final void accept(Object o) {
    Void value = (Void) o;
  }
}
