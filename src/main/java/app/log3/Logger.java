/*
 * Logging contract with four severity levels, each taking a file name, a tag and a Throwable.
 */
package app.log3;

public interface Logger {

    void debug(String fileName, String tag, Throwable throwable);

    void info(String fileName, String tag, Throwable throwable);

    void warn(String fileName, String tag, Throwable throwable);

    void error(String fileName, String tag, Throwable throwable);
}
