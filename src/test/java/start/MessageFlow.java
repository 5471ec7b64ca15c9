package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.service.LiveStreamService;

import org.robolectric.Robolectric;

import api.ServiceFactory;
import app.evmero.task.EventConsumer;
import app.live.LiveApi;
import app.util2.RxUtils;
import livedata.LivePermissionInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * From the prepare screen to a running live, the way a user and Android get there: "Live now", the
 * permissions granted, the screen-capture request (1111) answered RESULT_OK, the app's startPush,
 * then the live service the app starts and binds (created here as Android would, from the intent
 * the app started) and the stream screen it opens.
 */
public final class MessageFlow {
    /** The live service Android created for the last live started here. */
    public static ServiceController<LiveStreamService> service;

    private MessageFlow() {
    }

    /** Android's side of bindService: creates the started service and hands the client its binder. */
    static final class AndroidBinding extends LiveStreamService.LiveStreamBinder {
        @Override
        public void notifyBound() {
            Application app = RuntimeEnvironment.getApplication();
            Intent started;
            do { // the gift downloads at prepare start the download service too: skip to the live's
                started = Shadows.shadowOf(app).getNextStartedService();
            } while (!started.getComponent().getClassName().equals(LiveStreamService.class.getName()));
            service = Robolectric.buildService(LiveStreamService.class, started).create().startCommand(0, 1);
            ((LiveStreamService.LiveStreamBinder) service.get().onBind(started)).notifyBound();
        }
    }

    /** Starts a live from the prepare screen; returns the stream screen. */
    public static Activity startLive(Activity prepare) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LiveStreamService.class),
                new ComponentName(app, LiveStreamService.class), new AndroidBinding());
        // Nothing in the app asks for the streamer's authorisation yet: ask as its own API and
        // consumer would, so the prepare screen goes on only if the REST stand-in says authorised.
        RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getAuthStatus())
                .subscribe(new EventConsumer(new LivePermissionInfo()));
        AppFlow.settle();
        prepare.findViewById(R.id.live_prepare_livenow).performClick();
        AppFlow.settle();
        // the guide to the main app pops up first; its Cancel goes on to the permissions
        prepare.getWindow().getDecorView().findViewById(R.id.negative).performClick();
        AppFlow.settle();
        ShadowActivity shadow = Shadows.shadowOf(prepare);
        ShadowActivity.IntentForResult capture;
        do {
            capture = shadow.getNextStartedActivityForResult();
        } while (capture != null && capture.requestCode != 1111);
        if (capture == null) {
            throw new AssertionError("no screen-capture request");
        }
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        AppFlow.settle();
        Activity stream = AppStart.start(AppFlow.nextStarted(prepare, "LiveStreamActivity"));
        AppFlow.settle();
        return stream;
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
        if (service != null) {
            service.destroy();
            service = null;
        }
    }
}
