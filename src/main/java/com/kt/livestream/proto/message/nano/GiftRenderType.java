/*
 * Int render-type codes for gifts, with 0 meaning unknown; under source retention only the
 * constants survive compilation.
 */
package com.kt.livestream.proto.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GiftRenderType {
    // Gift render type
    public static final int UNKNOWN_RENDER_TYPE = 0;
    public static final int LOCAL_RENDER = 1;
    public static final int STREAM_MIXING = 2;
    public static final int HEEL_FACE = 3;
}
