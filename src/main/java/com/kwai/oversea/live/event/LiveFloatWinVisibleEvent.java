/*
 * Event carrying a single visibility flag; the constructor argument always replaces the false
 * default.
 */
package com.kwai.oversea.live.event;

/**
 * Description: liveFloat可见状态改变时抛出的event
 */
public class LiveFloatWinVisibleEvent {
    public boolean visible = false;
    public LiveFloatWinVisibleEvent(boolean visible) {
        this.visible= visible;
    }
}
