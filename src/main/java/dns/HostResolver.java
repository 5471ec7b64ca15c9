package dns;

import dnsresolver.DnsResolvers;

/** The app's own DNS answers, asked before the system resolver. */
public class HostResolver {
    public final DnsResolvers.Resolver resolver;

    public HostResolver(DnsResolvers.Resolver resolver) {
        this.resolver = resolver;
    }
}
