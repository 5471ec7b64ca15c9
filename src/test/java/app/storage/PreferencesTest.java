package app.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.LiveRulePreferences;
import start.AppFlow;
import start.AppStart;
import start.Restart;
import stubs.server.RestStandIn;

/**
 * The live-rules agreement (home screen) and the vertical-push switch (prepare screen)
 * are read back after a restart of the app: no rules dialog the second time, the switch still on.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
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

    /**
     * Finds the rules dialog by its back button id in any fragment's view; fragments without a
     * view are skipped.
     */
    private static boolean rulesDialogShown(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.live_stream_dialog_back) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rulesAgreementAndVerticalPushSurviveARestart() throws Exception {
        Activity prepare = AppFlow.goLive(AppFlow.signIn(server));
        assertFalse(prepare.findViewById(R.id.live_push_orientation_switch).isSelected());
        prepare.findViewById(R.id.live_push_orientation_switch).performClick();
        AppFlow.settle();
        assertTrue(prepare.findViewById(R.id.live_push_orientation_switch).isSelected());

        // The restart must come after the switch is set; the agreement flag is then read straight
        // from the preferences, not from the screen.
        Restart.app();
        assertTrue(LiveRulePreferences.preferences.getBoolean("IsAgreedLiveRules", false));

        Activity home = AppStart.launch();
        AppFlow.settle();
        home.findViewById(R.id.live_home_livenow).performClick();
        AppFlow.settle();
        // agreed before: the prepare screen opens straight away
        assertFalse(rulesDialogShown(home));
        // The started intent is taken from the home screen and launched by hand, so the prepare
        // screen checked is the one the app asked for.
        Intent next = AppFlow.nextStarted(home, "LivePrepareActivity");
        assertNotNull(next);
        Activity again = AppStart.start(next);
        AppFlow.settle();
        assertTrue(again.findViewById(R.id.live_push_orientation_switch).isSelected());
    }
}
