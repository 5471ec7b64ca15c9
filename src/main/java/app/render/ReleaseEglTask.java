/*
 * Releases the owner's EGL surface and then its context, and runs the callback even when no EGL
 * core exists, so a waiting caller is always released.
 */
package app.render;

public class ReleaseEglTask implements Runnable {
    public final GlRenderer owner;
    public final Runnable callback;

    public ReleaseEglTask(GlRenderer owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner.eglCore != null) {
            owner.eglCore.releaseSurface();
            owner.eglCore.release();
        }
        callback.run();
    }
}
