package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.AppStart;
import start.Collector;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class StatLogTest {

    /**
     * The device's battery broadcast once the first screen is up: the stat log builds the device
     * stat and stores it; when the user leaves the app the stored events go on to the analytics log,
     * whose next upload brings the device stat to the collector.
     */
    @Test
    public void deviceStatsAreStoredAndSentToTheCollector() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
            ShadowLooper.idleMainLooper();
            Thread.sleep(1000);
            AppStart.closeAll();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ClientLog.ReportEvent event = Collector.await(server, e -> e.statPackage != null && e.statPackage.deviceStatEvent != null);
            ClientStat.DeviceStatEvent device = event.statPackage.deviceStatEvent;
            assertEquals(57, device.battery);
            assertTrue(device.charging);
        } finally {
            server.stop();
        }
    }
}
