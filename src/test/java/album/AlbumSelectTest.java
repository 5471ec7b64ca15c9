package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.kibt.livepartner.game.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import album.preview.AlbumPreviewViewModel;
import album.select.AlbumSelectFragment;
import albumcore.SelectableItem;
import start.AlbumFlow;
import start.AppFlow;
import start.AppStart;
import start.AlbumRun;
import ui.AlbumGridFragment;

/**
 * The album's selected strip in the album that "change cover" opens: it shows the picked items of
 * the items checked in the album's grid page with their number, a drag reorders them, a delete takes one out of the
 * selection, a tap previews the picked items and picking there returns that item from the album.
 */
public class AlbumSelectTest extends AlbumRun {
    @Test
    public void theStripShowsReordersRemovesAndPreviewsThePickedItems() throws Exception {
        File red = AlbumFlow.putImage("red.png", Color.RED, 1000);
        File green = AlbumFlow.putImage("green.png", Color.GREEN, 2000);
        AlbumFlow.putImage("blue.png", Color.BLUE, 3000);
        FragmentActivity album = (FragmentActivity) AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        AppFlow.settle();

        AlbumSelectFragment strip = AlbumFlow.fragment(album.getSupportFragmentManager(), AlbumSelectFragment.class);
        View container = strip.requireView().findViewById(R.id.album_select_container);
        assertEquals("nothing picked: no strip", View.GONE, container.getVisibility());

        // Two images checked in the grid page (newest first: blue, green, red): red, then green.
        RecyclerView grid = AlbumFlow.fragment(album.getSupportFragmentManager(), AlbumGridFragment.class)
                .requireView().findViewById(R.id.album_view_list);
        grid.getChildAt(2).findViewById(R.id.album_asset_check).performClick();
        grid.getChildAt(1).findViewById(R.id.album_asset_check).performClick();
        AppFlow.settle();
        assertTrue("a checked cell shows its mark", grid.getChildAt(2).findViewById(R.id.album_asset_check).isSelected());
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView count = container.findViewById(R.id.album_selected_count);
        assertEquals(album.getString(R.string.album_selected_count, 2), count.getText().toString());
        RecyclerView list = container.findViewById(R.id.album_selected_list);
        assertEquals(2, list.getChildCount());
        // Drawn twice: the first draw starts the thumbnails' fade-in.
        AppStart.savePng(album, new File("target/album-select.png"));
        AppFlow.settle();
        AppStart.savePng(album, new File("target/album-select.png"));
        assertEquals("the strip shows the picked images in pick order", Color.RED, centre(list.getChildAt(0)));
        assertEquals(Color.GREEN, centre(list.getChildAt(1)));

        // A long press drags the first picked item past the second: the pick order swaps.
        drag(list, list.getChildAt(0), list.getChildAt(1));
        AppFlow.settle();
        AlbumPreviewViewModel viewModel = new ViewModelProvider(album).get(AlbumPreviewViewModel.class);
        List<SelectableItem> selected = viewModel.getSelectedList();
        assertEquals(green.getAbsolutePath(), selected.get(0).getPath());
        assertEquals(red.getAbsolutePath(), selected.get(1).getPath());
        assertEquals(Color.GREEN, centre(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(Color.RED, centre(list.findViewHolderForAdapterPosition(1).itemView));

        // The first item's delete takes it out of the selection.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_delete).performClick();
        AppFlow.settle();
        selected = viewModel.getSelectedList();
        assertEquals(1, selected.size());
        assertEquals(red.getAbsolutePath(), selected.get(0).getPath());
        assertEquals(album.getString(R.string.album_selected_count, 1), count.getText().toString());
        assertEquals(1, list.getChildCount());

        // A tap on the picked item previews the picked items; picking there returns it.
        list.getChildAt(0).findViewById(R.id.selected_preview_layout).performClick();
        AppFlow.settle();
        Intent previewIntent = AppFlow.nextStarted(album, "MediaPreviewActivity");
        assertNotNull("a tap on a picked item previews it", previewIntent);
        Activity preview = AppStart.start(previewIntent);
        AppFlow.settle();
        assertEquals("the preview pages through the picked items", 1,
                ((ViewPager) preview.findViewById(R.id.preview_view_pager)).getAdapter().getCount());
        View page = preview.findViewById(R.id.preview_image);
        assertNotNull("the preview shows the picked image", page);
        preview.findViewById(R.id.preview_select).performClick();
        Shadows.shadowOf(album).receiveResult(previewIntent, Shadows.shadowOf(preview).getResultCode(),
                Shadows.shadowOf(preview).getResultIntent());
        AppFlow.settle();

        assertTrue("picking returns to prepare", album.isFinishing());
        Intent result = Shadows.shadowOf(album).getResultIntent();
        List<?> picked = (List<?>) result.getSerializableExtra("album_data_list");
        assertEquals(1, picked.size());
        assertEquals(red.getAbsolutePath(), ((SelectableItem) picked.get(0)).getPath());
    }

    /** A finger held on from until the long press, then moved over to and lifted. */
    private static void drag(RecyclerView list, View from, View to) {
        long down = SystemClock.uptimeMillis();
        float y = from.getTop() + from.getHeight() / 2f;
        float x = from.getLeft() + from.getWidth() / 2f;
        float endX = to.getRight() + to.getWidth() / 4f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (endX - x) * i / 10, y, 0));
        }
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, endX, y, 0));
    }

    /** The colour at the centre of a strip row's thumbnail, as drawn. */
    private static int centre(View row) {
        View image = row.findViewById(R.id.selected_preview_image);
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        return bitmap.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }
}
