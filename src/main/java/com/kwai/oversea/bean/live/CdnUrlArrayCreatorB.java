package com.kwai.oversea.bean.live;

import com.vimeo.stag.KnownTypeAdapters;
import com.velbeno.gifshow.model.CDNUrl;

/**
 * Supplies CDNUrl arrays for the headUrls read path, where the result is cast to CDNUrl[].
 */
public class CdnUrlArrayCreatorB implements KnownTypeAdapters.e_2 {
    public CdnUrlArrayCreatorB(AnchorInfoResponse$ProfileInfo$TypeAdapter adapter) {
    }

    @Override // com.vimeo.stag.KnownTypeAdapters.e_2
    public Object[] a(int i) {
        return new CDNUrl[i];
    }
}
