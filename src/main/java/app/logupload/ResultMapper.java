/*
 * Rx mapping function selected by kind: kind 0 unwraps a Result's value as a PermissionResponse,
 * kind 1 turns a path string into a File, and any other kind takes the taskId of a TaskItem.
 */
package app.logupload;

import app.taskconfig.Result;
import app.taskconfig.TaskSettings;

import io.reactivex.functions.Function;

import java.io.File;

final public class ResultMapper implements Function {
    public static final ResultMapper extractAllow;
    public static final ResultMapper toFile;
    public static final ResultMapper extractTaskId;

    final public int kind;

    static {
        extractAllow = new ResultMapper(0);
        toFile = new ResultMapper(1);
        extractTaskId = new ResultMapper(2);
    }

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                // Fails with a ClassCastException if the Result holds anything other than a
                // PermissionResponse.
                return (PermissionResponse) ((Result) value).value;
            case 1:
                return new File((String) value);
            default:
                return ((TaskSettings.TaskItem) value).taskId;
        }
    }
}
