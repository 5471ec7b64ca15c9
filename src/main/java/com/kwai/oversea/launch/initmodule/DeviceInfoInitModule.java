/*
 * Fills AppInfo's device fields from android.os.Build and the provider's user info while the
 * application attaches.
 */
package com.kwai.oversea.launch.initmodule;

import android.content.Context;
import android.os.Build;

import app.core3.AppInfo;

import app.init.InitModule;

public class DeviceInfoInitModule extends InitModule {
    @Override
    public void onAttach(Context base) {

        // Appending the char '(' to a String adds it as a character. For example, manufacturer
        // Google and model Pixel 7 give Google(Pixel 7).
        AppInfo.deviceModel = Build.MANUFACTURER + '(' + Build.MODEL + ')';
        AppInfo.brand = "KWAI_PARTNER_ANDROID_" + Build.VERSION.RELEASE;
        AppInfo.Provider.UserInfo2 userInfo = AppInfo.getProvider().getUserInfo();
        // platform and deviceOs come from the provider's user info name and source.
        AppInfo.platform = userInfo.name;
        AppInfo.deviceOs = userInfo.source;
    }

}
