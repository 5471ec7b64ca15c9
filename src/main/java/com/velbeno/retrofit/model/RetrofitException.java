package com.velbeno.retrofit.model;

/** A request that failed below the API layer, with the transport error as its cause. */
public class RetrofitException extends RuntimeException {

    public RetrofitException(String message, Throwable cause) {
        super(message, cause);
    }
}
