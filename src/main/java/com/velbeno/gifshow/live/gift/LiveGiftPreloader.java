/*
 * Starts preloading for a batch of gifts. Each gift with image URLs has its requests loaded in
 * order through GiftImageCallback, which stores the bitmaps in bitmaps by gift id. The batch is
 * then posted via MainHandler as a GiftListTask, which downloads animation archives through the
 * shared downloadHelper with downloadListener. downloadListener moves to the next animation URL on
 * failure and resets the index on success. All state is static and accumulates across preload
 * calls.
 */
package com.velbeno.gifshow.live.gift;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import com.velbeno.gifshow.image.ImageConfig;
import com.velbeno.gifshow.image.ImageGlobalConfig;
import com.velbeno.gifshow.model.CDNUrl;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import imageloader.ImageCallback;
import imageloader.ImageLoader;
import livegift.Gift;
import app.util5.CollectionUtils;
import app.util5.MainHandler;

import java.util.ArrayList;
import java.util.List;


public class LiveGiftPreloader {
    /**
     * Keyed by gift id; a later gift with the same id replaces the earlier bitmap.
     */
    public static SparseArray<Bitmap> bitmaps = new SparseArray<>();
    public static LiveGiftAnimPicDownloadHelper downloadHelper = new LiveGiftAnimPicDownloadHelper();
    public static LiveGiftAnimPicDownloadHelper.Listener downloadListener = new LiveGiftAnimPicDownloadHelper.Listener() {
        @Override
        public void onProgress(@NonNull Gift gift, int current, int total) {

        }

        @Override
        public void onCompleted(@NonNull Gift gift) {
            // The next download of this gift starts from the first URL again.
            gift.index = 0;
        }

        @Override
        public void onFailed(@NonNull Gift gift, Throwable reason) {
            // Tries the next animation URL: with three URLs, failures move the index from 0 to 1
            // to 2, and a failure at 2 stops. The retry is posted instead of run here, because
            // error() is still iterating its Listener list and a direct call would add to that
            // list.
            if (gift.index < gift.mAnimationPicUrl.size() - 1) {
                gift.index++;
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadHelper.startDownload(gift, downloadListener);
                    }
                }, 50, 0L);
            }
        }
    };
    /**
     * Every preload batch is appended, and duplicates are kept.
     */
    public static List<Gift> gifts = new ArrayList<>();

    public static void preload(List<Gift> gifts) {
        if (CollectionUtils.isEmpty(gifts)) return;
        if (LiveGiftPreloader.gifts == null) {
            LiveGiftPreloader.gifts = new ArrayList<>();
        }
        LiveGiftPreloader.gifts.addAll(gifts);
        if (!CollectionUtils.isEmpty(gifts)) {
            for (Gift gift : gifts) {
                boolean empty = true;
                if (gift.mImageUrl != null && gift.mImageUrl.length != 0) {
                    empty = false;
                }
                if (!empty) {
                    final int giftId = gift.mId;
                    ImageRequest[] requestWrappers = convertImageRequests(false, gift);
                    // Skips gifts whose URLs are all empty.
                    if (requestWrappers.length <= 0) continue;
                    ImageLoader.load(requestWrappers[0], new GiftImageCallback(giftId, 0, requestWrappers, giftId));
                }
            }
            // Only this batch goes to GiftListTask, not the accumulated list.
            MainHandler.postDelayed(new GiftListTask(gifts), 2000, 0L);
        }
    }





    /**
     * Returns an empty array when there are no CDN URLs. Empty URLs are dropped, so the result can
     * be shorter than mImageUrl.
     */
    private static ImageRequest[] convertImageRequests(boolean mayRetry, Gift gift) {
        CDNUrl[] cdnUrls = gift.mImageUrl;

        if (cdnUrls == null) {
            return new ImageRequest[0];
        }

        List<String> strings = new ArrayList<>();
        for (CDNUrl cdnUrl : cdnUrls) {
            strings.add(cdnUrl.getUrl());
        }


        // preload passes false, so RGB_565 is used only when the global image config asks for it.
        boolean isRetry = mayRetry;

        List<ImageRequest> result = new ArrayList<>();

        for (String url : strings) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));

            ImageConfig imageConfig = ImageGlobalConfig.config;
            boolean needDecodeRgb565 = imageConfig != null && imageConfig.decodeRgb565;

            if (needDecodeRgb565 || isRetry) {
                // 全局配置要求或 Retry 时使用 RGB_565 解码
                ImageDecodeOptionsBuilder optionsBuilder = ImageDecodeOptions.newBuilder();
                optionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
                builder.setImageDecodeOptions(optionsBuilder.build());
            }

            result.add(builder.build());
        }

        return result.toArray(new ImageRequest[0]);
    }

    /**
     * Carries the id that GiftImageCallback uses as its bitmaps key.
     */
    public static class PreloadTarget extends ImageCallback {
        public final int id;

        public PreloadTarget(final int id) {
            this.id = id;
        }
    }
}
