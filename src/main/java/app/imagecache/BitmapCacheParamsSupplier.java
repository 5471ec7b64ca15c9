/*
 * Builds Fresco MemoryCacheParams for the decoded-bitmap memory cache from the per-app memory
 * class that ActivityManager reports. get() sorts that heap limit into four bands (under 32 MiB,
 * under 64 MiB, up to 256 MiB, above) and picks a total cache size and an eviction-queue size for
 * each band. It then fixes the entry limits and a five-minute recheck interval. The lowMemory flag
 * is read on every get() call, and in every band a true value yields the larger cache.
 */
package app.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

import java.util.concurrent.TimeUnit;

import com.facebook.common.internal.Supplier;

/**
 * Bitmap内存缓存可用大小
 */
public class BitmapCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    public final ActivityManager activityManager;
    /**
     * Public and mutable, so a new value takes effect on the next get() call.
     */
    public boolean lowMemory = false;


    public BitmapCacheParamsSupplier(Context context, boolean lowMemory) {
        this.activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        this.lowMemory = lowMemory;
    }

    @Override
    public MemoryCacheParams get() {
        // The memory class is in megabytes, so multiplying by 1048576 gives bytes; a memory class
        // of 128 gives 134,217,728.
        int maxMemory = Math.min(activityManager.getMemoryClass() * 1048576,
                (int) Integer.MAX_VALUE);
        int maxCacheSize;
        int maxEvictionQueueSize;
        if (maxMemory < (32 * 1048576)) {
            if (!lowMemory) {
                maxCacheSize = 4 * 1048576;
                maxEvictionQueueSize = 1048576;
            } else {
                maxCacheSize = 8 * 1048576;
                maxEvictionQueueSize = 2 * 1048576;
            }
        } else if (maxMemory < (64 * 1048576)) {
            if (lowMemory) {
                maxCacheSize = 12 * 1048576;
                maxEvictionQueueSize = 4 * 1048576;
            } else {
                maxCacheSize = 6 * 1048576;
                maxEvictionQueueSize = 2 * 1048576;
            }
        } else if (maxMemory <= (256 * 1048576)) {
            // For a 128 MiB heap this gives 10,485,760 + 13,421,772 = 23,907,532 bytes with a
            // queue of 2,988,441, and lowMemory doubles them to 47,815,064 and 5,976,882.
            maxCacheSize = (10 * 1048576) + (maxMemory / 10);
            maxEvictionQueueSize = maxCacheSize / 8;
            if (lowMemory) {
                maxCacheSize *= 2;
                maxEvictionQueueSize *= 2;
            }
        } else {
            // Above 256 MiB, lowMemory fixes the cache at 128 MiB; otherwise a 512 MiB heap gives
            // 20,971,520 + 53,687,091 = 74,658,611 bytes.
            if (lowMemory) {
                maxCacheSize = 128 * 1048576;
            } else {
                maxCacheSize = (20 * 1048576) + (maxMemory / 10);
            }
            // Up to API 23 the eviction queue is an eighth of the cache, and on newer releases it
            // is a quarter.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                maxEvictionQueueSize = maxCacheSize / 8;
            } else {
                maxEvictionQueueSize = maxCacheSize / 4;
            }
        }
        // The remaining arguments allow at most 256 cached images, put no limit on queued entries
        // or on the size of one entry, and set a 300,000 ms interval before Fresco asks this
        // supplier again.
        return new MemoryCacheParams(maxCacheSize,   //最大可用缓存大小
                256,                                 //最大可用缓存图片数量
                maxEvictionQueueSize,                //在内存压力时 从缓存中移出并等待删除的最大大小
                Integer.MAX_VALUE,                   //在内存压力时 从缓存中移出并等待删除的最大图片数量
                Integer.MAX_VALUE,
                (long) TimeUnit.MINUTES.toMillis(5));
    }

}
