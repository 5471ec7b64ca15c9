/*
 * Lazily created singleton reached through Holder.INSTANCE; delegate starts out null.
 */
package app.config;

public class Config {
    public ConfigKey delegate;

    private Config() {}

    public static class Holder {
        public static Config INSTANCE = new Config();
    }
}
