/*
 * Creates Logger instances; DefaultLoggerFactory is one implementation.
 */
package app.log3;

public interface LoggerFactory {
    Logger createLogger();
}
