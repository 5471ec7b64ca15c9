package com.velbeno.gifshow.log;

/**
 * Posted when the debug logger host is switched by a QR link; carries the link.
 */
public class LogDebugUrlEvent {
    public final String url;

    public LogDebugUrlEvent(String url) {
        this.url = url;
    }
}
