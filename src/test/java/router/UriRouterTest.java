package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kwai.oversea.live.activity.DebugActivity;
import com.kwai.oversea.router.ui.UriRouterActivity;
import com.velbeno.gifshow.log.LogDebugUrlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.storage.DefaultPreferences;
import start.AppFlow;
import start.AppStart;
import start.FinishFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/** Links to UriRouterActivity reach the app's pages; the debug-logger link switches the logger. */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {
    private RestStandIn server;
    private Activity start;
    private volatile String loggerUrl;

    @Before
    public void startApp() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        SignedIn.signOut();
        start = AppStart.launch();
        while (Shadows.shadowOf(start).getNextStartedActivity() != null) {
            // drop what the launch left in Robolectric's one list of started activities
        }
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(LogDebugUrlEvent event) {
        loggerUrl = event.url;
    }

    static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** ks://uri_router naming a page opens that page and closes the router. */
    @Test
    public void aRouterLinkReachesItsPage() {
        Activity router = FinishFlow.open(link("ks://uri_router?activity_name=" + DebugActivity.class.getName()));
        assertEquals(UriRouterActivity.class, router.getClass());
        assertTrue(router.isFinishing());
        assertEquals(DebugActivity.class, AppStart.start(AppFlow.nextStarted(router, "DebugActivity")).getClass());
    }

    /** The debug-logger QR link (pre-online build): the logger server answers, its config is kept, home restarts. */
    @Test
    public void debugLoggerLinkSwitchesTheLoggerHost() throws Exception {
        String config = "{\"host\":\"" + server.baseUrl() + "\",\"duration\":600,\"webSessionId\":\"s1\"}";
        String uri = "kwai://openloggerchannel?data=" + Uri.encode(config);
        Activity router = FinishFlow.open(link(uri));
        assertTrue(router.isFinishing());

        SignedIn.waitFor(() -> loggerUrl != null);
        assertEquals(server.baseUrl(), loggerUrl);
        assertTrue(server.requested.contains("/"));
        assertEquals(config, DefaultPreferences.prefs.getString("debugLoggerConfig", ""));
        // the router is gone: the app shows it as a system toast
        SignedIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("switch logger host to " + server.baseUrl(), ShadowToast.getTextOfLatestToast());
        Intent home = AppFlow.nextStarted(router, "LiveActivity");
        assertEquals(uri, home.getStringExtra("key_raw_data"));
    }

    /** A link no step takes: the router closes and opens nothing. */
    @Test
    public void anUnknownLinkOnlyClosesTheRouter() {
        Activity router = FinishFlow.open(link("livepartner://nosuchpage?x=1"));
        assertEquals(UriRouterActivity.class, router.getClass());
        assertTrue(router.isFinishing());
        assertNull(Shadows.shadowOf(router).getNextStartedActivity());
    }
}
