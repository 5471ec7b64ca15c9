/*
 * When run, flushes the handler's held-back tasks; it does nothing while the handler is disabled.
 */
package sdk;

public final class SdkHandlerRunnable implements Runnable {
    public final SdkHandler handler;

    public SdkHandlerRunnable(SdkHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.flush();
    }
}
