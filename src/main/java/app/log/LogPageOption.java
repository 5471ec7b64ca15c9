package app.log;

/**
 * Extra display options of a logged page. Every page of this app is created without options, so
 * the class carries none yet.
 */
public final class LogPageOption {
}
