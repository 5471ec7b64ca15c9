package start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwai.kibt.livepartner.game.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import auth.AuthStore;
import stubs.signin.MainAppStandIn;

/** Steps the tests share: sign in from the sign-in screen as a user would, then open the home screen. */
public final class SignedIn {
    private SignedIn() {
    }

    /** The sandbox keeps AuthStore and earlier tests' activities: start signed out, with none running. */
    public static void signOut() {
        AppStart.closeAll();
        AuthStore.INSTANCE.getInfo().setId("0");
        AuthStore.INSTANCE.getInfo().setToken("");
        AuthStore.INSTANCE.getPrefs().edit().clear().commit();
    }

    /** Taps "Log in" on the sign-in screen, lets the main app stand-in answer for userId, and starts the home screen. */
    public static Activity home(Activity login, MainAppStandIn mainApp, String userId) throws Exception {
        signIn(login, mainApp, userId);
        return AppStart.start(Shadows.shadowOf(login).getNextStartedActivity());
    }

    /** As home(), less starting the home screen; returns the token the app got. */
    public static String signIn(Activity login, MainAppStandIn mainApp, String userId) throws Exception {
        mainApp.install();
        while (Shadows.shadowOf(login).getNextStartedActivityForResult() != null) {
            // drop what the launch left in Robolectric's one list of started activities
        }
        login.findViewById(R.id.login_login).performClick();
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivityForResult() != null);
        String token = mainApp.answerSignIn(login, userId).getStringExtra("token");
        ShadowLooper.idleMainLooper();
        return token;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A control call to a stand-in, e.g. "stand-in/fail-next?code=2". */
    public static void post(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        assertTrue(c.getResponseCode() == 200);
        c.disconnect();
    }
}
