package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.env.AppEnv;
import app.storage.DefaultPreferences;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

/**
 * The start command: Robolectric creates KSApp from the manifest, this starts the REST API and
 * main-app stand-ins on this machine, points the app at them the way a pre-online build is pointed
 * (its "DebugHost" setting), starts the launcher activity as Android would, follows the activities
 * it starts, and prints and saves (PNG) what the screen shows. Run by
 * `mvn -q test-compile exec:exec@start`; not a test (surefire skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        System.out.println("REST stand-in: " + server.baseUrl());
        pointAt(server);
        new MainAppStandIn(server.baseUrl()).install();
        Activity shown = launch();
        System.out.println("Screen: " + shown.getClass().getName());
        System.out.print(describe(shown.getWindow().getDecorView(), ""));
        File png = new File("target/start-screen.png");
        savePng(shown, png);
        System.out.println("PNG: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Makes the app a pre-online build whose debug host is the stand-in on 127.0.0.1. The test
     * Application does this before KSApp.onCreate (start.BeforeStart) for the server that start(0) hands over.
     */
    public static void pointAt(RestStandIn server) {
        AppEnv.env = "preonline";
        // through app.storage.DefaultPreferences: its file stays open across the tests of one sandbox
        DefaultPreferences.prefs.edit()
                .putString("DebugHost", "127.0.0.1:" + server.port()).commit();
    }

    /** Starts the manifest's launcher activity and follows the activities it starts in turn. */
    public static Activity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Intent intent = main.setClassName(app, found.get(0).activityInfo.name);
        Activity current = null;
        for (int hops = 0; intent != null && hops < 5; hops++) {
            current = start(intent);
            intent = current.isFinishing() ? Shadows.shadowOf(current).getNextStartedActivity() : null;
        }
        return current;
    }

    /** Activities start() left running; the sandbox keeps them (and their event subscriptions) from test to test. */
    static final List<ActivityController<? extends Activity>> running = new java.util.ArrayList<>();

    /** Closes, as Android would, the activities that earlier tests left running. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : running) {
            controller.pause().stop().destroy();
        }
        running.clear();
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            // as Android does, an activity that finishes in onCreate is destroyed, not started
            if (controller.get().isFinishing()) {
                controller.destroy();
            } else {
                controller.start().postCreate(null).resume().visible();
                running.add(controller);
            }
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible views, one a line, with their id names and texts. */
    public static String describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(describe(group.getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }

    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
