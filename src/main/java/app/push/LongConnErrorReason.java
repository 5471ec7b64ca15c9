package app.push;

/**
 * Why the live long connection is being reconnected; the ordinal is passed to the connection.
 */
public enum LongConnErrorReason {
    UNKNOWN,
    ChannelInactive,
    EnterRoomTimeOut,
    BootstrapClient,
    HeartBeatInterrupt,
    HorseRaceFailed
}
