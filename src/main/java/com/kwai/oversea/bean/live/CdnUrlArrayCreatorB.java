/*
 * Array factory handed to the headUrls array adapter in readField; construct(n) returns a new
 * CDNUrl[] of length n, all null.
 */
package com.kwai.oversea.bean.live;

import com.vimeo.stag.KnownTypeAdapters;
import com.velbeno.gifshow.model.CDNUrl;

public class CdnUrlArrayCreatorB implements KnownTypeAdapters.PrimitiveArrayConstructor<CDNUrl> {
    public CdnUrlArrayCreatorB(AnchorInfoResponse$ProfileInfo$TypeAdapter adapter) {
    }

    @Override
    public CDNUrl[] construct(int size) {
        return new CDNUrl[size];
    }
}
