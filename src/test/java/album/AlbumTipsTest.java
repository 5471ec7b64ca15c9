package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import start.AlbumFlow;
import start.AppFlow;
import start.AppStart;
import stubs.media.MediaStoreStandIn;
import stubs.server.RestStandIn;

/** The album's tips: an empty media store shows the empty tip, a denied storage permission its own tip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTipsTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        MediaStoreStandIn.install();
    }

    @After
    public void stopServer() {
        AppFlow.signOut();
        server.stop();
    }

    @Test
    public void anEmptyMediaStoreShowsTheEmptyTip() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        Activity album = AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        AppFlow.settle();
        View tip = AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_empty));
        assertNotNull("the empty tip shows", tip);
        assertEquals(null, AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_permission_tip)));
    }

    @Test
    public void aDeniedPermissionShowsThePermissionTip() throws Exception {
        AlbumFlow.putImage("red.png", android.graphics.Color.RED, 1000);
        Activity album = AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(album).getLastRequestedPermission();
        assertNotNull("the album asks for access", request);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        album.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppFlow.settle();
        assertNotNull("the permission tip shows",
                AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_permission_tip)));
        assertEquals(null, AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_empty)));
    }
}
