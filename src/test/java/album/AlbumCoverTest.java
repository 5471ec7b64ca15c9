package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.album.ImageCropActivity;
import com.velbeno.gifshow.log.LogManagerHolder;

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

/**
 * The prepare screen's "change cover": the album lists the phone's images, the one tapped is previewed, picked and
 * cropped under the crop screen's frame (untouched, pinch-zoomed, dragged; a cancel reopens the album), and prepare
 * shows it.
 */
public class AlbumCoverTest extends AlbumRun {
    @Test
    public void changeCoverPicksPreviewsAndCropsAnImage() throws Exception {
        AlbumFlow.putImage("red.png", Color.RED, 1000);
        AlbumFlow.putHalves("halves.png", Color.GREEN, Color.MAGENTA, 2000);
        AlbumFlow.putImage("blue.png", Color.BLUE, 3000);
        AlbumFlow.putVideo("clip.mp4", 4000);
        Activity[] prepare = new Activity[1];
        Intent albumIntent = AlbumFlow.openAlbum(server, prepare);

        // confirmed untouched, the crop is the picture's centre: half green, half magenta
        ImageCropActivity crop = pickAndCrop(prepare[0], albumIntent, true);
        RectF frame = crop.frame(crop.zoomView.getWidth(), crop.zoomView.getHeight());
        AppStart.savePng(crop, new File("target/album-crop.png")); // the drawee fades the picture in from its first drawing
        AppFlow.settle();
        AppStart.savePng(crop, new File("target/album-crop.png"));
        Bitmap screen = BitmapFactory.decodeFile("target/album-crop.png");
        assertEquals("the picture shows in the frame", Color.GREEN, screen.getPixel((int) frame.centerX() - 20, (int) frame.centerY()));
        Bitmap cropped = confirm(prepare[0], crop);
        assertEquals(720, cropped.getWidth());
        assertEquals(1280, cropped.getHeight());
        assertEquals(Color.GREEN, cropped.getPixel(340, 640));
        assertEquals(Color.MAGENTA, cropped.getPixel(380, 640));
        assertEquals(View.GONE, prepare[0].findViewById(R.id.live_prepare_cover_add).getVisibility());
        assertEquals(prepare[0].getString(R.string.live_prepare_change_cover),
                ((TextView) prepare[0].findViewById(R.id.live_prepare_changecover)).getText().toString());

        // pinched wider about the frame's left edge: a region k times narrower, so the green part k times wider
        crop = pickAndCrop(prepare[0], changeCover(prepare[0]), false);
        frame = crop.frame(crop.zoomView.getWidth(), crop.zoomView.getHeight());
        float scale = crop.zoomView.getScale();
        AlbumFlow.pinch(crop.zoomView, frame.left, frame.centerY(), 180, 300);
        float k = crop.zoomView.getScale() / scale;
        assertTrue("a pinch zooms in: " + k, k > 1.3f);
        // its second finger lifts first: the pinch is logged
        assertEquals("scaling_picture", LogManagerHolder.logManager.getElementPackage().name);
        cropped = confirm(prepare[0], crop);
        assertEquals(Color.GREEN, cropped.getPixel(Math.round(360 * k) - 8, 640));
        assertEquals(Color.MAGENTA, cropped.getPixel(Math.round(360 * k) + 8, 640));

        // Cancel reopens the album, and a pick there goes to the crop again
        crop = pickAndCrop(prepare[0], changeCover(prepare[0]), false);
        AlbumFlow.findText(crop.getWindow().getDecorView(), crop.getString(android.R.string.cancel)).performClick();
        Intent cropIntent = crop.getIntent();
        Shadows.shadowOf(prepare[0]).receiveResult(cropIntent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        AppFlow.settle();
        Intent reopened = AppFlow.nextStarted(prepare[0], "AlbumActivity");
        assertNotNull("a cancelled crop reopens the album", reopened);
        crop = pickAndCrop(prepare[0], reopened, false);

        // dragged right past half the frame, the crop is all of the left half's green
        frame = crop.frame(crop.zoomView.getWidth(), crop.zoomView.getHeight());
        AlbumFlow.drag(crop.zoomView, frame.centerX() - 50, frame.centerY(), 100);
        cropped = confirm(prepare[0], crop);
        assertEquals(Color.GREEN, cropped.getPixel(0, 0));
        assertEquals(Color.GREEN, cropped.getPixel(719, 1279));

        // going live, the startPush request carries the picked cover
        File cover = new File(StoragePaths.cacheDir, "cover.png");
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

    /** "change cover" tapped again on prepare: the album's intent. */
    private static Intent changeCover(Activity prepare) throws Exception {
        prepare.findViewById(R.id.live_prepare_changecover).performClick();
        AppFlow.settle();
        Intent album = AppFlow.nextStarted(prepare, "AlbumActivity");
        assertNotNull("change cover opens the album", album);
        return album;
    }

    /** Opens the album, previews its second item (the halves), picks it and opens the crop screen that prepare starts. */
    private static ImageCropActivity pickAndCrop(Activity prepare, Intent albumIntent, boolean look) throws Exception {
        Activity album = AppStart.start(albumIntent);
        AppFlow.settle();
        RecyclerView grid = AlbumFlow.find(album.findViewById(R.id.album_home_container), RecyclerView.class);
        assertEquals(3, grid.getAdapter().getItemCount());
        if (look) {
            AppStart.savePng(album, new File("target/album-screen.png"));
        }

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
        if (look) {
            AppStart.savePng(preview, new File("target/album-preview.png"));
        }
        preview.findViewById(R.id.preview_select).performClick();
        Shadows.shadowOf(album).receiveResult(previewIntent, Shadows.shadowOf(preview).getResultCode(), Shadows.shadowOf(preview).getResultIntent());
        AppFlow.settle();

        // picking returns the item shown from the album: the crop screen gets it
        assertTrue(album.isFinishing());
        Shadows.shadowOf(prepare).receiveResult(albumIntent, Shadows.shadowOf(album).getResultCode(), Shadows.shadowOf(album).getResultIntent());
        AppFlow.settle();
        Intent cropIntent = AppFlow.nextStarted(prepare, "ImageCropActivity");
        assertNotNull("picking opens the crop screen", cropIntent);
        ImageCropActivity crop = (ImageCropActivity) AppStart.start(cropIntent);
        AppFlow.settle();
        assertTrue("the crop screen shows the picture", crop.zoomView.imageLoaded);
        return crop;
    }

    /** OK on the crop screen, its result handed to prepare: the cover written. */
    private static Bitmap confirm(Activity prepare, ImageCropActivity crop) throws Exception {
        AlbumFlow.findText(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
        Shadows.shadowOf(prepare).receiveResult(crop.getIntent(), Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        AppFlow.settle();
        return BitmapFactory.decodeFile(new File(StoragePaths.cacheDir, "cover.png").getAbsolutePath());
    }
}
