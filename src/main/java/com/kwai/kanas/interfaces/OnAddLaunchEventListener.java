package com.kwai.kanas.interfaces;

/**
 * Told when the analytics SDK adds an app-launch event.
 */
public interface OnAddLaunchEventListener {
    /** Called when the analytics records a cold or hot launch of the activity. */
    void onAddLaunchEvent(boolean cold, android.app.Activity activity, android.os.Bundle savedInstanceState);
}
