/*
 * Shared supplier whose get() returns the empty string on every call.
 */
package app.evmero.config;

public final class EmptyStringSupplier implements ValueProvider {
    public static final EmptyStringSupplier INSTANCE = new EmptyStringSupplier();

    @Override
    public Object get() {
        return "";
    }
}
