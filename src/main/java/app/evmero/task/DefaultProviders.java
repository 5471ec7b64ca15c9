package app.evmero.task;

import app.evmero.config.ValueProvider;

/**
 * Providers used when the config leaves one unset.
 */
public final class DefaultProviders {
    /** Supplies an empty string. */
    public static final ValueProvider<String> FALLBACK = () -> "";

    private DefaultProviders() {
    }
}
