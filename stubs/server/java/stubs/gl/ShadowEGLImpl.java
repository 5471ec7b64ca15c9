// Stands in for the device's EGL driver (com.google.android.gles_jni.EGLImpl, native code that
// cannot load on the JVM): a display with no GL configurations, as on a machine without a GPU.
package stubs.gl;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The EGL calls the app makes: open the default display, count its configs (none), close it. */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl {
    private boolean initialized;

    @Implementation
    protected static void _nativeClassInit() {
    }

    @Implementation
    protected long _eglGetDisplay(Object nativeDisplay) {
        // the one default display
        return 1L;
    }

    @Implementation
    protected boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (majorMinor != null && majorMinor.length >= 2) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        initialized = true;
        return true;
    }

    @Implementation
    protected boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
        numConfig[0] = 0;
        return initialized;
    }

    @Implementation
    protected boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        // there is no config to ask
        return false;
    }

    @Implementation
    protected boolean eglTerminate(EGLDisplay display) {
        initialized = false;
        return true;
    }
}
