package app.network;

import netconfig.NetworkConfigProvider;

/**
 * Holds the network layer's config provider (its Gson and ConfigProvider); NetworkInitModule
 * sets it.
 */
public final class GsonHolder {
    public static volatile NetworkConfigProvider INSTANCE;

    private GsonHolder() {
    }
}
