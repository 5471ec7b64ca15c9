package connection;

/** State of the live long connection. */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    PAUSED,
    DISCONNECTED,
    /** Paused for a phone call. */
    TELEPHONE
}
