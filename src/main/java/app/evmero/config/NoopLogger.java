/*
 * Logger with no members, meeting the type and nothing more.
 */
package app.evmero.config;

public final class NoopLogger implements Logger {
}
