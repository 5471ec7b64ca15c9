/*
 * Passes a Result through only when its code is 1. Any other code is thrown as a KwaiException
 * carrying the Result, which an Rx map turns into onError.
 */
package app.logupload;

import app.taskconfig.Result;

import com.kwai.logger.http.KwaiException;

import io.reactivex.functions.Function;

final public class ResponseChecker implements Function {
    public static final ResponseChecker instance = new ResponseChecker();

    @Override
    public final Object apply(Object value) throws KwaiException {
        Result result = (Result) value;
        if (result.code != 1) {
            throw new KwaiException(result);
        }
        return result;
    }
}
