package com.kwai.framework.imagebase;

import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.request.ImageRequest;

import app.zoom.BaseImageRequest;

import f3.c_2;

import i4.j_2;

import m4.h_2;

/**
 * 当产生IllegalArgumentException时，删除本地缓存文件和内存缓存
 */
public class ValidateControllerListener extends BaseControllerListener<h_2> {

  /**
   * Only one of mCacheKey and mRequests is set, depending on which constructor was used.
   */
  private k2.a_2 mCacheKey;
  private ImageRequest[] mRequests;

  public ValidateControllerListener(k2.a_2 cacheKey) {
    this.mCacheKey = cacheKey;
  }

  public ValidateControllerListener(ImageRequest request) {
    // A null request leaves mRequests null, so the request branch in onFailure is skipped.
    this.mRequests = request == null ? null : new ImageRequest[]{request};
  }

  public ValidateControllerListener(ImageRequest[] requests) {
    this.mRequests = requests;
  }

  @Override
  public void onFailure(String id, Throwable throwable) {
    super.onFailure(id, throwable);
    // Only an IllegalArgumentException triggers eviction. Other failures leave every cache
    // untouched.
    if (throwable == null || !(throwable instanceof IllegalArgumentException)) {
      return;
    }

    if (mRequests != null && mRequests.length > 0) {
      // Only the first BaseImageRequest is evicted, because the loop breaks after it.
      for (ImageRequest request : mRequests) {
        if (request instanceof BaseImageRequest) {
          k2.a_2 cacheKey = c_2.a().getCacheKeyFactory().d(request, null);
          c_2.a().evictFromCache(request.b);
          ((DiskStorageCache) j_2.f().l()).i(cacheKey);
          j_2.f().g().j(cacheKey);
          ((DiskStorageCache) j_2.f().h()).i(cacheKey);
          break;
        }
      }
    }

    // This runs independently of the request branch above.
    if (mCacheKey != null) {
      ((DiskStorageCache) j_2.f().l()).i(mCacheKey);
      j_2.f().g().j(mCacheKey);
      ((DiskStorageCache) j_2.f().h()).i(mCacheKey);
    }
  }


}
