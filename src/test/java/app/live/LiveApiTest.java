package app.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import start.AppStart;
import start.SignedIn;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveApiTest {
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

    /** The home screen's anchor-info call (LiveApi, signed in with the new token) shows what the server holds. */
    @Test
    public void homeScreenShowsTheAnchorInfoTheServerHolds() throws Exception {
        Activity login = AppStart.launch();
        String token = SignedIn.signIn(login, new MainAppStandIn(server.baseUrl()), "52");
        // The values are tied to the token the sign-in just returned, so the home call made with
        // that token gets them back.
        SignedIn.post(server.baseUrl() + "stand-in/user?token=" + token + "&fans=1234&coin=56");
        Activity home = AppStart.start(Shadows.shadowOf(login).getNextStartedActivity());
        TextView name = home.findViewById(R.id.live_home_nickname_id);
        // The nickname fills once the call answers, and the other fields are checked only after
        // that.
        SignedIn.waitFor(() -> name.getText().length() > 0);
        assertEquals("user52", name.getText().toString());
        assertEquals("ID: id52", text(home, R.id.live_home_kwaiid_id));
        assertEquals("56", text(home, R.id.live_home_coin_count));
        assertEquals("1234", text(home, R.id.live_home_followers_count));
        assertEquals(true, home.findViewById(R.id.live_home_livenow).isEnabled());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
