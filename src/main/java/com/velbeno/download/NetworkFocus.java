package com.velbeno.download;

/**
 * Which kind of host currently has the network's attention (see HostType).
 */
public class NetworkFocus {
    private final int mFocusHost;

    public NetworkFocus(int focusHost) {
        mFocusHost = focusHost;
    }

    public int getFocusHost() {
        return mFocusHost;
    }
}
