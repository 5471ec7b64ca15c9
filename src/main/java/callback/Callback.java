package callback;

/**
 * Hands a result of type T back to the caller that asked for it.
 */
public interface Callback<T> {
}
