/*
 * Loads the native library at class initialization so the native GL sync test can link.
 */
package com.kwai.camerasdk.render;

import nativelib.NativeLibLoader;

public class OpenGLAvailabilityChecker {
    static {
        NativeLibLoader.load();
    }

    private static native boolean nativeTestGlSyncAvailable(Object ctx);
}
