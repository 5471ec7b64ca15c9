/*
 * Drives the toast test screen under Robolectric. Each button click is followed by draining the
 * main looper until a view with the toast text id appears in the activity's own decor view. The
 * helper then checks the text and the icon, and advances the looper five seconds to expect the
 * toast gone. The second test clicks a button and lets its toast attach. It then builds the next
 * screen from the intent the click recorded and looks for the same text there.
 */
package com.kuaishou.android.toast.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import start.AppStart;

@RunWith(RobolectricTestRunner.class)
public class ToastTestActivityTest {

    /** Each button of the test screen shows its toast in the activity's window, then it goes. */
    @Test
    public void eachButtonShowsItsToastInTheWindow() throws InterruptedException {
        Activity screen = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), ToastTestActivity.class));
        // The last argument says whether a visible icon with a drawable is required: false for the
        // info and sub-thread toasts, true for notify and alert.
        assertToast(screen, R.id.info, "This is an info toast", false);
        assertToast(screen, R.id.notify, "This is a notify toast", true);
        assertToast(screen, R.id.alert, "This is an alert toast", true);
        assertToast(screen, R.id.sub_thread, "Toast from a sub thread", false);
    }

    /** A toast still showing when the next screen opens is shown again on that screen. */
    @Test
    public void toastFollowsToTheNextScreen() {
        Activity screen = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), ToastTestActivity.class));
        screen.findViewById(R.id.info).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.next_activity).performClick();
        // The next screen is created from the intent the next_activity click recorded on the first
        // screen's shadow.
        Activity next = AppStart.start(Shadows.shadowOf(screen).getNextStartedActivity());
        TextView shown = next.getWindow().getDecorView().findViewById(R.id.toast_text);
        assertTrue(shown != null && shown.isShown());
        assertEquals("This is an info toast", shown.getText().toString());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Clicks the button, then polls up to 100 times, draining the main looper and sleeping 10 ms
     * each round. A toast posted from another thread gets about a second to reach the main looper.
     * The expected text is the failure message if none appears.
     */
    private static void assertToast(Activity screen, int button, String text, boolean icon) throws InterruptedException {
        screen.findViewById(button).performClick();
        View decor = screen.getWindow().getDecorView();
        TextView shown = null;
        for (int i = 0; i < 100 && shown == null; i++) { // the sub-thread button posts from its thread
            ShadowLooper.idleMainLooper();
            shown = decor.findViewById(R.id.toast_text);
            Thread.sleep(10);
        }
        assertTrue(text, shown != null && shown.isShown());
        assertEquals(text, shown.getText().toString());
        ImageView iconView = decor.findViewById(R.id.toast_icon);
        // The icon counts as shown only when it is VISIBLE and holds a drawable. A layout without
        // the icon view throws a NullPointerException here rather than failing the assertion.
        assertEquals(icon, iconView.getVisibility() == View.VISIBLE && iconView.getDrawable() != null);
        // Five seconds of looper time is taken as longer than any of these toasts stays. After
        // that the text view must no longer be found in the decor.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, decor.findViewById(R.id.toast_text));
    }
}
