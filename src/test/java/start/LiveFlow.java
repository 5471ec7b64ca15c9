package start;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.service.LiveStreamService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import stubs.server.RestStandIn;

/**
 * From the prepare screen into the live, as Android would carry it: the runtime and overlay
 * permissions granted, the screen-capture request (1111) answered with RESULT_OK, startPush sent
 * to the REST stand-in, then the foreground service that prepare starts created and bound, and
 * the stream screen it opens started.
 */
public final class LiveFlow {
    /** The key MediaProjectionManager reads the system's projection token from. */
    static final String EXTRA_MEDIA_PROJECTION = "android.media.projection.extra.EXTRA_MEDIA_PROJECTION";

    /** The running service of the last start() and its controller. */
    public static ServiceController<LiveStreamService> service;

    private LiveFlow() {
    }

    /**
     * Stands where Android puts the binder of the service prepare binds: Android creates the
     * service from the intent prepare started (startForegroundService) and hands on what its
     * onBind returns; this does the same when the app's connection calls notifyBound.
     */
    static final class StartedServiceBinder extends LiveStreamService.LiveStreamBinder {
        @Override
        public void notifyBound() {
            Application app = RuntimeEnvironment.getApplication();
            Intent started = null;
            // the gift downloads at prepare start the download service too, and the list keeps every
            // earlier live's start and bind: this live's is the last stream-service intent in it
            for (Intent next; (next = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getComponent().getClassName().equals(LiveStreamService.class.getName())) {
                    started = next;
                }
            }
            service = Robolectric.buildService(LiveStreamService.class, started).create().startCommand(0, 1);
            listRunning(true);
            ((LiveStreamService.LiveStreamBinder) service.get().onBind(started)).notifyBound();
        }
    }

    /** What ActivityManager.getRunningServices lists: the stream service while it runs, as on Android. */
    static void listRunning(boolean running) {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, LiveStreamService.class);
            info.started = true;
            info.foreground = true;
            list.add(info);
        }
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    /** As Android does, destroys the service once it stopped itself (no client stays bound); true if it did. */
    public static boolean destroyIfStopped() {
        if (service != null && Shadows.shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
            listRunning(false);
            return true;
        }
        return false;
    }

    /**
     * Ends what a test left running, as the process going away would: the service first (its
     * event subscriptions live in the JVM-wide EventBus), then the screens.
     */
    public static void end() {
        if (service != null) {
            service.destroy();
            service = null;
            listRunning(false);
        }
        AppStart.closeAll();
    }

    /** The controller AppStart.start() keeps for a running activity (to pause, resume or hand it a new intent). */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : AppStart.running) {
            if (c.get() == activity) {
                return (ActivityController<Activity>) c;
            }
        }
        return null;
    }

    /** What the REST stand-in holds (its /stand-in/state): lives, announcements and the rest. */
    public static JsonObject state(RestStandIn server) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "stand-in/state").openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }

    /** Runs the main looper until done holds, for at most seconds of wall time (timers run on real time). */
    public static void waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Stream-screen intents started after the one start() opened (a relaunch the live asked for at once), oldest first. */
    public static final List<Intent> laterStreamIntents = new ArrayList<>();

    /** The oldest stream-screen intent started: Robolectric hands them back newest first, so the later ones are kept. */
    static Intent firstStreamIntent(Activity from) {
        laterStreamIntents.clear();
        for (Intent next = AppFlow.nextStarted(from, "LiveStreamActivity"); next != null; next = AppFlow.nextStarted(from, "LiveStreamActivity")) {
            laterStreamIntents.add(0, next);
        }
        return laterStreamIntents.isEmpty() ? null : laterStreamIntents.remove(0);
    }

    /** The next stream-screen intent: one start() passed over, else the next one started. */
    public static Intent nextStreamIntent(Activity from) {
        return laterStreamIntents.isEmpty() ? AppFlow.nextStarted(from, "LiveStreamActivity") : laterStreamIntents.remove(0);
    }

    /** Picks a cover when prepare has none, taps Live now and answers what Android asks; returns the stream screen. */
    public static Activity start(Activity prepare) throws Exception {
        service = null;
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LiveStreamService.class),
                new ComponentName(app, LiveStreamService.class), new StartedServiceBinder());

        long now = SystemClock.uptimeMillis();
        if (PrepareFlow.popup(prepare) != null) { // the orientation bubble, on a first visit
            PrepareFlow.popup(prepare).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            AppFlow.settle();
        }
        PrepareFlow.coverForGoLive(prepare);
        prepare.findViewById(R.id.live_prepare_livenow).performClick();
        AppFlow.settle();
        // the guide to the main app: go on here
        PrepareFlow.popup(prepare).findViewById(R.id.negative).performClick();
        AppFlow.settle();
        ShadowActivity shadowPrepare = Shadows.shadowOf(prepare);
        ShadowActivity.IntentForResult capture;
        do {
            // Robolectric keeps one list of started activities: skip those earlier screens started
            capture = shadowPrepare.getNextStartedActivityForResult();
        } while (capture != null && capture.requestCode != 1111);
        if (capture == null || capture.requestCode != 1111) {
            throw new AssertionError("no screen-capture request: " + capture);
        }
        Intent granted = new Intent();
        granted.putExtra(EXTRA_MEDIA_PROJECTION, new Binder());
        shadowPrepare.receiveResult(capture.intent, Activity.RESULT_OK, granted);
        SignedIn.waitFor(() -> service != null);
        // as Android does, the stream screen starts at once, while the service's first calls are out
        Activity stream = AppStart.start(firstStreamIntent(prepare));
        AppFlow.settle();
        return stream;
    }
}
