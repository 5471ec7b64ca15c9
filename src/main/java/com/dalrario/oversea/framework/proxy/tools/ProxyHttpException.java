package com.dalrario.oversea.framework.proxy.tools;

import talvenix.chrome.base.StringHelper;

import java.io.IOException;

/**
 * mResponseCode keeps the HTTP status as an int for callers that branch on it.
 */
public class ProxyHttpException extends IOException {
    public final int mResponseCode;

    public ProxyHttpException(int responseCode) {
        super(StringHelper.concat("Response Code: ", responseCode));
        mResponseCode = responseCode;
    }
}
