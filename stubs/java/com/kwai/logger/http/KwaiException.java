// Stand-in for the Obiwan log SDK's KwaiException: a server result whose code is not 1.
package com.kwai.logger.http;

import app.taskconfig.Result;

public class KwaiException extends Exception {
    public final int errorCode;
    public final String errorMessage;
    public final transient Result<?> result;

    public KwaiException(Result<?> result) {
        super("code=" + result.code + ", msg=" + result.message);
        this.result = result;
        this.errorCode = result.code;
        this.errorMessage = result.message;
    }
}
