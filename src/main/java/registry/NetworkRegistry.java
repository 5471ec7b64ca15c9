package registry;

import netconfig.NetworkConfigHolder;

/**
 * Where the network layer finds the installed network config.
 */
public final class NetworkRegistry {
    public static volatile NetworkConfigHolder configHolder;

    private NetworkRegistry() {
    }
}
