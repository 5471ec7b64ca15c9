/*
 * Supplies Fresco's cache keys, all built around one string from getCacheKeyString, so requests
 * that yield the same string share cache entries. Decoded-bitmap keys also carry resize, rotation
 * and decode options, and postprocessed keys add the postprocessor as well. Encoded keys use the
 * string alone.
 */
package app.imagecache;

import android.net.Uri;
import android.text.TextUtils;

import app.zoom.BaseImageRequest;

import com.facebook.imagepipeline.request.ImageRequest;

import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;

import com.facebook.imagepipeline.request.Postprocessor;

// 图片唯一key生成工厂
public class CacheKeyFactory implements com.facebook.imagepipeline.cache.CacheKeyFactory {

    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
        // One URL requested at two resize options gets two distinct bitmap keys but a single
        // encoded key.
        return new BitmapMemoryCacheKey(
                getCacheKeyString(request), request.getResizeOptions(), request.getRotationOptions(),
                request.getImageDecodeOptions(), null, null, callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri mainUri, Object callerContext) {
        return new SimpleCacheKey(getCacheKeyString(request));
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
        Postprocessor postprocessor = request.getPostprocessor();
        CacheKey postprocessorKey = null;
        String postprocessorName = null;
        if (postprocessor != null) {
            postprocessorKey = postprocessor.getPostprocessorCacheKey();
            // The postprocessor's class name is stored next to its own cache key, so
            // postprocessors of different classes do not share entries.
            postprocessorName = postprocessor.getClass().getName();
        }

        return new BitmapMemoryCacheKey(
                getCacheKeyString(request), request.getResizeOptions(), request.getRotationOptions(),
                request.getImageDecodeOptions(), postprocessorKey, postprocessorName, callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        Uri sourceUri = request.getSourceUri();
        return new SimpleCacheKey(getCacheKeyString(request));
    }

    public final String getCacheKeyString(ImageRequest request) {
        if (request != null && request.getSourceUri() != null && request.getSourceUri().isHierarchical()) {
            String clientCacheKey = request.getSourceUri().getQueryParameter("clientCacheKey");
            if (!TextUtils.isEmpty(clientCacheKey)) {
                return clientCacheKey;
            }
        }
        if (request instanceof BaseImageRequest) {
            BaseImageRequest imageRequest = ((BaseImageRequest) request);
            // TextUtils.isEmpty(null) is true, so this branch returns the source URI string.
            return TextUtils.isEmpty(null) ? imageRequest.getSourceUri().toString() : null;
        }
        return request.getSourceUri().toString();
    }
}
