package start;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.fenlevik.FenleVikSession;
import app.fenlevik.LiveConnector;

/** Steps of a running live for the message tests; the live itself starts through LiveFlow.start. */
public final class MessageFlow {
    private MessageFlow() {
    }

    /** Starts a live from the prepare screen; returns the stream screen. */
    public static Activity startLive(Activity prepare) throws Exception {
        return LiveFlow.start(prepare);
    }

    /** A streamer who signed in earlier starts the app again: it fetches the live config (badges, resources). */
    public static void restartApp() throws InterruptedException {
        RuntimeEnvironment.getApplication().onCreate();
        AppFlow.settle();
    }

    /** The streamer leaves the stream screen for the game: the screen pauses and stops, as Android does. */
    public static void leave(Activity screen) throws InterruptedException {
        for (ActivityController<? extends Activity> controller : AppStart.running) {
            if (controller.get() == screen) {
                controller.pause().stop();
            }
        }
        AppFlow.settle();
    }

    /** Android delivers an intent to a running singleTask screen (onNewIntent). */
    public static void deliver(Activity screen, Intent intent) throws InterruptedException {
        for (ActivityController<? extends Activity> controller : AppStart.running) {
            if (controller.get() == screen) {
                controller.newIntent(intent);
            }
        }
        AppFlow.settle();
    }

    /**
     * The state the live settles in: the push started (LivePushConnectPresenter then connects again
     * if the connection was not up yet), no reconnect pending or racing, and the connection up.
     */
    public static boolean settled() {
        FenleVikSession session = FenleVikSession.instance;
        if (session == null || !(session.transport instanceof LiveConnector) || LiveFlow.service == null) {
            return false;
        }
        LiveConnector connector = (LiveConnector) session.transport;
        return Boolean.TRUE.equals(LiveFlow.service.get().presenterHolder.pushing.getValue())
                && connector.retryDisposable == null && !connector.connecting && connector.isConnected();
    }

    /** Waits up to 10 s for done, letting the main looper's clock run on (delayed posts fire) meanwhile. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Ends the live service (the sandbox keeps it from test to test otherwise). */
    public static void stopService() {
        if (LiveFlow.service != null) {
            LiveFlow.service.destroy();
            LiveFlow.service = null;
        }
    }
}
