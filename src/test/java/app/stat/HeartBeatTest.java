package app.stat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.evmero.task.EvmeroManager;

import com.kuaishou.protobuf.log.nano.ClientLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.AppStart;
import start.Collector;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {

    /**
     * The log SDK fetches its start-up config as the app starts; the server's answer turns the
     * heartbeat on (the app's own setting leaves it off). While the app is in the foreground it
     * beats, and leaving the app reports the last beat; the collector gets the heartbeat events.
     * The analytics session is in the foreground while the app is, and not once it is left.
     * No collector is set: the stored client domain config names the stand-in from the start, and
     * no upload failed on the way. Opened and left again and again, the app keeps the page
     * records of only the 20 screens closed last.
     */
    @Test
    public void theServersStartupConfigTurnsTheHeartbeatOn() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            Thread.sleep(1000);
            synchronized (server.requested) {
                assertTrue(server.requested.contains("/rest/log/sdk/startup"));
            }
            assertTrue(EvmeroManager.Holder.INSTANCE.sessionState.foreground);
            AppStart.closeAll();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(EvmeroManager.Holder.INSTANCE.sessionState.foreground);
            ClientLog.ReportEvent event = Collector.await(server, e -> e.statPackage != null && e.statPackage.heartBeatEvent != null);
            assertTrue(event.statPackage.heartBeatEvent.seq >= 1);
            assertTrue(event.statPackage.heartBeatEvent.appUseDuration > 0);
            String log = Collector.daysLog();
            assertFalse(log, log.contains("upload log failed"));

            for (int i = 0; i < 12; i++) {
                AppStart.launch();
                AppStart.closeAll();
            }
            int kept = EvmeroManager.Holder.INSTANCE.lifecycleCallbacks.destroyedPages.size();
            assertTrue("page records of closed screens: " + kept, kept > 0 && kept <= 20);
        } finally {
            server.stop();
        }
    }
}
