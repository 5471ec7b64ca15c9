/*
 * Immutable holder pairing a value with a numeric code and a message, each set once by the
 * constructor.
 */
package app.taskconfig;

public class Result<T> {
    public final T value;
    public final int code;
    public final String message;

    public Result(T value, int code, String message, String logid, long start, long end) {
        this.value = value;
        this.code = code;
        this.message = message;
    }

}
