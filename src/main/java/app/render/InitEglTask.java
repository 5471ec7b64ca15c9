/*
 * Creates the owner's EGL core when run on the render thread. With no shared context it builds an
 * EglBase10 from the given attributes; otherwise EglBase.create shares the given context.
 * GlRenderer passes null, so it takes the first branch.
 */
package app.render;

import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.OpengGL.EglBase10;

public class InitEglTask implements Runnable {

    public final GlRenderer owner;
    public final EglBase.Context sharedContext;
    public final int[] attribs;

    public InitEglTask(GlRenderer owner, EglBase.Context ctx, int[] attr) {
        this.owner = owner;
        this.sharedContext = ctx;
        this.attribs = attr;
    }

    @Override
    public void run() {
        if (sharedContext == null) {
            owner.eglCore = new EglBase10(null, attribs);
        } else {
            owner.eglCore = EglBase.create(sharedContext, attribs);
        }
    }
}
