package app.evmero.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.velbeno.gifshow.log.DebugLoggerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.report.EvmeroCore;
import eventreport.EventReporter;
import start.AppStart;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    /** The launch and the page shows of the start are stored in LOG_RECORD, then sent to the collector in a batch. */
    @Test
    public void pageAndLaunchEventsAreStoredAndSentInABatch() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            // a developer's collector, as the debug logger setting names it
            DebugLoggerConfig collector = new DebugLoggerConfig();
            collector.mHost = "127.0.0.1:" + server.port();
            EvmeroCore.Holder.INSTANCE.debugLoggerConfig = collector;
            AppStart.launch();
            boolean launch = false;
            boolean show = false;
            // Reads up to 500 stored events; each flag turns true if any event carries that kind,
            // so order and duplicates don't matter.
            for (ClientLog.ReportEvent event : EventReporter.INSTANCE.storage.loadReportEvents(500)) {
                launch |= event.statPackage != null && event.statPackage.launchEvent != null;
                show |= event.eventPackage != null && event.eventPackage.showEvent != null;
            }
            assertTrue("launch stored", launch);
            assertTrue("page show stored", show);
            String state = "";
            // The poll gives up after 10 s of real time, and the assertion below then prints the
            // last state it read.
            long until = System.currentTimeMillis() + 10_000;
            while (!state.contains("\"collectedBatches\":1") && System.currentTimeMillis() < until) {
                // the batch goes out every log report interval (10 s)
                ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
                Thread.sleep(200);
                try (InputStream in = new URL(server.baseUrl() + "stand-in/state").openStream()) {
                    state = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            assertTrue(state, state.contains("\"collectedBatches\":1"));
            Thread.sleep(200);
            assertEquals(0, EventReporter.INSTANCE.storage.loadReportEvents(500).length);
        } finally {
            server.stop();
        }
    }
}
