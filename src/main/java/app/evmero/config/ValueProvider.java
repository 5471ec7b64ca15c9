/*
 * Single-method value source; this package's implementations use it raw, returning Object.
 */
package app.evmero.config;

public interface ValueProvider<T> {
    public T get();
}
