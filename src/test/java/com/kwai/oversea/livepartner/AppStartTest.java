package com.kwai.oversea.livepartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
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

    @Test
    public void newUserStartsOnTheSignInScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof KSApp);
        Activity shown = AppStart.launch();
        assertEquals(LoginActivity.class, shown.getClass());
        TextView button = shown.findViewById(R.id.login_login);
        assertTrue(button.isShown());
        assertEquals("Log in with Kwai", button.getText().toString());
    }
}
