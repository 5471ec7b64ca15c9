/*
 * A ProducerFactory subclass that overrides nothing: its only constructor hands all twenty-two
 * pipeline arguments to Fresco's ProducerFactory unchanged and in the same order, so the resulting
 * producers are exactly the library's own.
 */
package app.image2;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * The image pipeline's producer factory, created by app.zoom.PipelineFactory with the arguments
 * Fresco hands to its ProducerFactoryMethod.
 */
public class DecodeProducerFactory extends ProducerFactory {

    /**
     * The parameter order must match the superclass constructor exactly; several neighbours share
     * a type (the two MemoryCache values, the two BufferedDiskCache values, the int sizes and the
     * booleans), so swapping two of them still compiles but gives the pipeline the wrong cache or
     * limit.
     */
    public DecodeProducerFactory(
            Context context,
            ByteArrayPool byteArrayPool,
            ImageDecoder imageDecoder,
            ProgressiveJpegConfig progressiveJpegConfig,
            boolean downsampleEnabled,
            boolean resizeAndRotateEnabledForNetwork,
            boolean decodeCancellationEnabled,
            ExecutorSupplier executorSupplier,
            PooledByteBufferFactory pooledByteBufferFactory,
            MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
            MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
            BufferedDiskCache defaultBufferedDiskCache,
            BufferedDiskCache smallImageBufferedDiskCache,
            CacheKeyFactory cacheKeyFactory,
            PlatformBitmapFactory platformBitmapFactory,
            int bitmapPrepareToDrawMinSizeBytes,
            int bitmapPrepareToDrawMaxSizeBytes,
            boolean bitmapPrepareToDrawForPrefetch,
            int maxBitmapSize,
            CloseableReferenceFactory closeableReferenceFactory,
            boolean keepCancelledFetchAsLowPriority,
            int trackedKeysSize) {
        // The default disk cache goes before the small-image one, and the prepare-to-draw minimum
        // before the maximum, matching the parameter names.
        super(context, byteArrayPool, imageDecoder, progressiveJpegConfig, downsampleEnabled,
                resizeAndRotateEnabledForNetwork, decodeCancellationEnabled, executorSupplier,
                pooledByteBufferFactory, bitmapMemoryCache, encodedMemoryCache,
                defaultBufferedDiskCache, smallImageBufferedDiskCache, cacheKeyFactory,
                platformBitmapFactory, bitmapPrepareToDrawMinSizeBytes,
                bitmapPrepareToDrawMaxSizeBytes, bitmapPrepareToDrawForPrefetch, maxBitmapSize,
                closeableReferenceFactory, keepCancelledFetchAsLowPriority, trackedKeysSize);
    }
}
