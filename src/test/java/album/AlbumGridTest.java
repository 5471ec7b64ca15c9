package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.slider.SliderView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import start.AlbumFlow;
import start.AppFlow;
import start.AppStart;
import start.AlbumRun;
import ui.AlbumGridFragment;

/**
 * The grid page that the album opened from the prepare screen hosts: its type's items as
 * thumbnails, newest first, following the folder picked in the folder list. A long page loads more
 * as it nears its end, and its slider scrolls it. (A tap's preview and pick: AlbumCoverTest.)
 */
public class AlbumGridTest extends AlbumRun {
    @Test
    public void theImagesPageDrawsItsThumbnailsAndFollowsTheFolder() throws Exception {
        AlbumFlow.putImage("red.png", Color.RED, 1000);
        AlbumFlow.putImage("green.png", Color.GREEN, 2000);
        File blue = AlbumFlow.putImage("blue.png", Color.BLUE, 3000);
        putScreenshot();
        FragmentActivity album = (FragmentActivity) AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        AppFlow.settle();

        // the cover album's one page: the images of all folders
        AlbumGridFragment page = AlbumFlow.fragment(album.getSupportFragmentManager(), AlbumGridFragment.class);
        assertNotNull("the album hosts a grid page", page);
        RecyclerView grid = page.getView().findViewById(R.id.album_view_list);
        assertEquals(4, grid.getAdapter().getItemCount());

        // the folder list: all photos, then each folder; the page shows the folder picked
        AlbumFlow.findText(album.getWindow().getDecorView(), album.getString(R.string.album_title)).performClick();
        AppFlow.settle();
        RecyclerView folders = album.findViewById(R.id.album_list_container).findViewById(R.id.album_view_list);
        assertNotNull("the title opens the folder list", folders);
        assertEquals(3, folders.getAdapter().getItemCount());
        View camera = AlbumFlow.findText(folders, "Camera");
        assertEquals("3", ((TextView) ((View) camera.getParent()).findViewById(R.id.album_count)).getText().toString());
        ((View) camera.getParent()).performClick();
        AppFlow.settle();
        assertEquals(false, folders.isShown());
        assertNotNull("the title names the folder", AlbumFlow.findText(album.getWindow().getDecorView(), "Camera"));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        assertEquals(blue.getAbsolutePath(), page.getAdapter().getItems().get(0).path);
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
        AppStart.savePng(album, new File("target/album-grid.png"));
    }

    @Test
    public void aLongPageLoadsMoreAsItScrollsAndTheSliderDragsIt() throws Exception {
        for (int i = 0; i < 200; i++) {
            AlbumFlow.putImage("image" + i + ".png", Color.rgb(i, 0, 0), 1000 + i);
        }
        FragmentActivity album = (FragmentActivity) AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        AppFlow.settle();
        AlbumGridFragment page = AlbumFlow.fragment(album.getSupportFragmentManager(), AlbumGridFragment.class);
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

        // the list dragged again while the slider fades out shows it again
        drag(grid, grid.getWidth() / 2f, grid.getHeight() - 20f, -100f);
        SliderView handle = page.getSliderLayout().getSlider();
        for (int i = 0; i < 10000 && !handle.isAnimating; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("the slider fades out", handle.isAnimating);
        drag(grid, grid.getWidth() / 2f, grid.getHeight() - 20f, -100f);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("the slider stays shown", View.VISIBLE, slider.getVisibility());
    }

    /** An image in another folder than the camera's. */
    private static void putScreenshot() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        dir.mkdirs();
        File file = new File(dir, "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        AlbumFlow.writePng(bitmap, file);
        AlbumFlow.addToMediaStore(file, "image/png", "Screenshots", 500L, 90, 160);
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
