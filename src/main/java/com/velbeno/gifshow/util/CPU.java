package com.velbeno.gifshow.util;

import android.content.Context;
import android.util.Base64;

/**
 * Preference value protection. The native cipher library cannot load on the JVM, so values are
 * only base64-encoded here.
 */
public final class CPU {
    private CPU() {
    }

    public static String encrypt(Context context, byte[] plain, int sdkInt) {
        return Base64.encodeToString(plain, Base64.NO_WRAP);
    }
}
