/*
 * Int send-type codes for gifts, with 0 meaning unknown and 1 to 4 for specific kinds; source
 * retention keeps only the constants after compilation.
 */
package com.kt.livestream.proto.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GiftSendType {
    // 未知
    int UNKNOWN_GIFT_SEND_TYPE = 0;
    // 主播多人连麦
    int LIVE_MULTI_PERSON_MIC = 1;
    // 礼物
    int LIVE_GIFT = 2;
    // Join fans
    int JOIN_LIVE_FANS = 3;
    // Quick back
    int QUICK_BACK = 4;
}
