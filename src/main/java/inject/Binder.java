package inject;

/**
 * Binds values into an object's injectable fields, and clears them.
 */
public interface Binder {
    void bind(Object... args);

    void reset();
}
