package live.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import livedata.StopPushResponse;
import start.AppFlow;
import start.AppStart;
import start.FinishFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/** After a live the streamer sees its stats on the finish screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveFinishTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signed in from the start, a live with 3 watchers (2 liking) ends: its stats, the tip, close back home. */
    @Test
    public void endedLiveShowsItsStatsAndTheTipAndCloseGoesHome() throws Exception {
        Activity home = AppFlow.signIn(server);
        // The returned StopPushResponse holds the figures the shown stats are compared with.
        StopPushResponse ended = FinishFlow.live(server, 3, 2, 1200);
        Activity finish = FinishFlow.finishScreen(true);

        // The duration is formatted from whole seconds. 1200 ms truncates to 1, so 1/3600 = 0
        // hours, 1/60%60 = 0 minutes and 1%60 = 1 second, giving "00:00:01".
        long seconds = ended.liveDuration / 1000;
        assertEquals(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60), text(finish, R.id.live_finish_duration));
        assertEquals("00:00:01", text(finish, R.id.live_finish_duration));
        assertEquals("3", text(finish, R.id.live_finish_views));
        assertEquals(String.valueOf(ended.watchingUserCount), text(finish, R.id.live_finish_views));
        assertEquals("2", text(finish, R.id.live_finish_like));
        assertEquals(String.valueOf(ended.likeUserCount), text(finish, R.id.live_finish_like));
        assertEquals("+0", text(finish, R.id.live_finish_newfans));

        // asked for by the close path: the tip shows 500 ms after the screen resumes, "Got it" closes it
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        DialogFragment tip = (DialogFragment) ((FragmentActivity) finish).getSupportFragmentManager().findFragmentByTag("LiveFinishTipDialog");
        assertTrue(tip.getDialog().isShowing());
        tip.getDialog().findViewById(R.id.live_stream_dialog_back).performClick();
        ShadowLooper.idleMainLooper();
        // Once dismissed, the tip's fragment must be gone from the manager under its tag, not
        // merely hidden.
        assertNull(((FragmentActivity) finish).getSupportFragmentManager().findFragmentByTag("LiveFinishTipDialog"));

        finish.findViewById(R.id.live_finish_close_btn).performClick();
        assertTrue(finish.isFinishing());
        // Closing finishes only the finish screen; home, opened earlier, stays alive.
        assertFalse(home.isFinishing());
    }

    /** endInfo fails: the screen stays with its stats blank (only a loaded answer is shown). */
    @Test
    public void anEndInfoErrorLeavesTheStatsBlank() throws Exception {
        AppFlow.signIn(server);
        FinishFlow.live(server, 1, 1, 0);
        SignedIn.post(server.baseUrl() + "stand-in/fail-next?code=" + RestStandIn.BAD_REQUEST);
        Activity finish = FinishFlow.finishScreen(false);

        int failed = server.requested.lastIndexOf("/stand-in/fail-next");
        assertEquals("/rest/o/live/livePartner/endInfo", server.requested.get(failed + 1));
        // Duration, views, likes and time all stay empty, since only a loaded endInfo answer fills
        // them.
        for (int id : new int[]{R.id.live_finish_duration, R.id.live_finish_views, R.id.live_finish_like, R.id.live_finish_time}) {
            assertEquals("", text(finish, id));
        }
        assertFalse(finish.isFinishing());
    }

    /**
     * Reads a view's text by id. The cast throws ClassCastException for a view that is not a
     * TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
