// Stand-in for the maker's KSMediaLiveKit middle layer (com.kwai.video.ksmedialivekit), which wraps
// the native push engine: keeps the listeners and reports errors to the status listener.
package com.kwai.video.ksmedialivekit;

public class MiddleMediaLiveKit {
    public KSMediaLiveKit.MediaLiveStatusListener statusListener;
    public KSMediaLiveKit.MediaLiveActiveSpeakerChangedListener activeSpeakerChangedListener;
    public int lastErrorCode;
    public String lastErrorMessage;

    /** Reports an error; the push counts as stopped. */
    public void notifyError(int code, String message) {
        lastErrorCode = code;
        lastErrorMessage = message;
        if (statusListener != null) {
            statusListener.onStatus(KSMediaLiveKit.STATUS_STOPPED, code, message);
        }
    }
}
