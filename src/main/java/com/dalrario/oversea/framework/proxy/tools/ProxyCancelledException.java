/*
 * Exception type for a cancelled proxy operation; being an InterruptedIOException, it is also
 * caught by IOException handlers.
 */
package com.dalrario.oversea.framework.proxy.tools;

import java.io.InterruptedIOException;

public class ProxyCancelledException extends InterruptedIOException {
    public ProxyCancelledException() {
    }

    public ProxyCancelledException(String message) {
        super(message);
    }
}
