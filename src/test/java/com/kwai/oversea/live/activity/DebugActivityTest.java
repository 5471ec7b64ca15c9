package com.kwai.oversea.live.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;
import start.SignedIn;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private RestStandIn first;
    private RestStandIn second;

    @Before
    public void startServers() throws Exception {
        first = RestStandIn.start(0);
        second = RestStandIn.start(0);
        AppStart.pointAt(first);
        SignedIn.signOut();
    }

    @After
    public void stopServers() {
        first.stop();
        second.stop();
    }

    /** The logo's double tap opens the debug page; the host saved there serves the next request. */
    @Test
    public void hostSavedOnTheDebugPageServesTheNextRequest() throws Exception {
        Activity login = AppStart.launch();
        // Drains every intent the launch already queued, so the next started activity read after
        // the double tap is the one the tap started.
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) {
        }
        doubleTap(login.findViewById(R.id.login_logo));
        Activity debug = AppStart.start(Shadows.shadowOf(login).getNextStartedActivity());
        EditText host = debug.findViewById(R.id.debug_host);
        assertEquals("127.0.0.1:" + first.port(), host.getText().toString());
        host.setText("127.0.0.1:" + second.port());
        confirmButton(debug).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming must close the debug page once the looper has run the click's work.
        assertEquals(true, debug.isFinishing());

        // the user signs in on the second server only: the home screen names them only if its request went there
        Activity home = SignedIn.home(login, new MainAppStandIn(second.baseUrl()), "31");
        TextView name = home.findViewById(R.id.live_home_nickname_id);
        SignedIn.waitFor(() -> name.getText().length() > 0);
        assertEquals("user31", name.getText().toString());
    }

    /** LoginFragment binds the logo's double tap in pre-online builds only. */
    @Test
    public void onlineBuildsKeepTheDebugPageClosed() {
        app.env.AppEnv.env = ""; // an online build
        Activity login = AppStart.launch();
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) {
        }
        doubleTap(login.findViewById(R.id.login_logo));
        // Null means the double tap queued no activity start at all.
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());
    }

    /**
     * Finds the confirm button by its visible text "Confirm" across the whole window and returns
     * the first match. It throws IndexOutOfBoundsException when no view carries that text.
     */
    static View confirmButton(Activity debug) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        debug.getWindow().getDecorView().findViewsWithText(found, "Confirm", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Sends two down/up pairs 100 ms apart, each up 50 ms after its down, all at (10, 10) and
     * sharing the first down time t. It then drains the looper so the gesture's handlers run. With
     * t = 1000, downs land at 1000 and 1100 and ups at 1050 and 1150.
     */
    static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        ShadowLooper.idleMainLooper();
    }
}
