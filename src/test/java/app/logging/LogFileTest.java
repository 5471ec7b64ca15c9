/*
 * Checks that after the app starts, a line logged through LiveLogger is written to a file in
 * today's folder of the log directory. The folder is named with RotatingLogConfig's date format.
 * The test logs once, then repeatedly advances the main looper past the writer's flush delay. Each
 * time it reads every file in that folder, until the line appears or 10 s of real time pass.
 */
package app.logging;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.logger.RotatingLogConfig;
import livelog.LiveLogger;
import logging.LogDirs;
import start.AppStart;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

    /** KSApp's log setup runs from the start; a line logged afterwards lands in today's folder. */
    @Test
    public void logLinesReachTheDaysLogFile() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            File day = new File(LogDirs.logDir.getValue(), RotatingLogConfig.dateFormat().format(new Date()));
            long until = System.currentTimeMillis() + 10_000;
            String found = "";
            LiveLogger.info("LogFileTest", "hello from the test");
            while (!found.contains("hello from the test") && System.currentTimeMillis() < until) {
                // the writer flushes 15 s after the first pending line
                ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
                Thread.sleep(200);
                found = read(day);
            }
            assertTrue("day folder " + day + " holds: " + found, found.contains("hello from the test"));
        } finally {
            server.stop();
        }
    }

    /**
     * Joins each file's name and content. A folder that doesn't exist yet lists as null and reads
     * as empty, so the loop simply keeps waiting.
     */
    private static String read(File dir) throws Exception {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                text.append(f.getName()).append(": ").append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }
}
