/*
 * Shows a vip badge: setResourceId stores the id, looks up its medal info through MedalFactory,
 * and loads the image at VipMedalAdapter's fixed vip size.
 */
package com.velbeno.gifshow.live.widget.medal;

import android.content.Context;
import android.text.TextUtils;

import com.velbeno.gifshow.image.KwaiImageView;

import app.belrimex.MedalFactory;
import app.belrimex.MedalImageLoader;
import app.belrimex.VipMedalAdapter;
import model.MedalResources;

/**
 * The vip badge, looked up by vip resource id in the stored vip medal resources.
 */
public class VipMedalView extends KwaiImageView {
    /**
     * Set before the lookup, so it holds the last requested id even when no medal matched.
     */
    public long resourceId;

    public VipMedalView(Context context) {
        super(context);
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
        MedalResources.VipMedalInfo info = MedalFactory.findVipMedal(resourceId);
        // With no match or an empty url nothing is loaded, and the view keeps whatever image it
        // showed before.
        if (info != null && !TextUtils.isEmpty(info.mImageUrl)) {
            MedalImageLoader.loadImage(this, info.mImageUrl, VipMedalAdapter.vipWidth, VipMedalAdapter.vipHeight);
        }
    }
}
