/*
 * Tracks whether work tied to an activity is still pending and exposes the shared activity
 * registry through a static field, which ActivityTracker reads when an activity is destroyed.
 */
package app.ui.activity;

import java.util.ArrayList;

public class ActivityBoundTask {

    public static RegistryContract registry;

    static {
        new ArrayList<>();
        registry = ActivityListenerRegistry.INSTANCE;
    }

    public final void dispose(int code) {
        if (!pending) {
            return;
        }

        if (!ThreadUtils.isMainThread()) {
            throw new RuntimeException("Must be called on the main thread!!!");
        }

        pending = false;

        throw null;
    }

    public boolean pending;

}
