package app.logupload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import start.AppStart;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class LogTaskUploadTest {

    /** A task in the server's "obiwan" config: the app asks to start, zips its logs, uploads them, reports the end. */
    @Test
    public void announcedLogTaskIsZippedUploadedAndEnded() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            // the stored client domain config names the stand-in as middleware and log host (start.BeforeStart)
            announceTask(server);
            AppStart.launch();
            String state = endedTaskState(server, 15_000);
            assertTrue(state, state.contains("\"taskId\":\"task-1\"") && state.contains("\"state\":\"ended\""));
            assertTrue(state, state.contains(".zip\""));
        } finally {
            server.stop();
        }
    }

    /** The upload answered 200 with result 0 (not 1, the success code): the task ends as failed, without the upload token. */
    @Test
    public void uploadAnsweredWithResultZeroEndsTaskAsFailed() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            announceTask(server);
            get(server, "stand-in/fail-next?code=0&path=/rest/log/sdk/file/upload");
            AppStart.launch();
            // a poller left from an earlier case in this process picks the task up at its next 30 s tick
            String state = endedTaskState(server, 45_000);
            assertTrue(state, state.contains("\"taskId\":\"task-1\"") && state.contains("\"state\":\"ended\""));
            assertFalse(state, state.contains("\"progress\":100"));
            assertTrue(state, state.contains("\"logToken\":\"\""));
        } finally {
            server.stop();
        }
    }

    /** Puts task-1 in the server's "obiwan" config. */
    private static void announceTask(RestStandIn server) throws Exception {
        get(server, "stand-in/config?scope=app&key=obiwan&value="
                + URLEncoder.encode("{\"action\":{\"tasks\":[{\"taskId\":\"task-1\",\"extraInfo\":\"\"}]}}", "UTF-8"));
    }

    /** Runs the app until the stand-in has seen the task end, or the time is up; the stand-in's state. */
    private static String endedTaskState(RestStandIn server, long millis) throws Exception {
        String state = "";
        long until = System.currentTimeMillis() + millis;
        while (!state.contains("\"state\":\"ended\"") && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200);
            state = get(server, "stand-in/state");
        }
        return state;
    }

    private static String get(RestStandIn server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
