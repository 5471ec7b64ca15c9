package com.velbeno.gifshow.live.widget.medal;

import android.content.Context;
import android.text.TextUtils;

import com.velbeno.gifshow.image.KwaiImageView;

import app.belrimex.MedalImageLoader;
import app.util7.ResourceUtils;
import model.MedalResources;

/**
 * A badge drawn from a medal resource picture, 16 dp high; bgWidth is the artwork width in px
 * at 3x.
 */
public class CustomMedalView extends KwaiImageView {
    public MedalResources.MedalInfo data;

    public CustomMedalView(Context context) {
        super(context);
    }

    public void setData(MedalResources.MedalInfo data) {
        this.data = data;
        if (data != null && !TextUtils.isEmpty(data.mImageUrl)) {
            MedalImageLoader.loadImage(this, data.mImageUrl, getMedalViewWidth(), ResourceUtils.dpToPx(16));
        }
    }

    public int getMedalViewWidth() {
        return data != null && data.bgWidth > 0 ? ResourceUtils.dpToPx(data.bgWidth / 3F) : ResourceUtils.dpToPx(16);
    }
}
