package imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import app.core3.AppInfo;

/**
 * Loads one image through Fresco's pipeline and hands a copy of the bitmap to the callback on the
 * main thread.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageRequest request, final ImageCallback callback) {
        DataSource<CloseableReference<CloseableImage>> dataSource;
        try {
            dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        } catch (RuntimeException e) {
            // The pipeline is not set up in this process.
            callback.onDrawableReady(null);
            return;
        }
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    callback.onDrawableReady(null);
                    return;
                }
                // The pipeline recycles its bitmap once the data source closes, so a copy is kept.
                Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                callback.onDrawableReady(new BitmapDrawable(AppInfo.getApplication().getResources(), copy));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                callback.onDrawableReady(null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
