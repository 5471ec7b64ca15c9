package start;

import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import app.preview.ImagePreviewItem;
import stubs.media.MediaStoreStandIn;
import stubs.server.RestStandIn;

/**
 * An album test's run, in the start's graphics mode: before each test the REST stand-in and the
 * media store stand-in, with the album's read access granted unless the test says otherwise; after
 * it, sign-out and the stand-in stopped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AlbumRun {
    private final boolean granted;
    protected RestStandIn server;

    protected AlbumRun() {
        this(true);
    }

    protected AlbumRun(boolean granted) {
        this.granted = granted;
    }

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        MediaStoreStandIn.install();
        if (granted) {
            AlbumFlow.grantMedia();
        }
        // The JVM has no GL driver for the preview's tile-size probe (EGL, native): use the size the
        // probe falls back to when the device reports none.
        ImagePreviewItem.maxTileSize = 4096;
        // The native graphics look up their JNI classes (java.nio.FloatBuffer...) on first use; a first use on one of
        // the album's decoder threads at times found none and aborted the JVM ("JniConstants: Class not found") as the
        // preview opened. A file descriptor decoded here makes that first use on the main thread.
        try (FileInputStream in = new FileInputStream(File.createTempFile("first", ".png"))) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
    }

    @After
    public void stopServer() {
        AppFlow.signOut();
        server.stop();
    }
}
