package start;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.logger.RotatingLogConfig;
import livelog.LiveLogger;
import logging.LogDirs;
import stubs.server.RestStandIn;

/** The analytics collector side of the REST stand-in: what the app's log uploads brought it, and what the day's log says of them. */
public final class Collector {
    private Collector() {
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

    /**
     * The day's log (obiwan/<date>/) once a line logged now is in it, and with it every line logged
     * before (the writer flushes 15 s after the first pending line).
     */
    public static String daysLog() throws Exception {
        String mark = "day's log read at " + System.nanoTime();
        LiveLogger.info("Collector", mark);
        File day = new File(LogDirs.logDir.getValue(), RotatingLogConfig.dateFormat().format(new Date()));
        StringBuilder text = new StringBuilder();
        for (long end = System.currentTimeMillis() + 10_000; text.indexOf(mark) < 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
            Thread.sleep(200);
            text.setLength(0);
            File[] files = day.listFiles();
            for (File file : files == null ? new File[0] : files) {
                text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        assertTrue("the day's log " + day + " got no line logged now", text.indexOf(mark) >= 0);
        return text.toString();
    }
}
