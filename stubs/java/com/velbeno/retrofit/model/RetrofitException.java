// Stand-in for the maker's retrofit wrapper exception: a request that failed below the API layer,
// with the transport error as its cause.
package com.velbeno.retrofit.model;

public class RetrofitException extends RuntimeException {

    public RetrofitException(String message, Throwable cause) {
        super(message, cause);
    }
}
