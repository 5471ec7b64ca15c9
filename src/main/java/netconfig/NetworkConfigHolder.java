package netconfig;

import api.ConfigProvider;

/**
 * The network config the app installed at start.
 */
public final class NetworkConfigHolder {
    public volatile ConfigProvider configProvider;
}
