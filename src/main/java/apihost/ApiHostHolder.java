package apihost;

import app.core3.DomainConfig;
import app.hostconfig.HostConfig;

import java.util.List;

import remoteconfig.ConfigManager;

/**
 * Host of the middleware ("zt") REST API: the first host of the server-sent velvaraHost list,
 * else the built-in one.
 */
public final class ApiHostHolder {
    public static final class Holder {
        public static final ApiHostHolder INSTANCE = new ApiHostHolder();
    }

    public String getHost() {
        HostConfig config = ConfigManager.getConfig();
        List<String> hosts = config == null ? null : config.velvaraHost;
        if (hosts != null && !hosts.isEmpty() && hosts.get(0) != null && !hosts.get(0).isEmpty()) {
            return hosts.get(0);
        }
        return DomainConfig.ztHosts[0];
    }
}
