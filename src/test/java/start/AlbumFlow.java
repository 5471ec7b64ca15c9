package start;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.kibt.livepartner.game.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.RestStandIn;

/** The album from the prepare screen: media put into the media store stand-in, "change cover", views found on screen. */
public final class AlbumFlow {
    private AlbumFlow() {
    }

    /** Grants the album's read access, as the user would when asked. */
    public static void grantMedia() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    /** Writes a small solid image into DCIM/Camera and adds it to the media store. */
    public static File putImage(String name, int color, long modified) throws Exception {
        File file = cameraFile(name);
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        writePng(bitmap, file);
        addToMediaStore(file, "image/png", "Camera", modified, 90, 160);
        return file;
    }

    /** Writes a 320x160 image, its left half in left and its right half in right, into DCIM/Camera and adds it to the media store. */
    public static File putHalves(String name, int left, int right, long modified) throws Exception {
        File file = cameraFile(name);
        Bitmap bitmap = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 160, 160);
        canvas.drawColor(left);
        writePng(bitmap, file);
        addToMediaStore(file, "image/png", "Camera", modified, 320, 160);
        return file;
    }

    public static void putVideo(String name, long modified) throws Exception {
        File file = cameraFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        addToMediaStore(file, "video/mp4", "Camera", modified, 90, 160);
    }

    /** A file named name in DCIM/Camera, the folder made. */
    public static File cameraFile(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void writePng(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Adds file's row to the media store's images table, or its videos table (3 s long) for a video/ type. */
    public static void addToMediaStore(File file, String mime, String folder, long modified, int width, int height) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder);
        boolean video = mime.startsWith("video/");
        if (video) {
            values.put("duration", 3000L);
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(
                video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Signs in, goes live and taps "change cover"; returns the album's intent, the prepare screen as [0]. */
    public static Intent openAlbum(RestStandIn server, Activity[] prepare) throws Exception {
        prepare[0] = AppFlow.goLive(AppFlow.signIn(server));
        prepare[0].findViewById(R.id.live_prepare_changecover).performClick();
        AppFlow.settle();
        Intent album = AppFlow.nextStarted(prepare[0], "AlbumActivity");
        assertNotNull("change cover opens the album", album);
        return album;
    }

    /** The first fragment of the type among the manager's fragments, at any depth. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One finger put down at (x, y), moved dx to the side in ten steps and lifted, dispatched to the view. */
    public static void drag(View view, float x, float y, float dx) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(down, 0, MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(touch(down, i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y));
        }
        view.dispatchTouchEvent(touch(down, 11, MotionEvent.ACTION_UP, x + dx, y));
    }

    /** Two fingers above and below (x, y), spread from one span to the other in ten steps and lifted, dispatched to the view. */
    public static void pinch(View view, float x, float y, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(down, 0, MotionEvent.ACTION_DOWN, x, y - fromSpan / 2));
        view.dispatchTouchEvent(touch(down, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, fromSpan));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(touch(down, i, MotionEvent.ACTION_MOVE, x, y, fromSpan + (toSpan - fromSpan) * i / 10));
        }
        view.dispatchTouchEvent(touch(down, 11, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, toSpan));
        view.dispatchTouchEvent(touch(down, 12, MotionEvent.ACTION_UP, x, y - toSpan / 2));
    }

    private static MotionEvent touch(long down, int step, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, down + step * 16L, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }

    /** Two pointers span apart, one above and one below (x, y). */
    private static MotionEvent touch(long down, int step, int action, float x, float y, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
            coords[i].y = y + (i == 0 ? -span : span) / 2;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, down + step * 16L, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
