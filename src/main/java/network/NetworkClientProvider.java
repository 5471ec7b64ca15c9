package network;

import api.ConfigProvider;
import app.core3.DomainConfig;
import app.network.HostGroup;
import app.router.Domain;
import interceptor.HostInterceptor;
import net.garrobex.HttpClientProviders;
import okhttp3.OkHttpClient;

/**
 * The REST client setup for one host group: the host the config provider's interceptor names
 * (the debug host in pre-online builds), else the built-in live host, and an HTTP client from the
 * app's client provider.
 */
public class NetworkClientProvider {
    /** The client built last, shared with code that needs the app's HTTP client. */
    public static volatile OkHttpClient sharedClient;

    public final HostGroup hostGroup;
    public final ConfigProvider provider;
    public final Domain hostResolver;

    public NetworkClientProvider(HostGroup hostGroup, ConfigProvider provider) {
        this.hostGroup = hostGroup;
        this.provider = provider;
        HostInterceptor interceptor = provider.getHostInterceptor();
        Domain domain = interceptor == null ? null : interceptor.getDomain(hostGroup);
        this.hostResolver = domain != null ? domain : new Domain(DomainConfig.liveZtHosts[0], true);
    }

    public OkHttpClient buildHttpClient() {
        OkHttpClient client = HttpClientProviders.DEFAULT.createClient();
        sharedClient = client;
        return client;
    }

    /** A failure while setting the network layer up. */
    public static class ConfigException extends RuntimeException {
        public ConfigException(Throwable cause) {
            super(cause);
        }
    }
}
