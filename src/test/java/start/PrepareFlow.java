package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.PopupRootLayout;
import com.kwai.oversea.live.service.LiveStreamService;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import album.media.MediaItem;
import dialog.FloatPermissionDialog;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

/** The prepare screen's steps, as a user takes them: sign in, home, Go live, cover, caption, permissions, capture consent. */
public final class PrepareFlow {
    private PrepareFlow() {
    }

    /** startLive(server, caption): a new user from the app's start through prepare to startPush; returns the prepare screen (the stream service and screen asked to start). */
    public static Activity startLive(RestStandIn server, String caption) throws Exception {
        Activity prepare = prepare(home(server, "authStatus=4"));
        pickCover(prepare, 0xFF2266CC);
        caption(prepare, caption);
        goLive(prepare);
        grantPermissions(prepare);
        allowOverlay(prepare);
        consent(prepare, true);
        SignedIn.waitFor(prepare::isFinishing);
        return prepare;
    }

    /** Signs a new user in from the app's start, the stand-in's user set first (e.g. "authStatus=4&fans=12"), and opens home. */
    public static Activity home(RestStandIn server, String userSettings) throws Exception {
        SignedIn.signOut();
        Activity login = AppStart.launch();
        String token = SignedIn.signIn(login, new MainAppStandIn(server.baseUrl()), "4711");
        SignedIn.post(server.baseUrl() + "stand-in/user?token=" + token + "&" + userSettings);
        Activity home = AppStart.start(AppFlow.nextStarted(login, "LiveActivity"));
        AppFlow.settle();
        return home;
    }

    /** From home: Go live, agree to the rules when asked; returns the prepare screen, its first-visit guide closed. */
    public static Activity prepare(Activity home) throws Exception {
        Activity prepare = AppFlow.goLive(home);
        touchOutside(prepare);
        return prepare;
    }

    /** The last popup (bubble, guide dialog) on the screen, or null. */
    public static PopupRootLayout popup(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        PopupRootLayout last = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof PopupRootLayout) {
                last = (PopupRootLayout) decor.getChildAt(i);
            }
        }
        return last;
    }

    static void touchOutside(Activity screen) throws InterruptedException {
        if (popup(screen) != null) {
            long now = SystemClock.uptimeMillis();
            popup(screen).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            AppFlow.settle();
        }
    }

    /**
     * Taps "add cover": the album opens (4132) and answers with a picked picture, the crop screen
     * opens (4133) and answers with the cropped picture written where it was told (cache/.../cover.png);
     * returns once prepare shows it and Go live is on.
     */
    public static File pickCover(Activity prepare, int colour) throws Exception {
        ShadowActivity screen = Shadows.shadowOf(prepare);
        while (screen.getNextStartedActivityForResult() != null) {
            // drop what earlier steps left
        }
        prepare.findViewById(R.id.live_prepare_cover_add).performClick();
        AppFlow.settle();
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        File picked = new File(prepare.getCacheDir(), "picked.png");
        write(picture, picked);
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(1, picked.getAbsolutePath(), 0, 0));
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("album_data_list", items));
        AppFlow.settle();
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        File cover = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        write(picture, cover);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppFlow.settle();
        SignedIn.waitFor(prepare.findViewById(R.id.live_prepare_livenow)::isEnabled); // the cover shown
        return cover;
    }

    /**
     * Go live wants a cover: once a cover restored from the last live has loaded (its spinner
     * gone), picks one when Go live is still off.
     */
    public static void coverForGoLive(Activity prepare) throws Exception {
        SignedIn.waitFor(() -> AlbumFlow.fragment(((FragmentActivity) prepare).getSupportFragmentManager(),
                LoadingDialogHelper.LoadingDialog.class) == null);
        if (!prepare.findViewById(R.id.live_prepare_livenow).isEnabled()) {
            pickCover(prepare, 0xFF2266CC);
        }
    }

    static void write(Bitmap picture, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void caption(Activity prepare, String caption) {
        ((EditText) prepare.findViewById(R.id.live_prepare_caption)).setText(caption);
    }

    /** Taps Go live and, in the main-app guide that follows, "Cancel" (go on without the main app). */
    public static void goLive(Activity prepare) throws Exception {
        prepare.findViewById(R.id.live_prepare_livenow).performClick();
        AppFlow.settle();
        popup(prepare).findViewById(R.id.negative).performClick();
        AppFlow.settle();
    }

    /** Answers each runtime permission request the screen makes, granting all; returns the permissions asked. */
    public static java.util.List<String> grantPermissions(Activity prepare) throws Exception {
        return answerPermissions(prepare, true);
    }

    public static java.util.List<String> answerPermissions(Activity prepare, boolean grant) throws Exception {
        ShadowActivity screen = Shadows.shadowOf(prepare);
        java.util.List<String> asked = new ArrayList<>();
        ShadowActivity.IntentForResult request;
        while ((request = screen.getNextStartedActivityForResult()) != null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction())) {
                continue;
            }
            String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                asked.add(names[i]);
                results[i] = grant ? 0 : -1;
            }
            if (grant) {
                Shadows.shadowOf(prepare.getApplication()).grantPermissions(names);
            }
            screen.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            AppFlow.settle();
        }
        return asked;
    }

    /** In the overlay-permission dialog: "Go to settings", the user turns it on, and comes back (8228). */
    public static void allowOverlay(Activity prepare) throws Exception {
        FloatPermissionDialog dialog = (FloatPermissionDialog) ((FragmentActivity) prepare).getSupportFragmentManager()
                .findFragmentByTag("LiveFloatPermissionDialog");
        ((android.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.settle();
        ShadowActivity.IntentForResult settings = Shadows.shadowOf(prepare).getNextStartedActivityForResult();
        ShadowSettings.setCanDrawOverlays(true);
        Shadows.shadowOf(prepare).receiveResult(settings.intent, Activity.RESULT_OK, null);
        AppFlow.settle();
    }

    /**
     * What binding LiveStreamService hands back: Robolectric binds no real service by itself; a
     * plain binder by default (the service is not run here), a test may set the service's own.
     */
    public static android.os.IBinder streamBinder = new LiveStreamService.LiveStreamBinder();

    /** Answers the screen-capture consent (1111): given or refused; the answer's effects are left to land (SignedIn.waitFor). */
    public static void consent(Activity prepare, boolean given) throws Exception {
        Shadows.shadowOf(prepare.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(prepare, LiveStreamService.class), streamBinder);
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(prepare).getNextStartedActivityForResult();
        Shadows.shadowOf(prepare).receiveResult(capture.intent, given ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                given ? new Intent("screen-capture-grant") : null);
        ShadowLooper.idleMainLooper();
    }
}
