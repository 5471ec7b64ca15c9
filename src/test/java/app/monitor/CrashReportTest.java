package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import com.kwai.performance.stability.crash.monitor.CrashMonitor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.crash.monitor.PathConfig;
import executor.GlobalExecutors;
import start.AppStart;
import startup.LaunchCounter;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrashReportTest {

    /**
     * From the start, an uncaught exception on one of the app's pool threads is saved as a Java
     * crash report in the crash folder, and the launch it ended stays counted toward safe mode.
     */
    @Test
    public void uncaughtExceptionIsSavedAndCountsTowardSafeMode() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            // The launch is already counted as failed here; StartupMonitorTest shows that drawing
            // the first screen brings the count to 0, and this test draws nothing.
            assertEquals(1, LaunchCounter.getPreferences().getInt("launchFailedCount", 0));

            GlobalExecutors.execute(() -> {
                throw new IllegalStateException("boom on an app thread");
            });

            File backtrace = null;
            long until = System.currentTimeMillis() + 10_000;
            // Waits up to 10 s, checking every 100 ms, for exactly one report folder holding the
            // backtrace file; a second folder keeps the loop waiting until the deadline.
            while (backtrace == null && System.currentTimeMillis() < until) {
                Thread.sleep(100);
                File[] reports = PathConfig.getJavaCrashDir().listFiles(File::isDirectory);
                if (reports != null && reports.length == 1 && new File(reports[0], "all_java_backtrace").isFile()) {
                    backtrace = new File(reports[0], "all_java_backtrace");
                }
            }
            assertNotNull("no report in " + PathConfig.getJavaCrashDir(), backtrace);
            String text = new String(Files.readAllBytes(backtrace.toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("java.lang.IllegalStateException: boom on an app thread"));
            assertTrue(text, text.contains("at app.monitor.CrashReportTest"));

            // the crash finished the start-up tracking without clearing the launch; its exception is
            // what safe mode is told of
            String event = null;
            // Uses the same deadline plus 5 s; the inner loop keeps the last LogTracker message,
            // so the event checked is the newest one under that tag.
            while (event == null && System.currentTimeMillis() < until + 5_000) {
                Thread.sleep(100);
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogTracker")) {
                    event = item.msg;
                }
            }
            assertTrue(String.valueOf(event), event != null && event.contains("\"finishReason\":\"CRASH\""));
            // Still 1 because the crash ends start-up tracking without resetting the counter.
            assertEquals(1, LaunchCounter.getPreferences().getInt("launchFailedCount", 0));
            List<String> messages = CrashMonitor.getSafeModeExceptionMessages(RuntimeEnvironment.getApplication()).get(1);
            assertTrue(String.valueOf(messages), messages.contains("java.lang.IllegalStateException: boom on an app thread"));
        } finally {
            server.stop();
        }
    }
}
