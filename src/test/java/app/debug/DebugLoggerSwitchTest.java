package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import eventreport.EventReporter;
import start.AppStart;
import start.Collector;
import start.FinishFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class DebugLoggerSwitchTest {

    /** The debug-logger QR link for a collector on this machine, as the router gets it. */
    static Intent loggerLink(String host) {
        String config = "{\"host\":\"" + host + "\",\"duration\":600,\"webSessionId\":\"s1\"}";
        return new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://openloggerchannel?data=" + Uri.encode(config)));
    }

    /**
     * The start's logs wait for a collector (the built-in hosts can't be reached); the debug-logger
     * link names a developer's collector: they go there, and its answer that the debug logger is off
     * ends it, so the next logs no longer go to it.
     */
    @Test
    public void theLoggerLinkSendsTheNextLogsToTheDebugHost() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        RestStandIn logger = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            SignedIn.post(logger.baseUrl() + "stand-in/config?scope=log&key=debugLoggerConfigEnable&value=false");
            String host = "http://127.0.0.1:" + logger.port();
            FinishFlow.open(loggerLink(host));
            SignedIn.waitFor(() -> ("switch logger host to " + host).equals(ShadowToast.getTextOfLatestToast()));

            Collector.await(logger, e -> e.statPackage != null && e.statPackage.launchEvent != null);
            assertEquals(1, logger.collected.size());
            assertTrue(server.collected.isEmpty());

            AppStart.launch();
            Collector.passInterval();
            Collector.passInterval();
            assertEquals(1, logger.collected.size());
            assertTrue("the next logs wait", EventReporter.INSTANCE.storage.loadReportEvents(500).length > 0);
        } finally {
            logger.stop();
            server.stop();
        }
    }
}
