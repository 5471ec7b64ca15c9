package com.kwai.oversea.bean.live;

import com.vimeo.stag.KnownTypeAdapters;
import com.velbeno.gifshow.model.CDNUrl;

/**
 * Supplies CDNUrl arrays of the requested length for the headUrls write path.
 */
public class CdnUrlArrayCreator implements KnownTypeAdapters.e_2 {
    public CdnUrlArrayCreator(AnchorInfoResponse$ProfileInfo$TypeAdapter adapter) {
    }

    @Override // com.vimeo.stag.KnownTypeAdapters.e_2
    public Object[] a(int i) {
        return new CDNUrl[i];
    }
}
