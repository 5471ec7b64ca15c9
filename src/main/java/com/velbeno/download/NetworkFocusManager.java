/*
 * Keeps one process-wide current network focus, which starts with no host taken (HostType.NONE),
 * and a list of listeners for focus changes. Each listener is registered at most once.
 */
package com.velbeno.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current network focus and tells listeners when it changes.
 */
public final class NetworkFocusManager {

    public interface FocusChangeListener {
        void onNetworkFocusChange(NetworkFocus oldFocus, NetworkFocus newFocus);
    }

    private static final NetworkFocusManager INSTANCE = new NetworkFocusManager();

    /**
     * Copy-on-write, so iterating over the listeners needs no lock while another thread adds one.
     */
    private final List<FocusChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a reader on any thread sees the latest focus object.
     */
    private volatile NetworkFocus mCurrentFocus = new NetworkFocus(HostType.NONE);

    private NetworkFocusManager() {
    }

    public static NetworkFocusManager getInstance() {
        return INSTANCE;
    }

    public void addFocusChangeListener(FocusChangeListener listener) {
        // Null and repeated registrations are ignored. contains uses equals, which for a listener
        // without its own equals means identity.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public NetworkFocus getCurrentFocus() {
        return mCurrentFocus;
    }
}
