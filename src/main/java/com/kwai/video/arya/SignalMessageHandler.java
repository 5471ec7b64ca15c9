package com.kwai.video.arya;

/** Sends the engine's signalling messages over the app's own connection. */
public interface SignalMessageHandler {
    void sendSignalMessage(byte[] message);
}
