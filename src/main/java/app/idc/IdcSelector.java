/*
 * Picks an IdcRoute from an IdcConfig: resolveIdc asks each IdcRouteProvider in order to map the
 * caller's region to a key, then findMatchingIdc scans the config's routes for that key plus the
 * current device key. The constructor first initialises Godzilla with a listener that writes the
 * shared available flag, and only while it is still true creates the speed tester and registers a
 * connectivity receiver. resolveIdc runs under lock.
 */
package app.idc;

import talvenix.chrome.base.TaskRunnable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import app.concurrent.AppExecutors;
import app.device.DeviceInfo;
import app.speedtest.RestRequestBuilder;

import com.google.common.base.Optional;
import com.kuaishou.godzilla.Godzilla;
import com.kuaishou.godzilla.idc.KwaiIDCSpeedTester;
import com.kuaishou.godzilla.idc.KwaiSpeedTestRequestGenerator;

import net.garrobex.HttpClientProviders;
import net.garrobex.IdcConfig;
import net.garrobex.IdcRoute;
import net.garrobex.IdcRouteProvider;

import java.util.Iterator;
import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * Resolves the IDC route for a region, backed by Godzilla speed testing.
 */
public class IdcSelector implements IdcResolver {
    /**
     * Serialises resolveIdc so provider and route scans do not overlap; findMatchingIdc called
     * directly takes no lock.
     */
    public final Object lock = new Object();
    public final KwaiSpeedTestRequestGenerator requestGenerator;
    public final Context context;
    /**
     * Starts true; the Godzilla library listener sets it false when loading fails, and isAvailable
     * returns it.
     */
    public boolean available = true;
    public KwaiIDCSpeedTester speedTester;
    public IdcConfig idcProvider;

    public IdcSelector(Context context, IdcConfig idcProvider, OkHttpClient client) {
        this.context = context;
        this.idcProvider = idcProvider;
        Objects.toString(this.idcProvider);
        requestGenerator = new RestRequestBuilder(client, "/rest/o/system/speed");
        // Placed before the check below so that any load result the listener has recorded by then
        // decides whether the tester and receiver are set up.
        Godzilla.initialize(new GodzillaLibraryListener(this));
        if (available) {
            speedTester = new KwaiIDCSpeedTester("region", true);
            context.registerReceiver(new ConnectivityReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        public final static int requestCode = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each connectivity change hands a TaskRunnable to the compute executor instead of
            // doing the work inside onReceive.
            AppExecutors.submitOnCompute(new TaskRunnable(this, context));
        }

        /** The selector this receiver belongs to. */
        public IdcSelector outer() {
            return IdcSelector.this;
        }
    }

    /**
     * Returns the first route whose region and device key both match; a disabled first match
     * yields absent instead of searching on, so routes [A(r1,k1,disabled), B(r1,k1)] give absent
     * for r1 and k1.
     */
    public final Optional<IdcRoute> findMatchingIdc(DeviceInfo deviceInfo, String region) {
        IdcConfig idcConfig = idcProvider;
        Iterator iter = idcConfig.getRoutes().iterator();
        while (iter.hasNext()) {
            IdcRoute idc = (IdcRoute) iter.next();
            String tempRegion = idc.getRegion();
            if (region.equals(tempRegion) && deviceInfo.getKey().equals(idc.getDeviceKey())) {
                return idc.isDisabled() ? Optional.absent() : Optional.of(idc);
            }
        }

        return Optional.absent();
    }

    @Override
    public Optional<IdcRoute> resolveIdc(@NonNull String region) {
        synchronized (lock) {
            Optional<String> idc = Optional.absent();
            Iterator iter = idcProvider.getRouteProviders().iterator();
            while (iter.hasNext()) {
                IdcRouteProvider provider = (IdcRouteProvider) iter.next();
                idc = provider.resolve(region);
                // The first provider with a present result wins, and later providers are not
                // asked.
                if (idc.isPresent()) {
                    break;
                }
            }

            // Without a key from any provider no route scan happens.
            if (!idc.isPresent()) { return Optional.absent(); }

            DeviceInfo deviceInfo = HttpClientProviders.DEFAULT.getCallback();
            // A null device callback is replaced by a fresh DeviceInfo so the key comparison still
            // runs.
            return findMatchingIdc(deviceInfo == null ? new DeviceInfo() : deviceInfo, idc.get());
        }
    }

    @Override
    public boolean isAvailable() {
        return available;
    }
}
