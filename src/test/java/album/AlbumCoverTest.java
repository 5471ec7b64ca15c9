package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;

import app.storage2.StoragePaths;
import start.AlbumFlow;
import start.AppFlow;
import start.AppStart;
import start.PrepareFlow;
import start.SignedIn;
import start.AlbumRun;

/** The prepare screen's "change cover": the album lists the phone's images, the one tapped is previewed, picked and cropped, and prepare shows it. */
public class AlbumCoverTest extends AlbumRun {
    @Test
    public void changeCoverPicksPreviewsAndCropsAnImage() throws Exception {
        AlbumFlow.putImage("red.png", Color.RED, 1000);
        AlbumFlow.putImage("green.png", Color.GREEN, 2000);
        AlbumFlow.putImage("blue.png", Color.BLUE, 3000);
        AlbumFlow.putVideo("clip.mp4", 4000);
        Activity[] prepare = new Activity[1];
        Intent albumIntent = AlbumFlow.openAlbum(server, prepare);

        Activity album = AppStart.start(albumIntent);
        AppFlow.settle();
        RecyclerView grid = AlbumFlow.find(album.findViewById(R.id.album_home_container), RecyclerView.class);
        assertEquals(3, grid.getAdapter().getItemCount());

        AppStart.savePng(album, new File("target/album-screen.png"));

        // a tap previews the page's items from the one tapped
        grid.getChildAt(1).performClick();
        AppFlow.settle();

        Intent previewIntent = AppFlow.nextStarted(album, "MediaPreviewActivity");
        assertNotNull("a tap previews the image", previewIntent);
        assertEquals(1, previewIntent.getIntExtra("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", -1));
        Activity preview = AppStart.start(previewIntent);
        AppFlow.settle();
        View page = preview.findViewById(R.id.preview_image);
        assertNotNull("the preview shows the image's page", page);
        assertEquals(View.VISIBLE, page.getVisibility());
        AppStart.savePng(preview, new File("target/album-preview.png"));
        preview.findViewById(R.id.preview_select).performClick();
        Shadows.shadowOf(album).receiveResult(previewIntent, Shadows.shadowOf(preview).getResultCode(), Shadows.shadowOf(preview).getResultIntent());
        AppFlow.settle();

        // picking returns the item shown from the album: the crop screen gets it
        assertTrue(album.isFinishing());
        Intent result = Shadows.shadowOf(album).getResultIntent();
        Shadows.shadowOf(prepare[0]).receiveResult(albumIntent, Shadows.shadowOf(album).getResultCode(), result);
        AppFlow.settle();
        Intent cropIntent = AppFlow.nextStarted(prepare[0], "ImageCropActivity");
        assertNotNull("picking opens the crop screen", cropIntent);
        Activity crop = AppStart.start(cropIntent);
        AppFlow.settle();
        AlbumFlow.findText(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
        Shadows.shadowOf(prepare[0]).receiveResult(cropIntent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        AppFlow.settle();

        File cover = new File(StoragePaths.cacheDir, "cover.png");
        Bitmap cropped = BitmapFactory.decodeFile(cover.getAbsolutePath());
        assertEquals(720, cropped.getWidth());
        assertEquals(1280, cropped.getHeight());
        assertEquals(Color.GREEN, cropped.getPixel(360, 640));
        assertEquals(View.GONE, prepare[0].findViewById(R.id.live_prepare_cover_add).getVisibility());
        assertEquals(prepare[0].getString(R.string.live_prepare_change_cover),
                ((TextView) prepare[0].findViewById(R.id.live_prepare_changecover)).getText().toString());

        // going live, the startPush request carries the picked cover
        PrepareFlow.goLive(prepare[0]);
        PrepareFlow.grantPermissions(prepare[0]);
        PrepareFlow.allowOverlay(prepare[0]);
        PrepareFlow.consent(prepare[0], true);
        SignedIn.waitFor(prepare[0]::isFinishing);
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "stand-in/state").openStream()) {
            String state = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(state, state.contains("\"coverSize\":" + cover.length()));
        }
    }
}
