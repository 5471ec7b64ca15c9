/*
 * Wraps a Retrofit call and hands each operation to it unchanged, so execution, cancellation, the
 * request and the timeout all reflect the wrapped call's state.
 */
package com.velbeno.retrofit.model;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit call that wraps the raw one and passes every operation through to it.
 */
public class ResponseCall<T> implements Call<T> {
    public final Call<T> mRawCall;

    public ResponseCall(Call<T> rawCall) {
        mRawCall = rawCall;
    }

    @Override
    public Response<T> execute() throws IOException {
        return mRawCall.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        mRawCall.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return mRawCall.isExecuted();
    }

    @Override
    public void cancel() {
        mRawCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return mRawCall.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // Wrapping the raw call's clone keeps the copy a ResponseCall. The clone is a new call
        // that can run even after this one has run.
        return new ResponseCall<>(mRawCall.clone());
    }

    @Override
    public Request request() {
        return mRawCall.request();
    }

    @Override
    public Timeout timeout() {
        return mRawCall.timeout();
    }
}
