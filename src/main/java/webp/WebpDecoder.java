/*
 * Fresco decoder for simple WebP images. decode checks the format, then for ARGB_8888 targets
 * tries decodeBitmap, which reads the bounds with BitmapFactory, takes a bitmap from the pool and
 * fills it through native libwebp calls. Other configs, and any failure of that path other than
 * OutOfMemoryError, fall back to the pipeline's platform decoder. The resulting bitmap reference
 * is wrapped in a CloseableStaticBitmap with the rotation angle and EXIF orientation.
 */
package webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.platform.PlatformDecoder;
import com.facebook.imageutils.BitmapUtil;
import com.velbeno.gifshow.image.ImageConfig;
import com.velbeno.gifshow.image.webp.LibWebpDecodeJNI;
import com.velbeno.gifshow.image.webp.WebpNativeLoader;
import com.velbeno.gifshow.log.ILogManager;

import java.util.Objects;

import talvenix.chrome.net.impl.CallbackAdapter;

/**
 * webp解码器的核心
 */
public class WebpDecoder implements ImageDecoder {

    static {
        // Loads the native decoder once, before any instance can decode. If the library cannot be
        // loaded, every decode takes the platform-decoder fallback below.
        try {
            WebpNativeLoader.ensure();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final BitmapPool bitmapPool;
    /**
     * Used only for error logging in decode; may be null, in which case failures fall back without
     * logging.
     */
    public final ImageConfig.LogCallback decodeConfig;

    /**
     * Creates a webp decoder
     */
    public WebpDecoder(BitmapPool bitmapPool, ImageConfig.LogCallback decodeConfig) {
        this.bitmapPool = bitmapPool;
        this.decodeConfig = decodeConfig;
    }

    @Override
    public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, final ImageDecodeOptions options) {
        // Metadata must be parsed before getImageFormat returns the detected format. Anything
        // other than WEBP_SIMPLE, including the other WebP variants Fresco distinguishes, is
        // rejected.
        encodedImage.parseMetaData();
        if (encodedImage.getImageFormat() != DefaultImageFormats.WEBP_SIMPLE) {
            throw new DecodeException("not support image format", encodedImage);
        }
        // Fetched up front because both fallback branches use it; this requires
        // ImagePipelineFactory to be initialised.
        PlatformDecoder tmpUseDecoder = ImagePipelineFactory.getInstance().getPlatformDecoder();
        CloseableReference<Bitmap> bitmapReference;

        // 使用自己的 libwebp 解码，目标 Bitmap.Config 为 ARGB_8888 才支持，其他的 Bitmap.Config 使用系统默认的解码
        if (options.bitmapConfig == Bitmap.Config.ARGB_8888) {
            try {
                bitmapReference = decodeBitmap(encodedImage, options.bitmapConfig, true);
            } catch (Throwable t) {
                // 内存不足异常继续抛出
                if (t instanceof OutOfMemoryError) {
                    // Out-of-memory is rethrown rather than retried, since the platform decoder
                    // would need a second bitmap allocation.
                    throw t;
                }

                // 记录错误后使用系统默认的解码
                String reason = t.getMessage();
                // The log call requires decodeConfig to be a CallbackAdapter whose target is an
                // ILogManager.
                if (this.decodeConfig != null) {
                    ((ILogManager) ((CallbackAdapter) decodeConfig).target).sendLog("error_webp_decoder", reason, false);
                }
                // The fallback passes no region and no color space, so the whole image is decoded
                // with the decoder's defaults.
                bitmapReference = tmpUseDecoder.decodeFromEncodedImageWithColorSpace(encodedImage, options.bitmapConfig, null, null);
            }
        } else {
            bitmapReference = tmpUseDecoder.decodeFromEncodedImageWithColorSpace(encodedImage, options.bitmapConfig, null, null);
        }
        try {
            QualityInfo fullQuality = ImmutableQualityInfo.FULL_QUALITY;
            encodedImage.parseMetaData();
            int rotationAngle = encodedImage.getRotationAngle();
            encodedImage.parseMetaData();
            int exifOrientation = encodedImage.getExifOrientation();
            return new CloseableStaticBitmap(bitmapReference, fullQuality, rotationAngle, exifOrientation);
        } finally {
            // Closes this method's own reference on every exit, whether or not the image was
            // built.
            bitmapReference.close();
        }
    }

    public final CloseableReference<Bitmap> decodeBitmap(
            final EncodedImage encodedImage,
            Bitmap.Config config,
            boolean useDirect) {
        // If the encoded image has no byte-buffer reference, requireNonNull throws before the try,
        // and decode then falls back. Otherwise the reference is closed in the finally on success
        // and on failure.
        final CloseableReference<PooledByteBuffer> byteBufferRef = encodedImage.getByteBufferRef();
        Objects.requireNonNull(byteBufferRef);
        Bitmap bitmap = null;
        CloseableReference<Bitmap> res;
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inSampleSize = encodedImage.getSampleSize();
            boundsOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight, already
            // reduced by inSampleSize, and allocates no pixels.
            BitmapFactory.decodeStream(encodedImage.getInputStream(), null, boundsOptions);
            int imageWidth = boundsOptions.outWidth;
            int imageHeight = boundsOptions.outHeight;

            if (imageWidth <= 0 || imageHeight <= 0) {
                throw new IllegalArgumentException("width or height is illegal");
            }

            // The same options object, carrying sample size and this inScaled flag, is passed to
            // the native decoder below.
            boundsOptions.inScaled = boundsOptions.inSampleSize > 1;

            // Example: 100 by 50 pixels in ARGB_8888 at 4 bytes per pixel gives 20000 bytes to
            // request from the pool.
            int bitmapSize = BitmapUtil.getSizeInByteForBitmap(imageWidth, imageHeight, config);
            bitmap = this.bitmapPool.get(bitmapSize);
            if (bitmap == null) {
                throw new NullPointerException("BitmapPool.get returned null");
            }

            // reconfigure reshapes the pooled bitmap to the exact size and config. It throws if
            // the bitmap's allocation is too small, and the catch then returns the bitmap to the
            // pool.
            bitmap.reconfigure(imageWidth, imageHeight, config);
            PooledByteBuffer pooledBuffer = byteBufferRef.get();
            boolean isSuccess;

            // Uses the direct ByteBuffer when the pooled buffer exposes one; otherwise it uses the
            // native pointer and size.
            if (pooledBuffer.getByteBuffer() != null) {
                isSuccess = LibWebpDecodeJNI.nativeCreateFromDirectByteBuffer(bitmap, boundsOptions, pooledBuffer.getByteBuffer(), useDirect);
            } else {
                isSuccess = LibWebpDecodeJNI.nativeCreateFromNativeMemory(bitmap, boundsOptions, pooledBuffer.getNativePtr(), pooledBuffer.size(),
                        useDirect);
            }

            if (!isSuccess) {
                throw new RuntimeException("decodeFromEncodedImageWithColorSpace result false");
            }
            // The pool is the releaser, so closing the returned reference puts the bitmap back
            // into the pool.
            res = CloseableReference.of(bitmap, bitmapPool);
        } catch (Throwable t) {
            // bitmap is still null if failure came before the pool lookup; otherwise it is
            // returned to the pool before the error propagates to decode's fallback.
            if (bitmap != null) {
                this.bitmapPool.release(bitmap);
            }
            throw t;
        } finally {
            byteBufferRef.close();
        }
        return res;
    }
}
