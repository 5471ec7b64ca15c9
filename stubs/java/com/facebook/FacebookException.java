// Stand-in for the Facebook SDK's FacebookException (com.facebook): the SDK's unchecked error,
// raised when share content cannot be turned into the SDK's JSON form.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
