/*
 * Checks two dialogs: the safety tip on the live screen and the ended tip on the finish screen.
 * Setup removes the stored time of the last safety tip so it is due again. Each test signs in,
 * opens its screen from an intent, settles, and finds the dialog through the fragment manager. It
 * then checks the dialog's text, clicks its button and expects it gone. Teardown signs out and
 * stops the server.
 */
package live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.activity.LiveFinishActivity;
import com.kwai.oversea.live.activity.LiveStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.LiveRulePreferences;
import model.LiveStreamParams;
import start.AppFlow;
import start.AppStart;
import stubs.server.RestStandIn;

/** The dialogs of the live screen (SafetyTipDialog) and of the finish screen (LiveFinishDialog). */
@RunWith(RobolectricTestRunner.class)
public class LiveDialogsTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        // not shown this week yet: the preferences object outlives earlier tests in this JVM
        LiveRulePreferences.preferences.edit().remove("LastSafetyTipDialogShowTime").commit();
    }

    @After
    public void stopServer() {
        AppFlow.signOut();
        server.stop();
    }

    /**
     * Returns the first fragment that is an instance of the given class and has a view, so
     * subclasses match too; returns null when none is showing.
     */
    private static Fragment shown(Activity screen, Class<?> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Going live shows the weekly safety tip; OK closes it and the game guide follows. */
    @Test
    public void liveScreenShowsTheSafetyTip() throws Exception {
        Activity home = AppFlow.signIn(server);
        LiveStreamActivity.launch(home, new LiveStreamParams());
        // The live screen is created from the intent that nextStarted finds on home under the
        // LiveStreamActivity name.
        Activity live = AppStart.start(AppFlow.nextStarted(home, "LiveStreamActivity"));
        AppFlow.settle();
        Fragment tip = shown(live, SafetyTipDialog.class);
        assertNotNull(tip);
        View view = tip.getView();
        assertTrue(view.isShown());
        // Only the start of the content is compared, so the rest of the tip's text may change
        // freely.
        assertTrue(text(view.findViewById(R.id.live_stream_dialog_content)).startsWith("Stay safe while you stream"));
        assertEquals("OK", text(view.findViewById(R.id.live_stream_dialog_back)));
        view.findViewById(R.id.live_stream_dialog_back).performClick();
        AppFlow.settle();
        assertNull(shown(live, SafetyTipDialog.class));
        // Only the presence of some AlertDialogFragment with a view is checked; its text is not.
        assertNotNull(shown(live, AlertDialogController.AlertDialogFragment.class));
    }

    /** The finish screen, opened after a disconnect, tells the streamer the live has ended. */
    @Test
    public void finishScreenShowsTheEndedTip() throws Exception {
        Activity home = AppFlow.signIn(server);
        // as LiveStreamService.finishLive opens it
        Activity finish = AppStart.start(new Intent(home, LiveFinishActivity.class).putExtra("need_show_tip_dialog", true));
        AppFlow.settle();
        Fragment tip = shown(finish, LiveFinishDialog.class);
        assertNotNull(tip);
        assertTrue(tip.getView().isShown());
        // describe flattens the dialog's view tree to one string, which is also the failure
        // message. The text is searched for in quotes, as it appears in that dump.
        String all = AppStart.describe(tip.getView(), "");
        assertTrue(all, all.contains("\"Your live stream has ended.\""));
        View gotIt = tip.getView().findViewById(R.id.live_stream_dialog_back);
        assertEquals("Got it", text(gotIt));
        gotIt.performClick();
        AppFlow.settle();
        assertNull(shown(finish, LiveFinishDialog.class));
    }
}
