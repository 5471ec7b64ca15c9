package com.velbeno.gifshow.event;

/**
 * Posted on the EventBus after the streamer signs in.
 */
public class LoginEvent {
}
