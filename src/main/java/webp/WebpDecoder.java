package webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imageutils.BitmapUtil;
import com.velbeno.gifshow.image.ImageConfig;
import com.velbeno.gifshow.image.webp.LibWebpDecodeJNI;
import com.velbeno.gifshow.image.webp.WebpNativeLoader;
import com.velbeno.gifshow.log.ILogManager;

import java.util.Objects;

import talvenix.chrome.net.impl.CallbackAdapter;

import k4.b_2;

import m4.c_2;
import m4.e_2;
import m4.i_2;
import m4.j_2;

import o4.d_2;

/**
 * webp解码器的核心
 */
public class WebpDecoder implements b_2 {

    static {
        // Loads the native decoder once, before any instance can decode.
        WebpNativeLoader.ensure();
    }

    public final d_2 bitmapPool;
    public final ImageConfig.EventReporter decodeConfig;

    /**
     * Creates a webp decoder
     */
    public WebpDecoder(d_2 bitmapPool, ImageConfig.EventReporter decodeConfig) {
        this.bitmapPool = bitmapPool;
        this.decodeConfig = decodeConfig;
    }

    @Override
    public c_2 a(e_2 encodedImage, int length, j_2 qualityInfo, final h4.b_2 options) {
        encodedImage.Z();
        // Any other format value throws DecodeException before decoding begins.
        if (encodedImage.e != y3.a_2.f) {
            throw new DecodeException("not support image format", encodedImage);
        }
        com.facebook.imagepipeline.platform.d_2 tmpUseDecoder = i4.j_2.f().j();
        com.facebook.common.references.a_2<Bitmap> bitmapReference;

        // 使用自己的 libwebp 解码，目标 Bitmap.Config 为 ARGB_8888 才支持，其他的 Bitmap.Config 使用系统默认的解码
        if (options.e == Bitmap.Config.ARGB_8888) {
            try {
                bitmapReference = decodeBitmap(encodedImage, options.e, true);
            } catch (Throwable t) {
                // 内存不足异常继续抛出
                if (t instanceof OutOfMemoryError) {
                    throw t;
                }

                // 记录错误后使用系统默认的解码
                String reason = t.getMessage();
                // decodeConfig must be a CallbackAdapter; otherwise the cast throws here and the
                // fallback decode never runs.
                if (this.decodeConfig != null) {
                    ((ILogManager) ((CallbackAdapter) decodeConfig).logManager).createLogEvent("error_webp_decoder", reason);
                }
                bitmapReference = tmpUseDecoder.a(encodedImage, options.e, null, null);
            }
        } else {
            bitmapReference = tmpUseDecoder.a(encodedImage, options.e, null, null);
        }
        try {
            j_2 fullQuality = i_2.d;
            encodedImage.Z();
            int width = encodedImage.f;
            encodedImage.Z();
            int height = encodedImage.g;
            return new m4.d_2(bitmapReference, fullQuality, width, height);
        } finally {
            // Closed on every path, including when building the result throws.
            bitmapReference.close();
        }
    }

    public final com.facebook.common.references.a_2<Bitmap> decodeBitmap(
            final e_2 encodedImage,
            Bitmap.Config config,
            boolean useDirect) {
        // A null here throws before the try, so there is nothing to close yet.
        final com.facebook.common.references.a_2<PooledByteBuffer> byteBufferRef = encodedImage.l();
        Objects.requireNonNull(byteBufferRef);
        Bitmap bitmap = null;
        com.facebook.common.references.a_2<Bitmap> res;
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inSampleSize = encodedImage.j;
            boundsOptions.inJustDecodeBounds = true;
            // Reads dimensions only. With inSampleSize set first, a 1000x800 image at sample 2
            // reports 500x400.
            BitmapFactory.decodeStream(encodedImage.p(), null, boundsOptions);
            int imageWidth = boundsOptions.outWidth;
            int imageHeight = boundsOptions.outHeight;

            // A failed bounds decode leaves -1, which is rejected here.
            if (imageWidth <= 0 || imageHeight <= 0) {
                throw new IllegalArgumentException("width or height is illegal");
            }

            // inScaled is true only when sampling; the same options object is passed to the native
            // call.
            boundsOptions.inScaled = boundsOptions.inSampleSize > 1;

            // Example: 500x400 at ARGB_8888 needs 500*400*4 = 800,000 bytes.
            int bitmapSize = BitmapUtil.getSizeInByteForBitmap(imageWidth, imageHeight, config);
            bitmap = this.bitmapPool.get(bitmapSize);
            if (bitmap == null) {
                throw new NullPointerException("BitmapPool.get returned null");
            }

            // The pooled bitmap is resized to the exact image dimensions before decoding into it.
            bitmap.reconfigure(imageWidth, imageHeight, config);
            PooledByteBuffer pooledBuffer = byteBufferRef.v();
            boolean isSuccess;

            if (pooledBuffer.d() != null) {
                isSuccess = LibWebpDecodeJNI.nativeCreateFromDirectByteBuffer(bitmap, boundsOptions, pooledBuffer.d(), useDirect);
            } else {
                isSuccess = LibWebpDecodeJNI.nativeCreateFromNativeMemory(bitmap, boundsOptions, pooledBuffer.g(), pooledBuffer.size(),
                        useDirect);
            }

            if (!isSuccess) {
                throw new RuntimeException("decodeFromEncodedImageWithColorSpace result false");
            }
            res = com.facebook.common.references.a_2.P(bitmap, bitmapPool);
        } catch (Throwable t) {
            // bitmap is null if the failure came before the pool returned one; otherwise it goes
            // back to the pool.
            if (bitmap != null) {
                this.bitmapPool.a(bitmap);
            }
            throw t;
        } finally {
            // The encoded buffer reference is released on success and failure alike.
            byteBufferRef.close();
        }
        return res;
    }
}
