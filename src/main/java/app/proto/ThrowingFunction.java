/*
 * A function from T to R whose apply may throw the checked exception E.
 */
package app.proto;

public interface ThrowingFunction<T, R, E extends Throwable> {
    R apply(T t) throws E;
}
