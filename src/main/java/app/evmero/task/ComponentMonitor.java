/*
 * Keeps one callback per debug overlay; notifyChanged posts a DispatchTask per callback through
 * MainHandler, so refreshes run there whatever thread reports the change.
 */
package app.evmero.task;

import com.kwai.kanas.debug.KanasDebugLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util5.MainHandler;
import talvenix.chrome.base.task.DispatchTask;

/** Tells the debug overlays to refresh when the reported page changes. */
public final class ComponentMonitor {
    public static final ComponentMonitor INSTANCE = new ComponentMonitor();

    /** Refreshes one overlay. */
    public static final class ComponentListenerCallback {
        public final KanasDebugLayout outer;

        public ComponentListenerCallback(KanasDebugLayout outer) {
            this.outer = outer;
        }
    }

    /**
     * Copy-on-write lets notifyChanged iterate while another thread adds or removes callbacks,
     * without a ConcurrentModificationException.
     */
    public final List<ComponentListenerCallback> callbacks = new CopyOnWriteArrayList<>();

    public void notifyChanged() {
        for (ComponentListenerCallback callback : callbacks) {
            MainHandler.post(new DispatchTask(callback));
        }
    }
}
