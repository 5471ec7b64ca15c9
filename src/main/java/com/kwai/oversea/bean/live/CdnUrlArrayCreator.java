/*
 * Array factory handed to the headUrls array adapter in write; construct(n) returns a CDNUrl[] of
 * n null slots.
 */
package com.kwai.oversea.bean.live;

import com.vimeo.stag.KnownTypeAdapters;
import com.velbeno.gifshow.model.CDNUrl;

public class CdnUrlArrayCreator implements KnownTypeAdapters.PrimitiveArrayConstructor<CDNUrl> {
    public CdnUrlArrayCreator(AnchorInfoResponse$ProfileInfo$TypeAdapter adapter) {
    }

    @Override
    public CDNUrl[] construct(int size) {
        return new CDNUrl[size];
    }
}
