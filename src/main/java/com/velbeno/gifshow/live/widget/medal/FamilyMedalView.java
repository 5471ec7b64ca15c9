package com.velbeno.gifshow.live.widget.medal;

import android.content.Context;
import android.text.TextUtils;

import com.velbeno.gifshow.image.KwaiImageView;

import app.belrimex.MedalImageLoader;
import app.util7.ResourceUtils;

/**
 * The family badge: a fixed 16 dp icon loaded from the family's medal URL.
 */
public class FamilyMedalView extends KwaiImageView {
    public FamilyMedalView(Context context) {
        super(context);
    }

    public void setData(String url) {
        if (!TextUtils.isEmpty(url)) {
            int size = ResourceUtils.dpToPx(16);
            MedalImageLoader.loadImage(this, url, size, size);
        }
    }
}
