package start;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.api.LoginPlugin;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import plugin.ClassUtils;

import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

/** Walks a new user through the app's own screens: sign in, then go live to the prepare screen. */
public final class AppFlow {
    private AppFlow() {
    }

    /** Runs the main looper for about 3 s of app time, letting background Rx work land. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Signs out through the app's own logout (the sign-in state lives on in the JVM between tests). */
    public static void signOut() {
        ClassUtils.getPlugin(LoginPlugin.class).logout(null);
    }

    /** Signs a new user in through the main-app stand-in; returns the home screen. */
    public static Activity signIn(RestStandIn server) throws Exception {
        signOut();
        MainAppStandIn main = new MainAppStandIn(server.baseUrl());
        main.install();
        Activity login = AppStart.launch();
        login.findViewById(R.id.login_login).performClick();
        settle();
        main.answerSignIn(login);
        ShadowLooper.idleMainLooper();
        Activity home = AppStart.start(nextStarted(login, "LiveActivity"));
        settle();
        return home;
    }

    /** The next activity started (application-wide) whose class name ends with name; skips others. */
    public static Intent nextStarted(Activity from, String name) {
        Intent next;
        do {
            next = Shadows.shadowOf(from).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().endsWith(name)));
        return next;
    }

    /** From the home screen: Go live, agree to the live rules when asked; returns the prepare screen. */
    public static Activity goLive(Activity home) throws Exception {
        home.findViewById(R.id.live_home_livenow).performClick();
        settle();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.live_stream_dialog_back) != null) {
                f.getView().findViewById(R.id.live_stream_dialog_back).performClick();
            }
        }
        settle();
        Activity prepare = AppStart.start(nextStarted(home, "LivePrepareActivity"));
        settle();
        return prepare;
    }
}
