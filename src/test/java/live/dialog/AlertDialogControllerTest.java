/*
 * Covers the log-out confirmation on the home screen. After signing in, the log-out button is
 * clicked, the dialog fragment's view is found through the support fragment manager, and its four
 * texts are checked. Cancel must leave home open. A second round through the confirm button must
 * finish home and start LoginActivity. Each click is followed by AppFlow.settle so fragment
 * transactions have run before the lookup.
 */
package live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppFlow;
import start.AppStart;
import stubs.server.RestStandIn;

/** The home screen's log-out confirmation, an AlertDialogController.AlertDialogFragment. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogControllerTest {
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
     * Returns the view of the first AlertDialogFragment that has one, or null. A fragment still
     * registered but without a view counts as not shown.
     */
    private static View dialogView(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertDialogController.AlertDialogFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void logOutAsksFirstThenReturnsToSignIn() throws Exception {
        Activity home = AppFlow.signIn(server);
        home.findViewById(R.id.live_home_logout).performClick();
        AppFlow.settle();
        View dialog = dialogView(home);
        assertNotNull(dialog);
        assertTrue(dialog.isShown());
        assertEquals("Log out", text(dialog, R.id.live_stream_dialog_title));
        assertEquals("Do you want to log out?", text(dialog, R.id.live_stream_dialog_content));
        assertEquals("Cancel", text(dialog, R.id.live_stream_dialog_cancel));
        // The confirming button is the one with the live_stream_dialog_back id, labelled "Log out"
        // like the title.
        assertEquals("Log out", text(dialog, R.id.live_stream_dialog_back));

        dialog.findViewById(R.id.live_stream_dialog_cancel).performClick();
        AppFlow.settle();
        assertEquals(null, dialogView(home));
        assertFalse(home.isFinishing());

        // The dialog is raised again because Cancel closed the first one. dialogView is
        // dereferenced directly, so a missing dialog fails with a NullPointerException.
        home.findViewById(R.id.live_home_logout).performClick();
        AppFlow.settle();
        dialogView(home).findViewById(R.id.live_stream_dialog_back).performClick();
        AppFlow.settle();
        assertEquals(null, dialogView(home));
        assertTrue(home.isFinishing());
        // nextStarted looks up the intent home started by the login class name; non-null means
        // sign-in was opened.
        assertNotNull(AppFlow.nextStarted(home, LoginActivity.class.getName()));
    }
}
