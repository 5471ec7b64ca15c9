package live.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.android.toast.KSToast;
import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLEncoder;
import java.util.Collections;

import app.storage.DefaultPreferences;
import app.storage.LivePreferences;
import start.AppFlow;
import start.AppStart;
import start.PrepareFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/** The prepare job's refusals end as the code says (rules version, permission, consent, startPush, authorisation). */
@RunWith(RobolectricTestRunner.class)
public class PrepareErrorsTest {
    /**
     * The startPush path; if it is missing from server.requested, the app never asked to start a
     * push.
     */
    private static final String START_PUSH = "/rest/o/live/livePartner/startPush";
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        // Clearing the last toast means a wait on KSToast.current sees only toasts shown during
        // this test.
        KSToast.current = null;
    }

    @After
    public void stopServer() {
        SignedIn.signOut();
        server.stop();
    }

    /** The dialog fragment of the screen that shows a live_stream_dialog_back button, or null. */
    static View liveDialog(Activity screen) {
        // Fragments without a view yet are skipped, and the first whose view holds the back button
        // wins; null means no such dialog is showing.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.live_stream_dialog_back) != null) {
                return f.getView();
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewRulesVersionAsksAgain() throws Exception {
        Activity prepare = PrepareFlow.prepare(PrepareFlow.home(server, "authStatus=4"));
        assertEquals("com.kwai.oversea.live.activity.LivePrepareActivity", prepare.getClass().getName());
        SignedIn.post(server.baseUrl() + "stand-in/config?key=pushAgreement&value="
                + URLEncoder.encode("{\"version\":\"5\",\"url\":\"" + server.baseUrl() + "static/rules5.html\"}", "UTF-8"));
        // the app's next start fetches the config with the new version
        RuntimeEnvironment.getApplication().onCreate();
        SignedIn.waitFor(() -> LivePreferences.prefs.getString("agreementConfig", "").contains("\"5\""));
        // Closing every screen before launching keeps earlier activities out of the nextStarted
        // checks.
        AppStart.closeAll();

        Activity home = AppStart.launch();
        AppFlow.settle();
        home.findViewById(R.id.live_home_livenow).performClick();
        AppFlow.settle();
        View rules = liveDialog(home);
        assertNotNull(rules);
        // While version 5 is not yet agreed, Go live shows the rules dialog and opens no prepare
        // screen.
        assertNull(AppFlow.nextStarted(home, "LivePrepareActivity"));
        rules.findViewById(R.id.live_stream_dialog_back).performClick();
        AppFlow.settle();
        // Pressing the dialog's back button stores version 5 as the agreed one, and only then is
        // prepare opened.
        assertEquals("5", DefaultPreferences.prefs.getString("live_push_agreement_version", ""));
        assertNotNull(AppFlow.nextStarted(home, "LivePrepareActivity"));

        // agreed to this version: Go live opens prepare at once
        AppStart.closeAll();
        Activity again = AppStart.launch();
        AppFlow.settle();
        again.findViewById(R.id.live_home_livenow).performClick();
        AppFlow.settle();
        // Once the stored version matches the config, there is no dialog on this pass.
        assertNull(liveDialog(again));
        assertNotNull(AppFlow.nextStarted(again, "LivePrepareActivity"));
    }

    @Test
    public void aDeniedPermissionStopsThePrepareBeforeCapture() throws Exception {
        Activity prepare = PrepareFlow.prepare(PrepareFlow.home(server, "authStatus=4"));
        // A cover is picked first, because Go live stays off until one is set.
        PrepareFlow.pickCover(prepare, 0xFF2266CC);
        PrepareFlow.goLive(prepare);
        // Only RECORD_AUDIO is asked for; refusing it must open no overlay-permission dialog,
        // start no activity for a result, keep prepare open and send no startPush.
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), PrepareFlow.answerPermissions(prepare, false));
        assertNull(((FragmentActivity) prepare).getSupportFragmentManager().findFragmentByTag("LiveFloatPermissionDialog"));
        assertNull(Shadows.shadowOf(prepare).getNextStartedActivityForResult());
        assertFalse(prepare.isFinishing());
        assertFalse(server.requested.contains(START_PUSH));
    }

    @Test
    public void aRefusedCaptureConsentStartsNoPush() throws Exception {
        Activity prepare = PrepareFlow.prepare(PrepareFlow.home(server, "authStatus=4"));
        PrepareFlow.pickCover(prepare, 0xFF2266CC);
        PrepareFlow.caption(prepare, "not today");
        PrepareFlow.goLive(prepare);
        PrepareFlow.grantPermissions(prepare);
        PrepareFlow.allowOverlay(prepare);
        // Permissions and overlay are granted, so the refused consent is the only reason no push
        // request and no service follow.
        PrepareFlow.consent(prepare, false);
        assertFalse(server.requested.contains(START_PUSH));
        assertNull(Shadows.shadowOf(prepare.getApplication()).getNextStartedService());
        assertFalse(prepare.isFinishing());
    }

    @Test
    public void aFailingStartPushShowsItsErrorAndARetryWithNoCaptionGoesThrough() throws Exception {
        Activity prepare = PrepareFlow.prepare(PrepareFlow.home(server, "authStatus=4"));
        PrepareFlow.pickCover(prepare, 0xFF2266CC);
        PrepareFlow.caption(prepare, "first try");
        PrepareFlow.goLive(prepare);
        PrepareFlow.grantPermissions(prepare);
        PrepareFlow.allowOverlay(prepare);
        SignedIn.post(server.baseUrl() + "stand-in/fail-next?code=2&message=Push%20center%20busy");
        PrepareFlow.consent(prepare, true);
        // The wait needs both a toast reference and a live toast, since either can be null right
        // after the failing request.
        SignedIn.waitFor(() -> KSToast.current != null && KSToast.current.get() != null);
        assertEquals("Push center busy", KSToast.current.get().options.text.toString());
        assertNull(Shadows.shadowOf(prepare.getApplication()).getNextStartedService());
        assertFalse(prepare.isFinishing());

        // again, the caption emptied: the permissions are held, the consent asked anew
        PrepareFlow.caption(prepare, "");
        PrepareFlow.goLive(prepare);
        PrepareFlow.consent(prepare, true);
        SignedIn.waitFor(prepare::isFinishing);
        String state = PrepareLiveTest.state(server);
        // An emptied caption must still reach the server, as an empty string.
        assertTrue(state, state.contains("\"caption\":\"\""));
        assertNotNull(Shadows.shadowOf(prepare.getApplication()).getNextStartedService());
    }

    @Test
    public void anUnauthorisedUserSeesTheNotAuthorisedDialogAndNoPushStarts() throws Exception {
        Activity prepare = PrepareFlow.prepare(PrepareFlow.home(server, "authStatus=1"));
        PrepareFlow.pickCover(prepare, 0xFF2266CC);
        PrepareFlow.goLive(prepare);
        PrepareFlow.grantPermissions(prepare);
        PrepareFlow.allowOverlay(prepare);
        // For authStatus=1 the not-authorised dialog appears after permissions and overlay, in
        // place of the capture consent.
        View dialog = liveDialog(prepare);
        assertNotNull(dialog);
        assertEquals("Not authorised", text(dialog, R.id.live_stream_dialog_title));
        assertEquals("Your account is not yet authorised to go live.", text(dialog, R.id.live_stream_dialog_content));
        // No activity for a result was started, so capture consent was never asked.
        assertNull(Shadows.shadowOf(prepare).getNextStartedActivityForResult());
        dialog.findViewById(R.id.live_stream_dialog_back).performClick();
        AppFlow.settle();
        // Closing the dialog sends no startPush, and the prepare screen stays open.
        assertFalse(server.requested.contains(START_PUSH));
        assertFalse(prepare.isFinishing());
    }
}
