/*
 * When an image load fails with an IllegalArgumentException, removes cached data for it so that a
 * later load fetches it again. For a request array, the first request that is a BaseImageRequest
 * has its source URI evicted through the pipeline. Its encoded cache key is also removed from the
 * main and small-image file caches and from the buffered disk cache. For a CacheKey, that key is
 * removed from the same three caches.
 */
package com.kwai.framework.imagebase;

import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.request.ImageRequest;

import app.zoom.BaseImageRequest;

import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 当产生IllegalArgumentException时，删除本地缓存文件和内存缓存
 */
public class ValidateControllerListener extends BaseControllerListener<ImageInfo> {

  private CacheKey mCacheKey;
  private ImageRequest[] mRequests;

  public ValidateControllerListener(CacheKey cacheKey) {
    this.mCacheKey = cacheKey;
  }

  public ValidateControllerListener(ImageRequest request) {
    this.mRequests = request == null ? null : new ImageRequest[]{request};
  }

  public ValidateControllerListener(ImageRequest[] requests) {
    this.mRequests = requests;
  }

  @Override
  public void onFailure(String id, Throwable throwable) {
    super.onFailure(id, throwable);
    // Failures of any other type leave every cache untouched.
    if (throwable == null || !(throwable instanceof IllegalArgumentException)) {
      return;
    }

    if (mRequests != null && mRequests.length > 0) {
      for (ImageRequest request : mRequests) {
        // Only BaseImageRequest instances are handled, and the break stops after the first one, so
        // later requests in the array are not cleared.
        if (request instanceof BaseImageRequest) {
          // The key is built with a null caller context, which must match how the encoded entry
          // was keyed for the removals to find it.
          CacheKey cacheKey = Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(request, null);
          Fresco.getImagePipeline().evictFromCache(request.getSourceUri());
          ((DiskStorageCache) ImagePipelineFactory.getInstance().getMainFileCache()).remove(cacheKey);
          ImagePipelineFactory.getInstance().getMainBufferedDiskCache().remove(cacheKey);
          ((DiskStorageCache) ImagePipelineFactory.getInstance().getSmallImageFileCache()).remove(cacheKey);
          break;
        }
      }
    }

    // Only the CacheKey constructor sets this field, so for a listener built from requests this
    // branch is skipped.
    if (mCacheKey != null) {
      ((DiskStorageCache) ImagePipelineFactory.getInstance().getMainFileCache()).remove(mCacheKey);
      ImagePipelineFactory.getInstance().getMainBufferedDiskCache().remove(mCacheKey);
      ((DiskStorageCache) ImagePipelineFactory.getInstance().getSmallImageFileCache()).remove(mCacheKey);
    }
  }


}
