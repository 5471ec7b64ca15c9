// Stand-in for the maker's KPG image codec helper (native libkpg); keeps the decoder switch only.
package com.kwai.sdk.libkpg;

public final class KpgUtil {
    private static volatile boolean decoderOpt;

    private KpgUtil() {
    }

    public static void enableDecoderOpt(boolean enable) {
        decoderOpt = enable;
    }

    public static boolean isDecoderOptEnabled() {
        return decoderOpt;
    }

    /** Whether the native HEVC (qy265) path of the codec is in use; never without the native library. */
    public static boolean isQy265ActuallyEnabled() {
        return false;
    }
}
