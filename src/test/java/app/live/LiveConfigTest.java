package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.LivePreferences;
import start.AppStart;
import start.SignedIn;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveConfigTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        SignedIn.signOut();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** After sign-in, the next start of a build pointed at the server fetches the live config into the live preferences. */
    @Test
    public void nextStartFillsTheLivePreferencesFromTheServer() throws Exception {
        SignedIn.post(server.baseUrl() + "stand-in/config?key=pushAgreement&value=" + java.net.URLEncoder.encode("{\"version\":\"7\",\"url\":\"http://127.0.0.1/rules\"}", "UTF-8"));
        SignedIn.post(server.baseUrl() + "stand-in/config?key=isHoldout&value=true");
        SignedIn.signIn(AppStart.launch(), new MainAppStandIn(server.baseUrl()), "71");
        // the app's next start (KSApp.onCreate, the init modules in turn) with the saved host and sign-in
        RuntimeEnvironment.getApplication().onCreate();
        SignedIn.waitFor(() -> LivePreferences.prefs.getBoolean("isHoldout", false));
        assertEquals("{\"version\":\"7\",\"url\":\"http://127.0.0.1/rules\"}", LivePreferences.prefs.getString("agreementConfig", ""));
        assertTrue(LivePreferences.prefs.getString("badgeConfig", "").contains("\"levelThreshold\":10"));
    }
}
