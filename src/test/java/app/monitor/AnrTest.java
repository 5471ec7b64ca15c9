package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.anr2.AnrCrashProcessor;
import app.crash.monitor.CrashLogCollector;
import app.crash.monitor.PathConfig;
import start.AppStart;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnrTest {

    /**
     * From the start, the main thread held past the ANR threshold (5 s) leaves one ANR record
     * whose reason is the main thread's stack; a 1 s hold leaves none.
     */
    @Test
    public void heldMainThreadLeavesAnAnrRecordAShortHoldNone() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            keepMainLooperRunning(500);
            List<String> before = reports();

            hold(1_000);
            keepMainLooperRunning(7_000);
            assertEquals("a 1 s hold is no ANR", before, reports());

            hold(8_000);
            keepMainLooperRunning(1_000);
            List<String> after = reports();
            after.removeAll(before);
            assertEquals("one ANR record for one long hold: " + after, 1, after.size());

            // the app's reader of saved reports (safe mode) sees the main thread's stack as the reason
            List<String> infos = CrashLogCollector.INSTANCE.collectExceptionInfos(new AnrCrashProcessor());
            String held = null;
            for (String info : infos) {
                if (info.contains(after.get(0))) {
                    held = info;
                }
            }
            assertTrue(String.valueOf(infos), held != null && held.contains("java.lang.Thread.sleep(")
                    && held.contains("at app.monitor.AnrTest.lambda$hold"));
        } finally {
            server.stop();
        }
    }

    /** Posts a message that keeps the main thread busy for ms, and runs it. */
    private static void hold(long ms) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper's messages as they come, as a responsive main thread does. */
    private static void keepMainLooperRunning(long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static List<String> reports() {
        String[] names = PathConfig.getAnrCrashDir().list();
        List<String> list = new ArrayList<>(names == null ? List.of() : Arrays.asList(names));
        list.remove("upload");
        return list;
    }
}
