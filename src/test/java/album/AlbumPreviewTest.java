/*
 * Robolectric tests of the album's preview page. Each test puts media into the camera folder and
 * the media store, opens the preview, and checks what the window draws. The photo and GIF tests
 * reach the preview by tapping the first grid cell of the album opened from prepare; the video
 * test builds the preview intent itself through the album's navigator. Drawn output is read back
 * by rendering the decor view into a bitmap and counting pixels of one exact colour. Gestures are
 * fed in as synthetic MotionEvents with hand-set down and event times.
 */
package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import album.media.MediaItem;
import common.ListCodec;
import start.AlbumFlow;
import start.AppFlow;
import start.AppStart;
import start.AlbumRun;
import task.SelectableTask;

/** The album's preview page, reached from the prepare screen's "change cover": the photo drawn and zoomed, a video page played and sought. */
public class AlbumPreviewTest extends AlbumRun {
    @Test
    public void photoIsDrawnAndDoubleTapZoomsIt() throws Exception {
        // A 640 by 940 photo has 320 by 470 quarters, with red at the top left and blue at the
        // bottom left.
        putQuadrantPhoto("quadrants.png", 640, 940);
        Activity preview = previewOfFirstItem();

        SubsamplingScaleImageView photo = preview.findViewById(R.id.preview_image);
        assertEquals(View.VISIBLE, photo.getVisibility());
        Bitmap shown = drawn(preview);
        AppStart.savePng(preview, new File("target/album-preview-photo.png"));
        int red = count(shown, Color.RED);
        // Needing both red and blue shows that the top and the bottom of the photo are both on
        // screen.
        assertTrue("the photo is drawn", red > 0 && count(shown, Color.BLUE) > 0);

        // The scale before the gesture, for comparison once the zoom has run.
        float scale = photo.getScale();
        // The tap point is a quarter of the view in from its top-left corner, the side of the red
        // quarter. The final assertion expects zooming about it to enlarge red.
        doubleTap(photo, photo.getWidth() / 4f, photo.getHeight() / 4f);
        Thread.sleep(600); // the zoom animates over half a second of wall time
        // This drawing at the new scale is thrown away; only the second one is counted.
        drawn(preview);
        Bitmap zoomed = drawn(preview);
        AppStart.savePng(preview, new File("target/album-preview-zoomed.png"));
        assertTrue("a double tap zooms in", photo.getScale() > scale);
        assertTrue("the tapped quarter fills more of the page", count(zoomed, Color.RED) > red);
    }

    @Test
    public void gifFallsBackToTheZoomViewAndDoubleTapZoomsIt() throws Exception {
        putGif("magenta.gif", 64, 128);
        Activity preview = previewOfFirstItem();

        // the tiled view decodes no GIF: the page shows it in the zoomable drawee instead
        CompatZoomImageView photo = preview.findViewById(R.id.preview_zoom_image);
        // The tiled view is hidden, not just empty, so the window shows only the drawee.
        assertEquals(View.GONE, preview.findViewById(R.id.preview_image).getVisibility());
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertTrue("the drawee has the image", photo.imageLoaded);
        drawn(preview);
        AppFlow.settle(); // the drawee fades the image in from its first drawing
        // Counted only after the fade-in has settled, so the baseline is the fully drawn GIF.
        int shown = count(drawn(preview), Color.MAGENTA);
        assertTrue("the GIF is drawn", shown > 0);

        doubleTap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        AppFlow.settle();
        AppStart.savePng(preview, new File("target/album-preview-gif-zoomed.png"));
        // A double tap on the drawee goes to its maximum scale, checked to within 0.01.
        assertEquals(photo.getMaximumScale(), photo.getScale(), 0.01f);
        assertTrue("the zoomed GIF fills more of the page", count(drawn(preview), Color.MAGENTA) > shown);
    }

    @Test
    public void videoPagePlaysAndSeeks() throws Exception {
        AlbumFlow.putImage("red.png", Color.RED, 1000);
        AlbumFlow.putVideo("clip.mp4", 4000);
        Activity[] prepare = new Activity[1];
        AlbumActivity album = (AlbumActivity) AppStart.start(AlbumFlow.openAlbum(server, prepare));
        AppFlow.settle();
        // The cover album lists photos only: the video is previewed the way a video grid opens it.
        File clip = AlbumFlow.cameraFile("clip.mp4");
        // A one-item video list, encoded with ListCodec and passed with the album holder's own
        // option and share config, so the page opens just as the album would open it.
        MediaItem video = new MediaItem(0, clip.getAbsolutePath(), MediaItem.TYPE_VIDEO, 3000);
        Intent intent = album.holder.navigator.buildPreviewIntent(album, "", 1,
                ListCodec.Default.instance.encode(new Object[]{new SelectableTask(video, -1)}), 0, video,
                album.holder.option, album.holder.shareConfig, new ArrayList<>(), Collections.emptyList(), 0);
        Activity preview = AppStart.start(intent);
        AppFlow.settle();

        View player = preview.findViewById(R.id.preview_player);
        View playIcon = preview.findViewById(R.id.iv_player_status);
        TextView time = preview.findViewById(R.id.preview_time);
        SeekBar seek = preview.findViewById(R.id.preview_seek);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The duration label is read before any playback or seeking.
        assertEquals("0:03", ((TextView) preview.findViewById(R.id.preview_duration)).getText().toString());
        assertEquals(View.VISIBLE, playIcon.getVisibility());

        // dragging the bar to its middle shows the frame at 1.5 s
        drag(seek, seek.getPaddingLeft() + 1, seek.getWidth() / 2f);
        // The seek drag starts one pixel inside the bar's left padding and ends at its middle.
        AppFlow.settle();
        // The time label shows whole seconds, so 1.5 s reads as 0:01.
        assertEquals("0:01", time.getText().toString());
        // The progress only has to land within 1000 of 5000, since the padding moves where the
        // drag ends relative to the track.
        assertTrue(String.valueOf(seek.getProgress()), Math.abs(seek.getProgress() - 5000) < 1000);
        assertEquals(View.VISIBLE, playIcon.getVisibility());

        player.performClick();
        AppFlow.settle();
        // The play icon's visibility tracks playback: hidden while playing, shown while paused.
        assertEquals("a tap plays the video", View.GONE, playIcon.getVisibility());
        player.performClick();
        AppFlow.settle();
        assertEquals("a second tap pauses it", View.VISIBLE, playIcon.getVisibility());
        AppStart.savePng(preview, new File("target/album-preview-video.png"));
    }

    /** A photo in four coloured quarters (red, green / blue, yellow), put into DCIM/Camera and the media store. */
    /** Opens the album from prepare's "change cover", taps the grid's first item and returns its preview. */
    private Activity previewOfFirstItem() throws Exception {
        // The prepare activity the album was opened from is not needed here, so a throwaway array
        // takes it.
        Activity album = AppStart.start(AlbumFlow.openAlbum(server, new Activity[1]));
        AppFlow.settle();
        // The grid's first child is tapped; each test puts a single item, so that item is the one
        // previewed.
        AlbumFlow.find(album.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        AppFlow.settle();
        // nextStarted gives the intent the album started, and AppStart.start brings that preview
        // up.
        Activity preview = AppStart.start(AppFlow.nextStarted(album, "MediaPreviewActivity"));
        AppFlow.settle();
        return preview;
    }

    /**
     * Each quarter gets a fresh Canvas because clipRect only narrows the clip and never widens it.
     * Reusing one canvas would leave the later quarters clipped away.
     */
    private static void putQuadrantPhoto(String name, int width, int height) throws Exception {
        File file = AlbumFlow.cameraFile(name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width / 2, height / 2);
        canvas.drawColor(Color.RED);
        canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, 0, width, height / 2);
        canvas.drawColor(Color.GREEN);
        canvas = new Canvas(bitmap);
        canvas.clipRect(0, height / 2, width / 2, height);
        canvas.drawColor(Color.BLUE);
        canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, height / 2, width, height);
        canvas.drawColor(Color.YELLOW);
        AlbumFlow.writePng(bitmap, file);
        AlbumFlow.addToMediaStore(file, "image/png", "Camera", 1000L, width, height);
    }

    /** A GIF, magenta over its last quarter in black, written without compression gain: a clear code before every two pixels keeps the codes 3 bits wide. */
    private static void putGif(String name, int width, int height) throws Exception {
        // Writes the image data by hand as LZW codes, packed least significant bit first into
        // bytes.
        File file = AlbumFlow.cameraFile(name);
        java.io.ByteArrayOutputStream codes = new java.io.ByteArrayOutputStream();
        // bits holds codes not yet written; bitCount is how many of its low bits are in use.
        int bits = 0;
        int bitCount = 0;
        int pixels = width * height;
        for (int i = 0; i < pixels; i++) {
            // A clear code comes before every even-indexed pixel, so each clear is followed by
            // exactly two pixel codes.
            if (i % 2 == 0) {
                bits |= 4 << bitCount; // clear
                bitCount += 3;
            }
            // The row is i / width. For a height of 128, rows 0 to 95 (below 96 = 128 * 3 / 4) use
            // colour 0 and the rest use colour 1.
            bits |= (i / width < height * 3 / 4 ? 0 : 1) << bitCount; // pixel: colour 0, the last quarter 1
            bitCount += 3;
            // Whole bytes are flushed as soon as eight bits are ready. Pixel 0 fills bits 3 to 5
            // after the clear, and pixel 1 pushes bitCount to 9, which writes one byte and leaves
            // 1 bit.
            while (bitCount >= 8) {
                codes.write(bits & 0xFF);
                bits >>>= 8;
                bitCount -= 8;
            }
        }
        bits |= 5 << bitCount; // end of information
        bitCount += 3;
        // Flushes the last partial byte, with zero high bits as padding.
        while (bitCount > 0) {
            codes.write(bits & 0xFF);
            bits >>>= 8;
            bitCount -= 8;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("GIF89a".getBytes("US-ASCII"));
            out.write(new byte[]{(byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), (byte) 0x80, 0, 0});
            out.write(new byte[]{(byte) 0xFF, 0, (byte) 0xFF, 0, 0, 0}); // colours: magenta, black
            out.write(new byte[]{0x2C, 0, 0, 0, 0, (byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), 0, 2});
            byte[] data = codes.toByteArray();
            // GIF image data goes in sub-blocks of at most 255 bytes, each preceded by its length
            // byte.
            for (int at = 0; at < data.length; at += 255) {
                int n = Math.min(255, data.length - at);
                out.write(n);
                out.write(data, at, n);
            }
            // A zero-length block ends the image data, and 0x3B is the GIF trailer.
            out.write(new byte[]{0, 0x3B});
        }
        // Given the same camera folder and date as the quadrant photo, so it is the grid's only
        // item in its test.
        AlbumFlow.addToMediaStore(file, "image/gif", "Camera", 1000L, width, height);
    }

    /**
     * Renders the whole window offscreen at its own size, so pixel counts cover everything the
     * page draws.
     */
    private static Bitmap drawn(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts only exact colour matches, so blended edge pixels and scaled-in-between colours are
     * left out.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * The second tap lands 150 ms after the first and carries its own down time, so the two arrive
     * as separate taps close enough for a double tap.
     */
    private static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(view, t, t + 50, MotionEvent.ACTION_UP, x, y);
        touch(view, t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y);
        touch(view, t + 150, t + 200, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * All four events share one down time, which makes them a single gesture. The midway move
     * splits the motion so the view sees movement before the lift.
     */
    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        touch(view, t, t, MotionEvent.ACTION_DOWN, fromX, y);
        touch(view, t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(view, t, t + 100, MotionEvent.ACTION_MOVE, toX, y);
        touch(view, t, t + 150, MotionEvent.ACTION_UP, toX, y);
    }

    /**
     * Dispatch runs synchronously, so the event can be recycled back to the pool right after it
     * returns.
     */
    private static void touch(View view, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
