package api;

import interceptor.HostInterceptor;

/**
 * What the REST layer asks the app: how many API cost events to sample, and which host to send a
 * host group's requests to.
 */
public abstract class ConfigProvider {
    /** Share of API cost events reported for the service, 0 to 1. */
    public abstract float getStatSampleRatio(String serviceId);

    /** Share of successful API cost events reported for the service, 0 to 1. */
    public abstract float getStatSuccessSampleRatio(String serviceId);

    /** Picks hosts for requests; null keeps the built-in hosts. */
    public abstract HostInterceptor getHostInterceptor();
}
