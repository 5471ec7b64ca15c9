/*
 * Event carrying the activity to close and a flag that tells whether the close was caused by an
 * error.
 */
package com.kwai.oversea.live.event;

import com.velbeno.gifshow.activity.GifshowActivity;

public class LiveStreamCloseEvent {

    public GifshowActivity mActivity;
    /**
     * Defaults to false, so the one-argument constructor produces a close that is not flagged as
     * an error.
     */
    public boolean mIsClosedByError = false;

    public LiveStreamCloseEvent(GifshowActivity activity) {
        this.mActivity = activity;
    }

    public LiveStreamCloseEvent(GifshowActivity activity, boolean isClosedByError) {
        this.mActivity = activity;
        this.mIsClosedByError = isClosedByError;
    }
}
