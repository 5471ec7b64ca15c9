// Stand-in for the maker's KPG image decoder (native libkpg). KPG images can only be decoded by
// the native codec, which cannot load on the JVM, so decoding fails with a clear error.
package com.kwai.sdk.libkpg;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.memory.PoolFactory;

public class KpgDecoder implements ImageDecoder {
    public final PoolFactory poolFactory;

    public KpgDecoder(PoolFactory poolFactory) {
        this.poolFactory = poolFactory;
    }

    @Override
    public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
        throw new UnsupportedOperationException("KPG images need the native libkpg codec");
    }
}
