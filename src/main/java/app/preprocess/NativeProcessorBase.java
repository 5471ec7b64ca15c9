/*
 * Base class for wrappers around a native handle. The constructor stores the handle returned by
 * createNativeResource, and release frees it once.
 */
package app.preprocess;

public abstract class NativeProcessorBase {
    public long nativeProcessor;
    private volatile boolean released = false;
    private static final String TAG = "AbstractPreProcessor";

    public NativeProcessorBase() {
        // This runs inside the superclass constructor, before any subclass field initialisers, so
        // implementations cannot rely on their own fields here.
        this.nativeProcessor = this.createNativeResource();
    }

    public long getNativeProcessor() {
        return this.nativeProcessor;
    }

    public void release() {
        // After the first call, later release calls do nothing.
        if (!this.released) {
            this.released = true;
            this.releaseNativeResource();
        }
    }

    public boolean released() {
        return this.released;
    }

    public abstract long createNativeResource();

    public abstract void releaseNativeResource();
}
