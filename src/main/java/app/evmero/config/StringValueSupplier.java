/*
 * Holds a string with an integer id and returns the stored string from get() whatever the id is:
 * 0, 1 or any other value.
 */
package app.evmero.config;

public final class StringValueSupplier implements ValueProvider {
    public final int id;
    public final String value;

    public StringValueSupplier(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return this.value;
            case 1:
            default:
                return this.value;
        }
    }
}
