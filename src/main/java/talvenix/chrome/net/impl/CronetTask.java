/*
 * Runnable that runs one of two Cronet initialization steps, chosen by the constructor used.
 */
package talvenix.chrome.net.impl;

public final class CronetTask implements Runnable {
    public final int kind;
    public final Object target;

    public CronetTask(CronetUrlRequestContext cronetUrlRequestContext) {
        this.kind = 1;
        this.target = cronetUrlRequestContext;
    }
    public CronetTask(CronetUrlRequestContext.InitCallback initCallback) {
        this.kind = 0;
        this.target = initCallback;
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        // Kind 1 runs the context's init task; kind 0 runs the init callback's task.
        if (this.kind != 0) {
            CronetUrlRequestContext.runInitTask((CronetUrlRequestContext) this.target);
        } else {
            CronetUrlRequestContext.InitCallback.runTask((CronetUrlRequestContext.InitCallback) this.target);
        }
    }
}
