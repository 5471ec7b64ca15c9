/*
 * LoggerFactory that returns a new LevelLogger, built with 6, on each call.
 */
package app.log3;

import app.logging.LevelLogger;

public class DefaultLoggerFactory implements LoggerFactory {

    @Override
    public Logger createLogger() {
        return new LevelLogger(6);
    }
}
