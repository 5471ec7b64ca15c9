package app.zoom;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;

import app.image2.DecodeProducerFactory;

import g4.f_2;
import g4.h_2;
import g4.w_2;

import i4.e_2;
import i4.i_2;
import i4.m_2;

/**
 * Returns a DecodeProducerFactory built from the arguments passed in.
 */
public class PipelineFactory implements i_2.d_2 {

    @Override
    public m_2 a(
            Context context,
            u2.a_2 byteArrayPool,
            k4.b_2 imageDecoder,
            k4.d_2 progressiveJpegConfig,
            boolean downsampleEnabled,
            boolean resizeAndRotateEnabledForNetwork,
            boolean decodeCancellationEnabled,
            e_2 executorSupplier,
            com.facebook.common.memory.b_2 byteArrayPool1,
            com.facebook.common.memory.c_2 pooledByteBufferFactory,
            w_2<k2.a_2, m4.c_2> bitmapMemoryCache,
            w_2<k2.a_2, PooledByteBuffer> encodedMemoryCache,
            f_2 defaultBufferedDiskCache,
            f_2 smallImageBufferedDiskCache,
            h_2 cacheKeyFactory,
            f4.d_2 bitmapFactory,
            int threadpoolSize,
            int backgroundThreadpoolSize,
            boolean downsampleEnabledForNetwork,
            int maxBitmapSize,
            i4.a_2 imageTranscoderFactory,
            boolean experimentalThreadHandoffEnabled,
            int platformDecoderOptions) {
        // Arguments are forwarded by position. Several share a type: five booleans, four ints, and
        // the two f_2 disk caches. A swapped pair still compiles but silently changes behavior, so
        // keep this order matched to the DecodeProducerFactory constructor.
        return new DecodeProducerFactory(
                context,
                byteArrayPool,
                imageDecoder,
                progressiveJpegConfig,
                downsampleEnabled,
                resizeAndRotateEnabledForNetwork,
                decodeCancellationEnabled,
                executorSupplier,
                byteArrayPool1,
                bitmapMemoryCache,
                encodedMemoryCache,
                defaultBufferedDiskCache,
                smallImageBufferedDiskCache,
                cacheKeyFactory,
                bitmapFactory,
                threadpoolSize,
                backgroundThreadpoolSize,
                downsampleEnabledForNetwork,
                maxBitmapSize,
                imageTranscoderFactory,
                experimentalThreadHandoffEnabled,
                platformDecoderOptions);
    }
}
