/*
 * IOException that carries an HTTP status both in its message, e.g. "Response Code: 404", and in
 * mResponseCode.
 */
package com.dalrario.oversea.framework.proxy.tools;

import java.io.IOException;

public class ProxyHttpException extends IOException {
    public final int mResponseCode;

    public ProxyHttpException(int responseCode) {
        super("Response Code: " + responseCode);
        mResponseCode = responseCode;
    }
}
