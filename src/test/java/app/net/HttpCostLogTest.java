package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppStart;
import start.Collector;
import start.SignedIn;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

@RunWith(RobolectricTestRunner.class)
public class HttpCostLogTest {

    /** The home screen's anchor-info call fails (HTTP 500); its cost event, failures unsampled, reaches the collector. */
    @Test
    public void costOfACallIsLogged() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            // the first start's config fetch went to the host set before the start
            SignedIn.waitFor(() -> server.requested.contains("/rest/o/live/livePartner/config"));
            SignedIn.signOut();
            // times=1 fails only the next matching request; the path constant is shared with
            // RetryTest.
            SignedIn.post(server.baseUrl() + "stand-in/http-fail?status=500&times=1&path=" + RetryTest.ANCHOR_INFO);
            SignedIn.home(AppStart.launch(), new MainAppStandIn(server.baseUrl()), "54");
            ClientLog.ReportEvent event = Collector.await(server, e -> e.statPackage != null
                    && e.statPackage.apiCostDetailStatEvent != null
                    && String.valueOf(e.statPackage.apiCostDetailStatEvent.url).endsWith("/livePartner/anchorInfo"));
            ClientStat.ApiCostDetailStatEvent cost = event.statPackage.apiCostDetailStatEvent;
            assertEquals(500, cost.httpCode);
            assertEquals("127.0.0.1", cost.host);
            // A ratio of exactly 1 shows the failed call was reported without sampling.
            assertEquals(1f, cost.ratio, 0f);
            assertTrue(cost.totalCost >= 0);
        } finally {
            server.stop();
        }
    }
}
