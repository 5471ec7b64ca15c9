// Stand-in for the APM SDK's application extension observer (com.kwai.performance.monitor.base):
// follows the process lifecycle and records whether the app is in the foreground.
package com.kwai.performance.monitor.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Monitor_ApplicationKt$registerApplicationExtension$2 implements LifecycleEventObserver {
    public static volatile boolean isForeground;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            isForeground = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            isForeground = false;
        }
    }
}
