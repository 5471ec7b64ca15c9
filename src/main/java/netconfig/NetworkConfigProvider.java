package netconfig;

import com.google.gson.Gson;
import com.kwai.oversea.utility.util.GsonUtils;

import api.ConfigProvider;

/**
 * Gives the network layer the app's Gson and its config provider.
 */
public class NetworkConfigProvider {
    public final ConfigProvider configProvider;

    public NetworkConfigProvider(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public Gson getGson() {
        return GsonUtils.getGson();
    }
}
