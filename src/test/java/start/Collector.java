package start;

import static org.junit.Assert.fail;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.velbeno.gifshow.log.DebugLoggerConfig;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.report.EvmeroCore;
import stubs.server.RestStandIn;

/** The analytics collector side of the REST stand-in: what the app's log uploads brought it. */
public final class Collector {
    private Collector() {
    }

    /** A developer's collector, as the debug logger setting names it: the stand-in. */
    public static void debugLoggerAt(RestStandIn server) {
        DebugLoggerConfig collector = new DebugLoggerConfig();
        collector.mHost = "127.0.0.1:" + server.port();
        EvmeroCore.Holder.INSTANCE.debugLoggerConfig = collector;
    }

    /** Every event of the batches the collector got so far. */
    public static List<ClientLog.ReportEvent> events(RestStandIn server) throws Exception {
        List<ClientLog.ReportEvent> events = new ArrayList<>();
        synchronized (server.collected) {
            for (byte[] batch : server.collected) {
                for (ClientLog.ReportEvent event : MessageNano.mergeFrom(new ClientLog.BatchReportEvent(), batch).event) {
                    events.add(event);
                }
            }
        }
        return events;
    }

    /** Lets one log report interval (10 s) pass. */
    public static void passInterval() throws InterruptedException {
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        Thread.sleep(300);
    }

    /** Lets log report intervals (10 s) pass until the collector got a matching event. */
    public static ClientLog.ReportEvent await(RestStandIn server, Predicate<ClientLog.ReportEvent> wanted) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            for (ClientLog.ReportEvent event : events(server)) {
                if (wanted.test(event)) {
                    return event;
                }
            }
            passInterval();
        }
        fail("the collector got no such event: " + events(server).size() + " events");
        return null;
    }
}
