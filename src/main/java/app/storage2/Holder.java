/*
 * Generic contract for reading and replacing a single value of type T.
 */
package app.storage2;

public interface Holder<T> {
    T get();

    void set(T object);
}
