package imageload

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Fetches and decodes an image through the Fresco pipeline and hands it over as a drawable on
 * the main thread; failures are dropped.
 */
object DrawableFetcher {
    @JvmStatic
    fun fetch(request: ImageRequest, callback: DrawableCallback) {
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (bitmap != null) {
                    // The pipeline recycles its bitmap after this call, so the drawable gets a copy.
                    val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                    callback.onDrawableLoaded(BitmapDrawable(Resources.getSystem(), copy))
                }
            }

            override fun onFailureImpl(dataSource: DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) {
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }
}
