/*
 * A logging interface with no behavior of its own: implementations decide what the level checks
 * return and where messages go. Not every level has every form. info takes no pattern arguments,
 * trace has only pattern forms, and only error takes varargs.
 */
package app.nettylog;

/**
 * The network framework's logging interface: level checks, plain and throwable messages, and
 * "{}"-pattern messages with one, two or many arguments.
 */
public interface Logger {
    boolean isDebugEnabled();

    boolean isErrorEnabled();

    boolean isWarnEnabled();

    /**
     * Accepts any LogLevel, including TRACE and INFO, which have no dedicated is-enabled method
     * here.
     */
    boolean isEnabled(LogLevel level);

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    void debug(String msg, Throwable t);

    void info(String msg, Throwable t);

    void warn(String msg, Throwable t);

    void error(String msg, Throwable t);

    void trace(String format, Object arg);

    void debug(String format, Object arg);

    void warn(String format, Object arg);

    void trace(String format, Object arg1, Object arg2);

    void debug(String format, Object arg1, Object arg2);

    void warn(String format, Object arg1, Object arg2);

    void error(String format, Object arg1, Object arg2);

    void error(String format, Object... arguments);

    /**
     * These generic entry points let a caller pick the level at runtime.
     */
    void log(LogLevel level, String msg);

    void log(LogLevel level, String msg, Throwable t);
}
