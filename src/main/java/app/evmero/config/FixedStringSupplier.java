/*
 * Wraps one string fixed at construction and returns it, null included, from every get().
 */
package app.evmero.config;

public final class FixedStringSupplier implements ValueProvider {
    public final String value;

    public FixedStringSupplier(String value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
