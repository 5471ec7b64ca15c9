package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import album.media.MediaItem;
import app.preview.ImagePreviewItem;
import start.AlbumFlow;
import start.AppFlow;
import start.AppStart;
import stubs.media.MediaStoreStandIn;
import stubs.server.RestStandIn;
import ui.AlbumGridFragment;

/**
 * A grid page of the album (added by the test over the album opened from the prepare screen): its
 * type's items as thumbnails, newest first, following the folder picked; a tap previews the page's
 * items from the one tapped, and picking it there returns that item from the album. A long page
 * loads more as it nears its end, and its slider scrolls it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumGridTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        MediaStoreStandIn.install();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void stopServer() {
        AppFlow.signOut();
        server.stop();
    }

    @Test
    public void theImagesPageShowsPreviewsAndPicks() throws Exception {
        AlbumFlow.putImage("red.png", Color.RED, 1000);
        AlbumFlow.putImage("green.png", Color.GREEN, 2000);
        File blue = AlbumFlow.putImage("blue.png", Color.BLUE, 3000);
        AlbumFlow.putVideo("clip.mp4", 4000);
        putScreenshot();
        ImagePreviewItem.maxTileSize = 4096;
        Intent albumIntent = AlbumFlow.openAlbum(server, new Activity[1]);
        FragmentActivity album = (FragmentActivity) AppStart.start(albumIntent);
        AppFlow.settle();

        // the images page, over the album's content
        AlbumGridFragment page = AlbumGridFragment.newInstance(1, 0);
        album.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppFlow.settle();
        RecyclerView grid = page.getView().findViewById(R.id.album_view_list);
        assertEquals(4, grid.getAdapter().getItemCount());

        // the folder picked in the folder list: the page shows that folder's items
        AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_title)).performClick();
        AppFlow.settle();
        View camera = AlbumFlow.findText(album.findViewById(R.id.album_list_container), "Camera");
        ((View) camera.getParent()).performClick();
        AppFlow.settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        List<MediaItem> items = page.getAdapter().getItems();
        assertEquals(blue.getAbsolutePath(), items.get(0).path);
        View cell = grid.getChildAt(0);
        assertTrue("a cell is a square thumbnail", cell.getWidth() > 0 && cell.getWidth() == cell.getHeight());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.album_asset_cover).getVisibility());
        assertEquals("", ((TextView) cell.findViewById(R.id.album_asset_duration)).getText().toString());
        // the thumbnails fade in from the first drawing on
        for (int i = 0; i < grid.getChildCount(); i++) {
            centreColour(grid.getChildAt(i));
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(Color.BLUE, centreColour(cell));
        assertEquals(Color.GREEN, centreColour(grid.getChildAt(1)));
        assertEquals(Color.RED, centreColour(grid.getChildAt(2)));
        // a cell's mark selects it
        View mark = grid.getChildAt(2).findViewById(R.id.album_asset_check);
        mark.performClick();
        AppFlow.settle();
        assertTrue(grid.getChildAt(2).findViewById(R.id.album_asset_check).isSelected());
        AppStart.savePng(album, new File("target/album-grid.png"));

        // a tap previews the page's items from the one tapped
        grid.getChildAt(1).performClick();
        AppFlow.settle();
        Intent previewIntent = AppFlow.nextStarted(album, "MediaPreviewActivity");
        assertNotNull("a tap previews the item", previewIntent);
        assertEquals(1, previewIntent.getIntExtra("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", -1));
        Activity preview = AppStart.start(previewIntent);
        AppFlow.settle();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_image).getVisibility());
        preview.findViewById(R.id.preview_select).performClick();
        Shadows.shadowOf(album).receiveResult(previewIntent, Shadows.shadowOf(preview).getResultCode(), Shadows.shadowOf(preview).getResultIntent());
        AppFlow.settle();

        // picking returns the item shown from the album
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(album).getResultCode());
        List<?> picked = (List<?>) Shadows.shadowOf(album).getResultIntent().getSerializableExtra("album_data_list");
        assertEquals(1, picked.size());
        assertEquals(items.get(1).path, ((MediaItem) picked.get(0)).path);
    }

    @Test
    public void aLongPageLoadsMoreAsItScrollsAndTheSliderDragsIt() throws Exception {
        for (int i = 0; i < 200; i++) {
            AlbumFlow.putImage("image" + i + ".png", Color.rgb(i, 0, 0), 1000 + i);
        }
        FragmentActivity album = (FragmentActivity) AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        AppFlow.settle();
        AlbumGridFragment page = AlbumGridFragment.newInstance(1, 0);
        album.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppFlow.settle();
        RecyclerView grid = page.getView().findViewById(R.id.album_view_list);
        int firstPage = grid.getAdapter().getItemCount();
        // the load gives a page a scan step, more come as the list nears its end
        assertTrue("the load holds pages, not all: " + firstPage, firstPage >= 20 && firstPage < 200);

        grid.scrollBy(0, grid.computeVerticalScrollRange());
        AppFlow.settle();
        assertTrue(grid.getAdapter().getItemCount() > firstPage);
        grid.scrollToPosition(0);
        AppFlow.settle();
        assertEquals(0, grid.computeVerticalScrollOffset());

        // dragging the list shows the slider; dragging the slider down scrolls the list
        View slider = page.getSliderLayout().getSlider();
        drag(grid, grid.getWidth() / 2f, grid.getHeight() - 20f, -100f);
        assertEquals(View.VISIBLE, slider.getVisibility());
        int draggedTo = grid.computeVerticalScrollOffset();
        assertTrue(draggedTo > 0);
        drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, 200f);
        AppFlow.settle();
        assertTrue("the slider scrolled the list", grid.computeVerticalScrollOffset() > draggedTo + 100);
        assertEquals("the slider hides after the drag", View.INVISIBLE, slider.getVisibility());
    }

    /** An image in another folder than the camera's. */
    private static void putScreenshot() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        dir.mkdirs();
        File file = new File(dir, "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, 500L);
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Screenshots");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** A finger down at (x, y), moved by dy in ten steps, then lifted. */
    private static void drag(View view, float x, float y, float dy) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + i * dy / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static int centreColour(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
