package app.nettylog;

/** Levels of the network framework's log calls, lowest first. */
public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR
}
