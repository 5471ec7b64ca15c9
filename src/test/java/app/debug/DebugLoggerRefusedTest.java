package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.storage.DefaultPreferences;
import start.AppStart;
import start.Collector;
import start.FinishFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/** A debug-logger link whose collector fails the connection check: the user is told and the logger is not switched. */
@RunWith(RobolectricTestRunner.class)
public class DebugLoggerRefusedTest {

    /** The collector answers the check with an HTTP error: "failed to handle connection", and no logs go to it. */
    @Test
    public void aLoggerAnsweringWithAnErrorGetsNoLogs() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        RestStandIn logger = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            SignedIn.post(logger.baseUrl() + "stand-in/http-fail?status=500&times=1&path=/");
            Activity router = FinishFlow.open(DebugLoggerSwitchTest.loggerLink("http://127.0.0.1:" + logger.port()));
            assertTrue(router.isFinishing());
            SignedIn.waitFor(() -> "logger server failed to handle connection".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", DefaultPreferences.prefs.getString("debugLoggerConfig", ""));
            Collector.passInterval();
            Collector.passInterval();
            assertTrue(logger.requested.contains("/"));
            assertTrue(logger.collected.isEmpty());
        } finally {
            logger.stop();
            server.stop();
        }
    }

    /** No collector listens on the link's host: "Failed to connect to logger server", the setting stays as it was. */
    @Test
    public void aLoggerThatCantBeReachedIsNotTakenUp() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            AppStart.launch();
            int closed;
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            FinishFlow.open(DebugLoggerSwitchTest.loggerLink("http://127.0.0.1:" + closed));
            SignedIn.waitFor(() -> "Failed to connect to logger server ".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", DefaultPreferences.prefs.getString("debugLoggerConfig", ""));
        } finally {
            server.stop();
        }
    }
}
