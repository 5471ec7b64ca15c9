package interceptor;

import javax.net.ssl.SSLSocketFactory;

import app.network.HostGroup;
import app.router.Domain;

/**
 * Overrides the host a host group's requests go to.
 */
public interface HostInterceptor {
    /** The host to use for the group, or null to keep the built-in one. */
    Domain getDomain(HostGroup group);

    boolean isEnabled();

    /** A socket factory for the host, or null for the default one. */
    SSLSocketFactory getSslSocketFactory(HostGroup group, String host);
}
