package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaishou.protobuf.log.nano.ClientLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import eventreport.EventReporter;
import start.AppStart;
import start.Collector;
import start.SignedIn;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class LogUploadFailureTest {

    /**
     * The collector refuses the first upload (HTTP 500, the stand-in's refusal control): the day's
     * log says so, the events stay stored and go out at the next interval.
     */
    @Test
    public void failedUploadIsKeptAndSentAtTheNextInterval() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            SignedIn.post(server.baseUrl() + "stand-in/http-fail?status=500&times=1&path=/rest/log/sdk/collect");
            AppStart.launch();
            // At most three intervals are passed; the loop stops as soon as the server records a
            // collect request.
            for (int i = 0; i < 3 && !server.requested.contains("/rest/log/sdk/collect"); i++) {
                Collector.passInterval();
            }
            System.out.println("LOGNET requested=" + server.requested + " stored=" + EventReporter.INSTANCE.storage.loadReportEvents(500).length);
            assertEquals(0, Collector.events(server).size());
            assertTrue(hasLaunch(Arrays.asList(EventReporter.INSTANCE.storage.loadReportEvents(500))));
            Collector.await(server, e -> hasLaunch(Collections.singletonList(e)));
            // Exactly two collect requests: the refused one and the one that delivered the stored
            // events.
            assertEquals(2, server.requested.stream().filter("/rest/log/sdk/collect"::equals).count());
            assertTrue(Collector.daysLog().contains("upload log failed"));
        } finally {
            server.stop();
        }
    }

    /**
     * True if any event's stat package carries a launch event; an empty list gives false.
     */
    static boolean hasLaunch(List<ClientLog.ReportEvent> events) {
        return events.stream().anyMatch(e -> e.statPackage != null && e.statPackage.launchEvent != null);
    }
}
