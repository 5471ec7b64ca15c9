package app.callback;

/**
 * Maps an argument to a value; the result may be null.
 */
public interface NullableProvider<P, R> {
    R invoke(P arg);
}
