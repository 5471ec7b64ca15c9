/*
 * A Retrofit Call wrapper that forwards each operation to a delegate and, around requests, hooks
 * the underlying event listener to log timing points. Before enqueue or execute, it pulls the
 * listener out of the delegate by reflection and asks it to delay its log until the response is
 * parsed. Once a response is delivered, it reports the parse end together with a result code. The
 * start time is fixed at construction and carried into clones.
 */
package app.net.httpdns;

import app.util2.AppUtils;

import com.velbeno.networking.httplog.HttpEventListener;

import response.ResponseHolder;

import java.io.IOException;

import okhttp3.Request;

import app.core2.ReflectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit请求适配器，用于记录相关埋点
 * <p>
 * 1. 记录"请求开始时间"
 * 2. 记录"响应解析结束时间"
 */
public class HttpLoggingCall<T> implements Call<T>
{

    public final Call<T> delegate;
    public HttpEventListener eventListener;
    public final long requestStartTime;

    public HttpLoggingCall(Call<T> delegate)
    {
        // The start time is the wall-clock time in milliseconds when this wrapper is built.
        this(delegate, System.currentTimeMillis());
    }

    public HttpLoggingCall(
            Call<T> delegate,
            long requestStartTime)
    {
        eventListener = null;
        this.delegate = delegate;
        this.requestStartTime = requestStartTime;
    }

    public final void attachEventListener()
    {
        try
        {
            // Walks the fields mRawCall, then rawCall, then eventListener. Any reflection failure
            // is swallowed, and if no listener was ever found the call runs without these logging
            // hooks.
            Object mRawCall = ReflectionUtils.getFieldValue(delegate, "mRawCall");
            Object rawCall = ReflectionUtils.getFieldValue(mRawCall, "rawCall");
            Object field = ReflectionUtils.getFieldValue(rawCall, "eventListener");
            if (field instanceof HttpEventListener)
            {
                this.eventListener = (HttpEventListener) field;
            }
        } catch (Exception ignored)
        {
        }
        if (eventListener != null)
        {
            this.eventListener.delayLogToResponseParsed();
            // The raw call is handed to the listener only when AppUtils.isPreOnline() returns
            // true.
            if (AppUtils.isPreOnline())
            {
                this.eventListener.setRawCall(delegate);
            }
        }
    }

    public final void recordResponseParsed(Response<T> response)
    {
        if (eventListener != null)
        {
            // Reports 0 when there is no response or its body isn't a ResponseHolder; otherwise it
            // sends the body's result field.
            int stateCode = 0;
            if (response != null && response.body() instanceof ResponseHolder)
            {
                stateCode = ((ResponseHolder) response.body()).result;
            }
            eventListener.responseParseEnded(stateCode);
        }
    }

    @Override
    public void cancel()
    {
        delegate.cancel();
    }

    @Override
    public void enqueue(final Callback<T> callback)
    {
        attachEventListener();
        delegate.enqueue(new Callback<T>()
        {
            @Override
            public void onResponse(Call<T> call, Response<T> response)
            {
                // The parse end is recorded only after the caller's callback has returned, so the
                // logged point includes the caller's handling.
                callback.onResponse(call, response);
                recordResponseParsed(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t)
            {
                // Failures skip recordResponseParsed, so no parse end is reported for them here.
                callback.onFailure(call, t);
            }
        });

    }

    @Override
    public Response<T> execute() throws IOException
    {
        attachEventListener();
        try
        {
            // Exceptions from the delegate pass through unchanged and skip the parse-end record.
            Response<T> response = delegate.execute();
            recordResponseParsed(response);
            return response;
        } catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public boolean isCanceled()
    {
        return delegate.isCanceled();
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone()
    {
        // The clone wraps a cloned delegate and keeps the original start time; it looks up its own
        // listener when it runs.
        return new HttpLoggingCall<>(delegate.clone(),
                requestStartTime);
    }

    @Override
    public boolean isExecuted()
    {
        return delegate.isExecuted();
    }

    @Override
    public Request request()
    {
        return delegate.request();
    }

    @Override
    public okio.Timeout timeout()
    {
        return delegate.timeout();
    }
}
