// Stand-in for the render SDK's EditorSDKSoLoader: loads the editor SDK's native libraries. They
// cannot load on the JVM, so a Handler is only carried along to EditorSdk2Utils.initJni.
package com.kwai.ksvideorendersdk;

public class EditorSDKSoLoader {

    /** Loads one native library; the default uses System.loadLibrary. */
    public interface Handler {
        default void loadLibrary(String name) {
            System.loadLibrary(name);
        }
    }
}
