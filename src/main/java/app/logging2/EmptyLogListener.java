package app.logging2;

/**
 * Log setup with no extra listener: the log manager runs with its defaults (the default stat
 * logger setup, so events are stored and uploaded).
 */
public class EmptyLogListener extends DefaultStatLoggerConfig {
}
