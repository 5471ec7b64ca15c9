/*
 * Wraps another StatReporter and attaches each OkHttp call to its own HttpEventListener, so
 * request and response details reach that call's ApiCostDetail. The factory creates a listener for
 * every call and files it in pendingListeners under the call's hashCode. onRequestStart looks it
 * up to record URL, host, size and request id, while onRequestSuccess or onRequestFail removes it
 * and fills in response info. report merges the delegate's extra params into the event's JSON
 * summary before passing the event on, and headers and extra params come straight from the
 * delegate.
 */
package net.zalvetec;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.velbeno.networking.httplog.HttpEventListener;
import com.velbeno.networking.httplog.IHttpLogListener;
import com.velbeno.networking.httplog.ListenerHelper;

import app.util2.AppUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges OkHttp call events to the stat reporter.
 */
public class HttpLogCollector implements StatReporter, IHttpLogListener {
    /**
     * Keyed by Call.hashCode, the same int the onRequest callbacks receive. Entries leave only on
     * success or failure, so a call that reports neither stays here. ConcurrentHashMap lets the
     * factory and the callbacks use it without extra locking.
     */
    public Map<Integer, HttpEventListener> pendingListeners = new ConcurrentHashMap<>();
    public ListenerHelper listenerHelper;
    /**
     * Must be installed as the OkHttp client's event listener factory, or the map stays empty and
     * every onRequest callback finds no listener.
     */
    public EventListener.Factory factory;
    public StatReporter delegate;

    public HttpLogCollector(StatReporter reporter) {
        this.factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                HttpEventListener listener = new HttpEventListener(HttpLogCollector.this);
                pendingListeners.put(call.hashCode(), listener);
                return listener;
            }
        };
        listenerHelper = new ListenerHelper(this);
        delegate = reporter;
    }

    @Override
    public void report(ClientStatEventWrapper wrapper, boolean isYoda, boolean enableProtobuf, float sampleRate) {
        ClientStat.ApiCostDetailStatEvent detailStatEvent = wrapper.apiCostDetailStatEvent;

        String originInfo = detailStatEvent.responseSummary;

        Map<String, String> cache = delegate.getExtraParams();
        // Null or empty extras skip the JSON work, and the summary passes through as is.
        if (cache != null && cache.size() != 0) {

            try {
                // If the summary is not a JSON object string, the JSONException is swallowed and
                // the original text is kept. Otherwise each extra is added, overwriting a key of
                // the same name. For example, {"a":"1"} with extras b=2 becomes {"a":"1","b":"2"}.
                JSONObject object = new JSONObject(originInfo);
                // every extra param is merged into the summary
                for (Map.Entry<String, String> entry : cache.entrySet()) {
                    object.put(entry.getKey(), entry.getValue());
                    originInfo = object.toString();
                }
            } catch (JSONException e) {
            }
        }

        detailStatEvent.responseSummary = originInfo;

        AppUtils.isPreOnline();

        delegate.report(wrapper, isYoda, enableProtobuf, sampleRate);
    }

    @Override
    public Map<String, String> getHeaders() {
        return delegate.getHeaders();
    }

    @Override
    public Map<String, String> getExtraParams() {
        return delegate.getExtraParams();
    }

    /**
     * With a null response every field gets its empty value: sizes 0, protocol "", status 0 and
     * log id "". Unknown body lengths are copied as -1.
     */
    public final void fillResponseInfo(ApiCostDetail apiCostDetail, Response response) {
        ResponseBody responseBody = response != null ? response.body() : null;
        if (responseBody != null) {
            apiCostDetail.responseSize = responseBody.contentLength();
            apiCostDetail.responseBodySize = responseBody.contentLength();
        } else {
            apiCostDetail.responseSize = 0;
            apiCostDetail.responseBodySize = 0;
        }

        apiCostDetail.protocol = response != null ? response.protocol().toString() : "";
        apiCostDetail.statusCode = response != null ? response.code() : 0;
        apiCostDetail.ksLogId = response != null ? response.header("X-KSLOGID", "") : "";
        // Keeps ksLogId non-null in every case.
        if (apiCostDetail.ksLogId == null) {
            apiCostDetail.ksLogId = "";
        }
    }

    @Override
    public void onRequestFail(int hashCode, Request request, Throwable error) {
        // remove rather than get, so a repeated event for the same hashCode finds nothing and is
        // ignored.
        final HttpEventListener listener = pendingListeners.remove(hashCode);
        if (listener != null) {
            fillResponseInfo(listener.getApiCostDetail(), null);
            listener.onCallFailed(request, error);
        }
    }

    @Override
    public void onRequestStart(int hashCode, Request request) {
        // get rather than remove, because the listener must still be present for the later success
        // or failure.
        HttpEventListener listener = pendingListeners.get(hashCode);
        if (listener != null) {
            ApiCostDetail detail = listener.getApiCostDetail();
            detail.url = request.url().toString();
            detail.host = request.url().host();

            RequestBody requestBody = request.body();
            if (requestBody != null) {
                // contentLength may be -1 for an unknown length. On IOException, requestSize keeps
                // its prior value, 0 by default.
                try {
                    detail.requestSize = requestBody.contentLength();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                detail.requestSize = 0;
            }

            detail.request = request;
            detail.requestId = request.header("X-REQUESTID");
            if (detail.requestId == null) {
                detail.requestId = "";
            }

            // The summary start is set only when the delegate supplies headers.
            if (getHeaders() != null) {
                listener.setSummaryStart(getHeaders());
            }
        }
    }

    @Override
    public void onRequestSuccess(int hashCode, Request request, Response response) {
        request.toString();
        final HttpEventListener listener = pendingListeners.remove(hashCode);
        if (listener != null) {
            fillResponseInfo(listener.getApiCostDetail(), response);

            // Under the detail's lock: if the call has already ended, the end is logged now unless
            // the listener delays it; otherwise the response is stored on the detail for later
            // use.
            synchronized (listener.getApiCostDetail().lock) {
                if (listener.getApiCostDetail().ended) {
                    if (!listener.isDelayLog()) {
                        listener.onCallEnd(request);
                    }
                } else {
                    listener.getApiCostDetail().response = response;
                }
            }
        }
    }
}
