package app.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/** A registration listener for network service discovery. */

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    /**
     * Name that was asked for. It is compared with the name the system actually registered.
     */
    public final String serviceName;
    public final String registrationKey;

    public NsdRegistrationListener(String serviceName, String registrationKey) {
        this.serviceName = serviceName;
        this.registrationKey = registrationKey;
    }

    /** This function is a callback when the service could not be registered. */
    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int error) {
        // Removes the failed registration from the shared map, so the key can be registered again.
        NsdRegistrations.unregisterByKey(registrationKey);
    }

    /** This function is the callback when the service is successfully registered. */
    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        // Unregister when the registered name differs from the requested one.
        if (!serviceName.equals(serviceInfo.getServiceName())) {
            // NSD may rename a service to resolve a name conflict. A renamed registration is
            // removed instead of kept.
            NsdRegistrations.unregisterByKey(registrationKey);
        }
    }

    /** This function is the callback when the service is successfully unregistered. */
    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {}

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int error) {}
}
