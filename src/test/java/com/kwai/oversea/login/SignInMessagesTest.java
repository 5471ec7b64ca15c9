package com.kwai.oversea.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.toast.ToastMaker;
import com.kwai.oversea.utility.util.ErrorUtils;
import com.velbeno.retrofit.model.KwaiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.AppStart;
import stubs.server.RestStandIn;

/** What the sign-in screen tells a new user: toasts from both toast engines and the relogin dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInMessagesTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for the toast (sign-in checks for the main app on a background thread). */
    private static TextView toastText(Activity screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            TextView text = screen.getWindow().getDecorView().findViewById(R.id.toast_text);
            if (text != null) {
                return text;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Without the main app, signing in shows the install tip toast in the sign-in screen's window. */
    @Test
    public void signInWithoutTheMainAppShowsTheInstallTip() throws Exception {
        Activity screen = AppStart.launch();
        screen.findViewById(R.id.login_login).performClick();
        TextView tip = toastText(screen);
        assertNotNull(tip);
        assertTrue(tip.isShown());
        assertEquals("Please install the main app first", tip.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(null, screen.getWindow().getDecorView().findViewById(R.id.toast_text));
    }

    /** The popup library's toast engine shows its toast over the current screen, then removes it. */
    @Test
    public void popupToastShowsOverTheCurrentScreen() throws Exception {
        Activity screen = AppStart.launch();
        ToastMaker.makeTextFromRes(R.string.ksalbum_album_file_not_found);
        TextView text = toastText(screen);
        assertNotNull(text);
        assertTrue(text.isShown());
        assertEquals("This file could not be found.", text.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(null, screen.getWindow().getDecorView().findViewById(R.id.toast_text));
    }

    /** Error 109 asks the user to sign in again; the dialog's button opens the sign-in screen. */
    @Test
    public void error109ShowsTheSignInAgainDialog() {
        Activity screen = AppStart.launch();
        ErrorUtils.handle(new KwaiException(109, "Your session has expired"));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(AppStart.describe(root, ""), AppStart.describe(root, "").contains("Your session has expired"));
        TextView relogin = root.findViewById(android.R.id.button1);
        assertEquals("Sign in again", relogin.getText().toString());
        relogin.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }
}
