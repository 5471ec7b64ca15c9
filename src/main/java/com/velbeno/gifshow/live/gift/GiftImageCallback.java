/*
 * Loads a gift's image by trying its candidate requests in order. A non-null drawable has its
 * bitmap stored in LiveGiftPreloader.bitmaps under the callback id. A null drawable starts the
 * next request with a new callback, so loading stops at the first success or after the last
 * request.
 */
package com.velbeno.gifshow.live.gift;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.request.ImageRequest;

import imageloader.ImageLoader;

public class GiftImageCallback extends LiveGiftPreloader.PreloadTarget {
    public final int index;
    public final ImageRequest[] requests;
    public final int giftId;

    public GiftImageCallback(int id, final int index, ImageRequest[] requests, int giftId) {
        super(id);
        this.index = index;
        this.requests = requests;
        this.giftId = giftId;
    }

    @Override
    public void onDrawableReady(Drawable drawable) {
        if (null != drawable) {
            LiveGiftPreloader.bitmaps.put(id, ((BitmapDrawable) drawable).getBitmap());
        }
        // Fall back to the next candidate request when loading failed
        if (drawable == null && index + 1 < requests.length)
            ImageLoader.load(requests[index + 1], new GiftImageCallback(giftId, index + 1, requests, giftId));
    }
}
