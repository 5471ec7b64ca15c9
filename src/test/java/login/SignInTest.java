package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.android.toast.KSToast;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.activity.LiveActivity;
import com.kwai.oversea.login.LoginActivity;
import com.velbeno.gifshow.event.LoginEvent;
import com.velbeno.gifshow.event.LogoutEvent;
import com.velbeno.retrofit.model.KwaiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.dialog.AlertDialog2;
import app.errors.ErrorHandler;
import auth.AuthStore;
import start.AppStart;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;
import user.CurrentLiveUser;

/** Sign-in through the main app, staying signed in, sign-out, and sign-out on a 109 error. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    static final String USER_ID = "4242";
    private RestStandIn server;
    private MainAppStandIn mainApp;
    /**
     * JUnit makes a new instance per test method, so both counters start at 0 in each test.
     */
    private int loginEvents;
    private int logoutEvents;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        mainApp = new MainAppStandIn(server.baseUrl());
        // Cleared before the test too, since a failed earlier test may have skipped its teardown.
        forgetUser();
        // Dropped so a toast left by an earlier test is not read as this test's.
        KSToast.current = null;
        // Registering this instance is what routes LoginEvent and LogoutEvent posts to the two
        // counters.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop();
        forgetUser();
    }

    /** AuthStore is process state that the test sandbox keeps from test to test: start and end signed out. */
    static void forgetUser() {
        AuthStore.INSTANCE.getInfo().setId("0");
        AuthStore.INSTANCE.getInfo().setToken("");
        // commit writes synchronously, so the cleared prefs are in place before the next step
        // reads them.
        AuthStore.INSTANCE.getPrefs().edit().clear().commit();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        loginEvents++;
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        logoutEvents++;
    }

    /** Robolectric keeps one list of started activities for the whole app: drop what launch() left. */
    static void clearStarted(Activity activity) {
        // Each call removes one recorded start; the loop ends when the list is empty.
        while (Shadows.shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition first, then sleeps 10 ms per round for up to 5 seconds, failing
        // with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs queued main-thread work each round, since the condition usually depends on a
            // callback posted there.
            ShadowLooper.idleMainLooper();
        }
    }

    /** From the app's start: sign-in, tap, the main app answers with a token, home opens. */
    static Activity signIn(MainAppStandIn mainApp) throws Exception {
        mainApp.install();
        Activity login = AppStart.launch();
        assertEquals(LoginActivity.class, login.getClass());
        clearStarted(login);
        login.findViewById(R.id.login_login).performClick();
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivityForResult() != null);
        // Delivers the main app's result to the login screen with this user's id.
        mainApp.answerSignIn(login, USER_ID);
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        // Builds the activity the finishing login screen started, which should be home.
        Activity home = AppStart.start(Shadows.shadowOf(login).getNextStartedActivity());
        // the home screen's anchor-info load, made with the new token, names the user
        waitFor(() -> USER_ID.equals(CurrentLiveUser.getUserId()));
        return home;
    }

    @Test
    public void newUserSignsInThroughTheMainAppAndLandsHome() throws Exception {
        Activity home = signIn(mainApp);
        assertEquals(1, loginEvents);
        assertEquals(0, logoutEvents);
        assertTrue(CurrentLiveUser.isLoggedIn());
        assertEquals(LiveActivity.class, home.getClass());
        assertFalse(home.isFinishing());
        // the home avatar, attached and drawn, asks the app's image pipeline for the stand-in's head URL
        String avatar = "/static/head/" + USER_ID + ".png";
        // Only the home avatar's load requests this path, so its arrival shows the image was asked
        // for.
        waitFor(() -> server.requested.contains(avatar));
    }

    @Test
    public void withoutTheMainAppTheInstallTipShows() throws Exception {
        Activity login = AppStart.launch();
        clearStarted(login);
        login.findViewById(R.id.login_login).performClick();
        waitFor(() -> KSToast.current != null && KSToast.current.get() != null);
        assertEquals(login.getString(R.string.install_kwai_tips), KSToast.current.get().options.text.toString());
        assertFalse(CurrentLiveUser.isLoggedIn());
        // no auth request: the store page of the main app opens instead
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(login).getNextStartedActivityForResult();
        // Robolectric records -1 for an activity started without a result, so the store page was
        // opened with a plain start.
        assertEquals(-1, started.requestCode);
        assertTrue(started.intent.getDataString().endsWith("id=com.kwai.video"));
    }

    @Test
    public void anInstalledMainAppThatTakesNoAuthRequestStillGetsTheInstallTip() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = MainAppStandIn.MAIN_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // A package carrying only the main app's name and no activities, so nothing can answer the
        // auth intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Activity login = AppStart.launch();
        clearStarted(login);
        login.findViewById(R.id.login_login).performClick();
        waitFor(() -> KSToast.current != null && KSToast.current.get() != null);
        assertEquals(login.getString(R.string.install_kwai_tips), KSToast.current.get().options.text.toString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The launch is still a plain start, as with no package at all.
        assertEquals(-1, Shadows.shadowOf(login).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aFailedOrCancelledAnswerLeavesTheUserOnSignIn() throws Exception {
        mainApp.install();
        Activity login = AppStart.launch();
        // One round with an error message and one with null, the cancelled answer.
        for (String error : new String[]{"account blocked", null}) {
            Thread.sleep(350); // the button takes one tap in 300 ms
            clearStarted(login);
            // Old starts are dropped first so the wait below sees this round's auth request.
            login.findViewById(R.id.login_login).performClick();
            waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivityForResult() != null);
            mainApp.answerError(login, error);
            ShadowLooper.idleMainLooper();
            // The failure toast appears after a delay, so looper time is advanced past it.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertEquals(login.getString(R.string.notice_login_failed), KSToast.current.get().options.text.toString());
            assertFalse(login.isFinishing());
            assertFalse(CurrentLiveUser.isLoggedIn());
        }
        // Neither a failed nor a cancelled answer posts a LoginEvent.
        assertEquals(0, loginEvents);
    }

    @Test
    public void onlyCodes109And6002SignOut() throws Exception {
        signIn(mainApp);
        // Code 500 returns false and leaves the user signed in; 6002 returns true and signs out
        // with one LogoutEvent.
        assertFalse(ErrorHandler.handleRelogin(new KwaiException(500, "busy")));
        assertTrue(CurrentLiveUser.isLoggedIn());
        assertTrue(ErrorHandler.handleRelogin(new KwaiException(6002, "signed in elsewhere")));
        assertFalse(CurrentLiveUser.isLoggedIn());
        assertEquals(1, logoutEvents);
    }

    @Test
    public void relaunchKeepsTheUserSignedIn() throws Exception {
        signIn(mainApp);
        // what a new process reads back (AuthStore's "pro_auth_info")
        String token = CurrentLiveUser.INSTANCE.getToken();
        // The token reaches the prefs after sign-in returns, so it is polled for before
        // relaunching.
        waitFor(() -> AuthStore.INSTANCE.getPref("pro_auth_info", "").contains(token));
        Activity relaunched = AppStart.launch();
        assertEquals(LiveActivity.class, relaunched.getClass());
        assertFalse(relaunched.isFinishing());
    }

    @Test
    public void signOutFromHomeClearsTheStoreAndReturnsToSignIn() throws Exception {
        Activity home = signIn(mainApp);
        // Non-empty here, so the empty value after sign-out shows the store was cleared.
        assertFalse(AuthStore.INSTANCE.getPref("gifshow_pass_token", "").isEmpty());
        clearStarted(home);
        home.findViewById(R.id.live_home_logout).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation dialog is shown under an empty tag.
        Fragment dialog = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.live_stream_dialog_back).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, logoutEvents);
        assertFalse(CurrentLiveUser.isLoggedIn());
        assertEquals("", AuthStore.INSTANCE.getPref("gifshow_pass_token", ""));
        assertEquals("", AuthStore.INSTANCE.getPref("gifshow_api_st", ""));
        assertTrue(home.isFinishing());
        // Signing out finishes home and starts the login screen, built here from that intent.
        Activity next = AppStart.start(Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void signOutForgetsTheAvatar() throws Exception {
        signIn(mainApp);
        // the avatar a signed-in user carries (an older version's store moves it in)
        AuthStore.INSTANCE.getInfo().setAvatar("/static/head/" + USER_ID + ".png");
        // Code 109 signs out and must also clear the avatar set just before.
        assertTrue(ErrorHandler.handleRelogin(new KwaiException(109, "signed out")));
        assertFalse(CurrentLiveUser.isLoggedIn());
        assertEquals("", AuthStore.INSTANCE.getInfo().getAvatar());
    }

    @Test
    public void error109FromTheApiSignsOutAndOffersSignIn() throws Exception {
        signIn(mainApp);
        post(server.baseUrl() + "stand-in/fail-next?code=109");
        Activity home = AppStart.launch();
        assertEquals(LiveActivity.class, home.getClass());
        // The sign-out offer is an AlertDialog2; polling for it also waits out the failed request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog2);
        assertEquals(1, logoutEvents);
        assertFalse(CurrentLiveUser.isLoggedIn());
        clearStarted(home);
        // button1 is the dialog's positive button, which starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static void post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
