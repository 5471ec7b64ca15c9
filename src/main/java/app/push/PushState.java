package app.push;

/**
 * Stages of the live long connection of a push, as reported in push statistics (by ordinal).
 */
public enum PushState {
    UNKNOWN,
    CONNECT_START,
    ESTABLISH,
    PAUSE,
    RESUME,
    RECONNECT_START,
    FAIL
}
