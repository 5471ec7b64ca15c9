package app.callback;

/**
 * Supplies a value on each call.
 */
public interface Callback2<T> {
    T invoke();
}
