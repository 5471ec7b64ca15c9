/*
 * Supplies Fresco's image pipeline with its producer factory. The pipeline calls
 * createProducerFactory with its pools, caches, decoder, executors and tuning flags. This class
 * hands those values unchanged to a DecodeProducerFactory, which the return type requires to be a
 * ProducerFactory. The class keeps no state, so every call is independent.
 */
package app.zoom;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;

import app.image2.DecodeProducerFactory;

/**
 * Has no fields, so its only contract is the ProducerFactoryMethod signature that the pipeline
 * calls.
 */
public class PipelineFactory implements ImagePipelineExperiments.ProducerFactoryMethod {

    /**
     * Builds a new DecodeProducerFactory on every call, with nothing cached, so two calls give two
     * factories. No argument is checked, so a null from the pipeline reaches the new factory as
     * is. Keep defaultBufferedDiskCache before smallImageBufferedDiskCache, and the min
     * prepare-to-draw size before the max, in both lists.
     */
    @Override
    public ProducerFactory createProducerFactory(
            Context context,
            ByteArrayPool byteArrayPool,
            ImageDecoder imageDecoder,
            ProgressiveJpegConfig progressiveJpegConfig,
            boolean downsampleEnabled,
            boolean resizeAndRotateEnabledForNetwork,
            boolean decodeCancellationEnabled,
            ExecutorSupplier executorSupplier,
            PooledByteBufferFactory pooledByteBufferFactory,
            PooledByteStreams pooledByteStreams,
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
        // Arguments are forwarded by position; pooledByteStreams is not among the ProducerFactory
        // constructor's arguments. Several share a type: five booleans, four ints, and the two
        // disk caches. A swapped pair still compiles but silently changes behavior, so keep this
        // order matched to the DecodeProducerFactory constructor.
        return new DecodeProducerFactory(
                context,
                byteArrayPool,
                imageDecoder,
                progressiveJpegConfig,
                downsampleEnabled,
                resizeAndRotateEnabledForNetwork,
                decodeCancellationEnabled,
                executorSupplier,
                pooledByteBufferFactory,
                bitmapMemoryCache,
                encodedMemoryCache,
                defaultBufferedDiskCache,
                smallImageBufferedDiskCache,
                cacheKeyFactory,
                platformBitmapFactory,
                bitmapPrepareToDrawMinSizeBytes,
                bitmapPrepareToDrawMaxSizeBytes,
                bitmapPrepareToDrawForPrefetch,
                maxBitmapSize,
                closeableReferenceFactory,
                keepCancelledFetchAsLowPriority,
                trackedKeysSize);
    }
}
