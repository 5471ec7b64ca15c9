// Stand-in for Fresco's static-webp module loader (com.facebook.imagepipeline.nativecode
// .StaticWebpNativeLoader), which loads a native library that cannot load on the JVM. ensure()
// only records that the static WebP decoder was asked for; Android's own decoder reads WebP.
package com.facebook.imagepipeline.nativecode;

public final class StaticWebpNativeLoader {
    private static volatile boolean sEnsured;

    private StaticWebpNativeLoader() {
    }

    public static synchronized void ensure() {
        sEnsured = true;
    }

    public static boolean isEnsured() {
        return sEnsured;
    }
}
