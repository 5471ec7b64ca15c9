package app.evmero.config;

import com.google.gson.Gson;

/**
 * On first load, the static block sets DEFAULT_VALUE to 0 and builds one Gson instance.
 */
public class GsonConfig {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The instance is created and discarded
        new Gson();
    }
}
