package com.kwai.library.widget.popup.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.PopupRootLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.storage.LivePreferences;
import start.AppFlow;
import start.AppStart;
import stubs.server.RestStandIn;

/** The prepare screen's orientation guide, a Bubble raised by its cover presenter. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        // a first visit: the preferences object outlives earlier tests in this JVM
        LivePreferences.prefs.edit().remove("hasShowOrientationSwitchGuide").commit();
    }

    @After
    public void stopServer() {
        AppFlow.signOut();
        server.stop();
    }

    /**
     * Scans only the decor view's direct children and returns the first PopupRootLayout, or null
     * when none is attached. A popup nested deeper would not be found.
     */
    private static PopupRootLayout bubble(Activity screen) {
        android.view.ViewGroup decor = (android.view.ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof PopupRootLayout) {
                return (PopupRootLayout) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void prepareScreenShowsTheOrientationGuideUntilTouchedOutside() throws Exception {
        Activity home = AppFlow.signIn(server);
        Activity prepare = AppFlow.goLive(home);

        PopupRootLayout root = bubble(prepare);
        assertNotNull(root);
        TextView text = root.findViewById(R.id.text);
        assertTrue(text.isShown());
        assertEquals("Tap here to switch the stream orientation", text.getText().toString());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1), with down and event time both now, is sent to the popup
        // root itself. Once the flow settles, the bubble is expected to be detached from the
        // decor.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppFlow.settle();
        assertNull(bubble(prepare));
    }
}
