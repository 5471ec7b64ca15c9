package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import start.AppStart;
import start.SignedIn;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;
import viewmodel.LiveHomeViewModel;

/** The app's REST client retries a failing call once (RetryInterceptor, no @Retry on the call). */
@RunWith(RobolectricTestRunner.class)
public class RetryTest {
    static final String ANCHOR_INFO = "/rest/o/live/livePartner/anchorInfo";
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

    /** The home screen's anchor-info call gets a 429 once; the retry brings the user's name. */
    @Test
    public void callFailingOnceSucceedsOnRetry() throws Exception {
        // With one failure, the first try gets 429 and the retry gets the normal answer, so the
        // path is requested twice and the nickname for user 52 appears.
        SignedIn.post(server.baseUrl() + "stand-in/http-fail?status=429&times=1&path=" + ANCHOR_INFO);
        Activity home = SignedIn.home(AppStart.launch(), new MainAppStandIn(server.baseUrl()), "52");
        TextView name = home.findViewById(R.id.live_home_nickname_id);
        SignedIn.waitFor(() -> name.getText().length() > 0);
        assertEquals("user52", name.getText().toString());
        assertEquals(2, calls(ANCHOR_INFO));
    }

    /** Failing twice uses the one retry up: the last answer (429) ends the call as an error, nothing is shown. */
    @Test
    public void exhaustedRetryEndsWithTheLastAnswer() throws Exception {
        // Two failures use up the single retry: the request count stays at 2, and the error kept
        // is the second 429.
        SignedIn.post(server.baseUrl() + "stand-in/http-fail?status=429&times=2&path=" + ANCHOR_INFO);
        Activity home = SignedIn.home(AppStart.launch(), new MainAppStandIn(server.baseUrl()), "53");
        LiveHomeViewModel model = ViewModelProviders.of((FragmentActivity) home, LiveHomeViewModel.getFactory()).get(LiveHomeViewModel.class);
        SignedIn.waitFor(() -> model.anchorInfo.getValue() != null && model.anchorInfo.getValue().status == 3);
        Throwable error = model.anchorInfo.getValue().throwable;
        assertTrue(String.valueOf(error), error instanceof HttpException && ((HttpException) error).code() == 429);
        assertEquals(2, calls(ANCHOR_INFO));
        assertEquals("", ((TextView) home.findViewById(R.id.live_home_nickname_id)).getText().toString());
    }

    private long calls(String path) {
        // Holds the request list's lock while counting so the server cannot add entries during the
        // stream; only exact path matches are counted.
        synchronized (server.requested) {
            return server.requested.stream().filter(path::equals).count();
        }
    }
}
