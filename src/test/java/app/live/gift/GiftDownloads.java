package app.live.gift;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import start.AppFlow;
import start.AppStart;
import stubs.server.RestStandIn;

/**
 * What the gift download tests share: the REST stand-in serving the gift archives (AppStart.pointAt
 * also hosts the download service), Wi-Fi on. One test a class: the download service keeps its database open across
 * tests, and Robolectric closes every database after a test, so a second test in the JVM would
 * find the service dead (on Android a new process would start it again).
 */
public abstract class GiftDownloads {
    protected RestStandIn server;
    protected File giftDir;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        giftDir = RuntimeEnvironment.getApplication().getDir("gift_resource", Context.MODE_PRIVATE);
        wifi(true);
    }

    @After
    public void stopServer() {
        AppFlow.signOut();
        server.stop();
    }

    /** Wi-Fi connected, or no network at all. */
    static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Waits up to 10 s, letting app time run on (the gift list task is posted 2 s on). */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out; requests: " + server.requested, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The gift's archive lies unpacked in its folder of the gift resource dir. */
    boolean unpacked(int id) {
        File folder = new File(giftDir, id + "_gift" + id + ".zip");
        return new File(folder, "config.json").isFile() && new File(folder, "frames/0.png").isFile();
    }

    /** The app's download task of the gift's archive, once started. */
    DownloadTask task(int id) {
        DownloadManager manager = DownloadManager.getInstance();
        Integer taskId = manager.getTaskId(server.baseUrl() + "static/gift" + id + ".zip");
        return taskId == null ? null : manager.getDownloadTask(taskId);
    }
}
