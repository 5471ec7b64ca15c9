package app.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.AlertDialog2;
import start.AppStart;
import start.SignedIn;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;
import user.CurrentLiveUser;
import viewmodel.LiveHomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private RestStandIn server;
    private Activity login;

    @Before
    public void signIn() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        SignedIn.signOut();
        // Clears dialogs recorded by earlier tests, so getLatestDialog below sees only this test's
        // dialogs.
        ShadowDialog.reset();
        login = AppStart.launch();
        SignedIn.signIn(login, new MainAppStandIn(server.baseUrl()), "61");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The server's "sign in again" code on the home screen's call signs the user out and asks, with the server's words. */
    @Test
    public void signInAgainCodeFromTheServerReachesTheErrorHandler() throws Exception {
        SignedIn.post(server.baseUrl() + "stand-in/fail-next?code=" + RestStandIn.SIGN_IN_AGAIN + "&message=Session+expired");
        AppStart.start(Shadows.shadowOf(login).getNextStartedActivity());
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Session expired", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Sign in again", ((TextView) dialog.findViewById(android.R.id.button1)).getText().toString());
        assertFalse(CurrentLiveUser.isLoggedIn());
    }

    /** Any other refusal leaves the user signed in and the screen without a sign-in prompt. */
    @Test
    public void otherCodesKeepTheUserSignedIn() throws Exception {
        SignedIn.post(server.baseUrl() + "stand-in/fail-next?code=" + RestStandIn.BAD_REQUEST);
        Activity home = AppStart.start(Shadows.shadowOf(login).getNextStartedActivity());
        TextView name = home.findViewById(R.id.live_home_nickname_id);
        LiveHomeViewModel model = ViewModelProviders.of((FragmentActivity) home, LiveHomeViewModel.getFactory()).get(LiveHomeViewModel.class);
        // Waits until the home view model's anchor info reports status 3, and only then checks the
        // screen.
        SignedIn.waitFor(() -> model.anchorInfo.getValue().status == 3);
        // the loading dialog closes; no sign-in prompt opens
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog2);
        assertTrue(CurrentLiveUser.isLoggedIn());
        // The empty nickname and the disabled live button show that no anchor info from the
        // refused call reached the screen.
        assertEquals("", name.getText().toString());
        assertFalse(home.findViewById(R.id.live_home_livenow).isEnabled());
    }
}
