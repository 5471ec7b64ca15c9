// Stand-in for the APM SDK's monitor event observer (com.kwai.performance.monitor.base): hands each
// process lifecycle event to the registered monitors that observe lifecycle events.
package com.kwai.performance.monitor.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.thread.AppContext;

public final class MonitorManager$registerMonitorEventObserver$1 implements LifecycleEventObserver {
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        for (Object module : AppContext.modules.values()) {
            if (module instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) module).onStateChanged(source, event);
            }
        }
    }
}
