/*
 * Checks which tip the album screen shows. With media access granted and nothing stored, the empty
 * tip appears and the permission tip does not. With an image stored but the permission request
 * denied, the permission tip appears and the empty tip does not. Both tests open the album through
 * AlbumFlow.openAlbum against the inherited server and let pending work run with AppFlow.settle.
 * Each then finds the tips by their string resources in the window's decor view.
 */
package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.kwai.kibt.livepartner.game.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import start.AlbumFlow;
import start.AppFlow;
import start.AppStart;
import start.AlbumRun;

/** The album's tips: an empty media store shows the empty tip, a denied storage permission its own tip. */
public class AlbumTipsTest extends AlbumRun {
    public AlbumTipsTest() {
        super(false);
    }

    @Test
    public void anEmptyMediaStoreShowsTheEmptyTip() throws Exception {
        // Access is granted before the album opens, and this test puts no image, so the album
        // reads an empty store.
        AlbumFlow.grantMedia();
        Activity album = AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        AppFlow.settle();
        View tip = AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_empty));
        assertNotNull("the empty tip shows", tip);
        assertEquals(null, AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_permission_tip)));
    }

    @Test
    public void aDeniedPermissionShowsThePermissionTip() throws Exception {
        // With an image in the store, an absent empty tip later shows that the denial, not an
        // empty store, chose the tip.
        AlbumFlow.putImage("red.png", android.graphics.Color.RED, 1000);
        Activity album = AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        // Robolectric records the album's last permission request instead of showing a dialog, and
        // the test answers it itself; a null request means the album never asked.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(album).getLastRequestedPermission();
        assertNotNull("the album asks for access", request);
        // There is one result per requested name, all denied, so the results array has the same
        // length as the permissions array passed with it.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        album.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppFlow.settle();
        assertNotNull("the permission tip shows",
                AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_permission_tip)));
        assertEquals(null, AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_empty)));
    }
}
