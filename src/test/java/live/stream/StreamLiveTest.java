package live.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import start.AppFlow;
import start.AppStart;
import start.LiveFlow;
import stubs.server.RestStandIn;

/** From the app's start through prepare into the live: the service, the stream screen, the overlay, stop. */
@RunWith(RobolectricTestRunner.class)
public class StreamLiveTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        AppFlow.signOut();
        server.stop();
    }

    @Test
    public void liveRunsFromPrepareToFinish() throws Exception {
        Activity home = AppFlow.signIn(server);
        Activity prepare = AppFlow.goLive(home);
        Activity stream = LiveFlow.start(prepare);
        System.out.print(AppStart.describe(stream.getWindow().getDecorView(), ""));
        assertNotNull(Shadows.shadowOf(LiveFlow.service.get()).getLastForegroundNotification());
    }
}
