/*
 * Event carrying a three-level network status and whether the connection is Wi-Fi.
 */
package com.kwai.oversea.live.event;

/**
 * Description: 网络状态改变的时候发出的Event
 */
public class NetworkStatusChangeEvent {

    public enum NetworkStatus {
        BAD, NORMAL, GOOD
    }

    public NetworkStatus mStatus;
    /**
     * Stays false when the one-argument constructor is used.
     */
    public boolean mIsWifi;

    public NetworkStatusChangeEvent(NetworkStatus status) {
        this.mStatus = status;
    }

    public NetworkStatusChangeEvent(NetworkStatus status, boolean isWifi) {
        this.mStatus = status;
        this.mIsWifi = isWifi;
    }
}
