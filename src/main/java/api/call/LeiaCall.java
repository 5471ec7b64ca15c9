/*
 * Wraps a Retrofit call and forwards execution, enqueueing, cancellation, state queries, the
 * request and the timeout straight to it. Its behaviour and state are therefore those of the
 * wrapped call.
 */
package api.call;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit call that runs through the wrapped call; clones stay wrapped. */
public final class LeiaCall<T> implements Call<T> {
    public final Call<T> delegate;

    public LeiaCall(Call<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        delegate.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // The wrapped call is cloned too, so the new LeiaCall holds its own fresh, unexecuted call
        // instead of sharing the one already used.
        return new LeiaCall<>(delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }
}
