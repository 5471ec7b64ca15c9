package dnsresolver;

import java.net.InetAddress;
import java.util.List;

public final class DnsResolvers {
    private DnsResolvers() {
    }

    /** Resolves a host name; an empty list when nothing is known. */
    public interface Resolver {
        List<InetAddress> resolve(String hostname);
    }
}
