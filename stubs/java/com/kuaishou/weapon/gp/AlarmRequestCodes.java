// Stand-in for the Weapon security SDK's request-code constants (com.kuaishou.weapon.gp): the
// request code of the SDK's RTC alarm PendingIntent.
package com.kuaishou.weapon.gp;

public final class AlarmRequestCodes {
    public static final int REQUEST_CODE = 1001;

    private AlarmRequestCodes() {
    }
}
