package com.velbeno.livestream.longconnection;

import java.util.List;

/** Receives the batch of one action-signal message type pushed to the room. */
public interface SCActionSignalMessageListener<T> {
    void onMessageListReceived(List<T> list);
}
