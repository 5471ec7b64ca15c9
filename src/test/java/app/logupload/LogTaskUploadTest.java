package app.logupload;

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
            get(server, "stand-in/config?scope=app&key=obiwan&value="
                    + URLEncoder.encode("{\"action\":{\"tasks\":[{\"taskId\":\"task-1\",\"extraInfo\":\"\"}]}}", "UTF-8"));
            AppStart.launch();
            String state = "";
            long until = System.currentTimeMillis() + 15_000;
            while (!state.contains("\"state\":\"ended\"") && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(200);
                state = get(server, "stand-in/state");
            }
            assertTrue(state, state.contains("\"taskId\":\"task-1\"") && state.contains("\"state\":\"ended\""));
            assertTrue(state, state.contains(".zip\""));
        } finally {
            server.stop();
        }
    }

    private static String get(RestStandIn server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
