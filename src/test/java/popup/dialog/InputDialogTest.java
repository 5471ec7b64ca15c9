package popup.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.PopupRootLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import start.AppFlow;
import start.AppStart;
import start.PrepareFlow;
import stubs.server.RestStandIn;

/** The prepare screen's guide to the main app, an InputDialog raised by Go live. */
@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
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
     * Scans the decor view's direct children and keeps the last PopupRootLayout it meets, so with
     * several popups the one added last wins; returns null when none is attached.
     */
    private static PopupRootLayout popup(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        PopupRootLayout last = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof PopupRootLayout) {
                last = (PopupRootLayout) decor.getChildAt(i);
            }
        }
        return last;
    }

    @Test
    public void goLiveShowsTheMainAppGuide() throws Exception {
        Activity prepare = AppFlow.goLive(AppFlow.signIn(server));
        long now = SystemClock.uptimeMillis();
        // A touch at (1, 1) dismisses the bubble, and settle lets that land, so the later popup()
        // lookup finds the dialog rather than the bubble.
        if (popup(prepare) != null) { // the orientation bubble, on a first visit
            popup(prepare).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            AppFlow.settle();
        }
        PrepareFlow.pickCover(prepare, 0xFF2266CC);
        prepare.findViewById(R.id.live_prepare_livenow).performClick();
        AppFlow.settle();
        PopupRootLayout dialog = popup(prepare);
        assertNotNull(dialog);
        assertEquals("Open the main app", text(dialog, R.id.title));
        assertEquals("To use Live Partner, please sign in to Kwai first.", text(dialog, R.id.content));
        assertEquals("Cancel", text(dialog, R.id.negative));
        TextView ok = dialog.findViewById(R.id.positive);
        assertTrue(ok.isShown());
        assertEquals("OK", ok.getText().toString());

        ok.performClick();
        AppFlow.settle();
        // Null means OK removed the dialog and left no other popup on the decor.
        assertNull(popup(prepare));
        // getNextStartedActivity pops the oldest intent from Robolectric's started list, so the
        // store intent must be the next one started after the click.
        Intent store = Shadows.shadowOf(prepare).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.kwai.video"));
    }

    /**
     * Throws ClassCastException if id names a view that is not a TextView, and
     * NullPointerException if root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
