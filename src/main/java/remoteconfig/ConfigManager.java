package remoteconfig;

import app.hostconfig.HostConfig;
import store.ConfigStore;

/**
 * The client domain config sent by the server (log, analytics and live hosts). The last one
 * received is kept in the store, so a cold start reads the hosts of the previous run; before any
 * arrives every list is null and callers use their built-in hosts.
 */
public final class ConfigManager {
    public static final ConfigStore store = new ConfigStore();

    private static volatile HostConfig sConfig;

    private ConfigManager() {
    }

    public static HostConfig getConfig() {
        HostConfig config = sConfig;
        if (config == null) {
            synchronized (ConfigManager.class) {
                config = sConfig;
                if (config == null) {
                    config = store.load();
                    if (config == null) {
                        config = new HostConfig();
                    }
                    sConfig = config;
                }
            }
        }
        return config;
    }

    /** Replaces the config and keeps it for the next start. */
    public static void setConfig(HostConfig config) {
        sConfig = config == null ? new HostConfig() : config;
        store.save(sConfig);
    }
}
