/*
 * Collects the timing, size, status and DNS details of one HTTP call into a single ApiCostDetail
 * and reports them as an ApiCostDetailStatEvent through a StatReporter. OkHttp event callbacks
 * fill the detail in network order, from dnsStart to responseBodyEnd, and onCronetMetrics may
 * overwrite those timings with engine metrics re-based on callStartTime. The end-of-call report
 * comes from callEnd when a response is already stored, or from responseParseEnded after
 * delayLogToResponseParsed. Failures go straight from callFailed. setRawCall must run before
 * callStart for the null-argument scan there to have parameters to check.
 */
package com.velbeno.networking.httplog;

import talvenix.chrome.net.RequestFinishedInfo;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import com.kuaishou.aegon.okhttp.CronetMetricsListener;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.velbeno.retrofit.model.ResponseCall;
import app.util2.CommonUtils;
import extras.RequestExtras;
import app.net.httpdns.HttpDnsList;
import net.zalvetec.ApiCostDetail;
import net.zalvetec.HttpDnsInfo;
import net.zalvetec.StatReporter;
import on.TalvenixManager;
import selralix.SampleRate;
import app.util5.Clock;
import app.util5.StringUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;


public class HttpEventListener extends EventListener implements CronetMetricsListener {
    /**
     * Receives each finished event; onCallEnd and onCallFailed are its only callers here.
     */
    private final StatReporter mApiLogger;
    /**
     * Per-call record written by every callback and read by log() and makeSummary(); within this
     * class only callEnd synchronizes on its lock.
     */
    private final ApiCostDetail mApiCostDetail = new ApiCostDetail();
    /**
     * Set by setRawCall; while null, callStart skips its parameter scan.
     */
    private retrofit2.Call mCall;
    /** Query and field parameters of the retrofit call, by name. */
    private Map<String, Object> mParameterHandlerParser;
    /**
     * When true, callEnd leaves reporting to responseParseEnded instead of reporting itself.
     */
    private boolean mDelayLog = false;

    public HttpEventListener(StatReporter apiLog) {
        mApiLogger = apiLog;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        call.request().toString();
        // With a response already stored, reports now unless delayed. When delayed, it keeps the
        // request for responseParseEnded if requestHeadersEnd did not store one. Without a
        // response, only the ended flag is set and nothing is reported here.
        synchronized (mApiCostDetail.lock) {
            if (mApiCostDetail.response != null) {
                if (!mDelayLog) {
                    onCallEnd(call.request());
                } else if (mApiCostDetail.request == null) {
                    mApiCostDetail.request = call.request();
                }
            } else {
                mApiCostDetail.ended = true;
            }
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        call.request().toString();
        // Failures are reported at once, whatever the delayed-log setting.
        onCallFailed(call.request(), ioe);
    }

    @Override
    public void callStart(Call call) {
        // Recorded first because totalCost and every re-based metrics timestamp are measured from
        // callStartTime.
        mApiCostDetail.callId = call.hashCode();
        mApiCostDetail.callStartTime = System.currentTimeMillis();

        super.callStart(call);
        // The scan needs setRawCall to have run before the call started.
        if (mCall == null || mParameterHandlerParser == null) {
            return;
        }
        Request request = call.request();
        Map<String, Object> queryParamsWithNullValue = mParameterHandlerParser;
        // Stops at the first parameter whose argument is null.
        for (Map.Entry<String, Object> entry : queryParamsWithNullValue.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                String.format("【Warning】%s, key = %s, value is null", request.url().encodedPath(), key);
                break;
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        mApiCostDetail.connectEndTime = System.currentTimeMillis();
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed attempt still records its end, so the connect cost covers the attempt.
        mApiCostDetail.connectEndTime = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        mApiCostDetail.connectStartTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        mApiCostDetail.dnsEndTime = System.currentTimeMillis();

        // Kept so makeSummary can report DNS details; onCallEnd or onCallFailed may replace it
        // with the request's X-DNS-TAG extra.
        if (inetAddressList instanceof HttpDnsList) {
            mListWithHttpDnsInfo = (HttpDnsList<InetAddress>) inetAddressList;
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        mApiCostDetail.dnsStartTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
    }

    /**
     * Returns the live record, not a copy; later callbacks keep changing it.
     */
    public ApiCostDetail getApiCostDetail() {
        return mApiCostDetail;
    }

    public boolean isDelayLog() {
        return mDelayLog;
    }

    /**
     * Matched as a prefix of the failure cause's message to drop canceled calls.
     */
    private static final String EXCEPTION_CANCELED = "Canceled";

    /**
     * Builds and reports the event for a finished call. It reads the retry count, sample ratio and
     * DNS list from the request stored by requestHeadersEnd or callEnd, falling back to origin,
     * while log() receives origin itself.
     */
    public void onCallEnd(Request origin) {
        Request request = origin;
        if (mApiCostDetail.request != null) {
            request = mApiCostDetail.request;
        }

        int retryTimes = 0;
        // -1 is passed on when the request has no SampleRate annotation.
        float ratio = -1f;
        if(null != request){
            Object object = RequestExtras.getExtra(request, "retryTimes");
            if (object != null) {
                retryTimes = (int)object;
            }
            SampleRate sampleRate = CommonUtils.getRequestAnnotation(request, SampleRate.class);
            if (sampleRate != null) {
                ratio = sampleRate.ratio();
            }
            Object dnsListObj = RequestExtras.getExtra(request, "X-DNS-TAG");
            if (dnsListObj instanceof HttpDnsList<?>) {
                mListWithHttpDnsInfo = (HttpDnsList<InetAddress>) dnsListObj;
            }
        }

        ClientStat.ApiCostDetailStatEvent event = log(origin);
        // A statusCode of 0 means no response headers were seen, and httpCode is then left
        // untouched.
        if (mApiCostDetail.statusCode != 0) {
            event.httpCode = (int) mApiCostDetail.statusCode;
        }

        ClientStatEventWrapper wrapper = new ClientStatEventWrapper();
        wrapper.apiCostDetailStatEvent = event;

        // The first flag is true only when httpCode is 200, so a 204 gives false; the second is
        // true when retryTimes is above 0.
        mApiLogger.report(wrapper, event.httpCode == 200, retryTimes > 0, ratio);
    }

    /**
     * Gathers the same inputs as onCallEnd, then reports the failure with its status and stack
     * trace.
     */
    public void onCallFailed(Request origin, Throwable t) {
        Request request = origin;
        if (mApiCostDetail.request != null) {
            request = mApiCostDetail.request;
        }

        int retryTimes = 0;
        float ratio = -1f;
        if(null != request){
            Object object = RequestExtras.getExtra(request, "retryTimes");
            if (object != null) {
                retryTimes = (int)object;
            }
            SampleRate sampleRate = CommonUtils.getRequestAnnotation(request, SampleRate.class);
            if (sampleRate != null) {
                ratio = sampleRate.ratio();
            }
            Object dnsListObj = RequestExtras.getExtra(request, "X-DNS-TAG");
            if (dnsListObj instanceof HttpDnsList<?>) {
                mListWithHttpDnsInfo = (HttpDnsList<InetAddress>) dnsListObj;
            }
        }

        ClientStat.ApiCostDetailStatEvent event = log(origin);
        // Returns without reporting when the cause's message starts with "Canceled". log() has
        // already run by then, so host and url are still written back to the detail.
        Throwable cause = t.getCause();
        if (cause != null) {
            String msg = cause.getMessage();
            if (msg != null && msg.startsWith(EXCEPTION_CANCELED)) {
                return;
            }
        }
        // Without response headers the code is forced to 0.
        if (mApiCostDetail.statusCode != 0) {
            event.httpCode = (int) mApiCostDetail.statusCode;
        } else {
            event.httpCode = 0;
        }

        event.errorMessage = Log.getStackTraceString(t);
        // Falls back to toString, or an empty string, when no stack trace text is produced.
        if (StringUtils.isEmpty(event.errorMessage)) {
            event.errorMessage = StringUtils.emptyIfNull(t.toString());
        }

        ClientStatEventWrapper wrapper = new ClientStatEventWrapper();
        wrapper.apiCostDetailStatEvent = event;

        mApiLogger.report(wrapper, event.httpCode == 200, retryTimes > 0, ratio);
    }

    /**
     * Converts engine timestamps to the listener's clock: each becomes event time minus request
     * start plus callStartTime. For example, request start 1000, DNS end 1040 and callStartTime
     * 50000 give dnsEndTime 50040. Each value is replaced only when the engine reports it.
     */
    @Override
    public void onCronetMetrics(Call call, RequestFinishedInfo.Metrics info, String connectionDetails) {
        // Stored before the early return, so it is kept even when no request start is available.
        mApiCostDetail.connectionDetails = connectionDetails;
        call.request().toString();
        if (info.getRequestStart() == null) {
            return;
        }
        //DNS cost
        long start = info.getRequestStart().getTime();

        if (info.getDnsStart() != null) {
            mApiCostDetail.dnsStartTime = info.getDnsStart().getTime() - start + mApiCostDetail.callStartTime;
        }
        if (info.getDnsEnd() != null) {
            mApiCostDetail.dnsEndTime = info.getDnsEnd().getTime() - start + mApiCostDetail.callStartTime;
        }
        //connection Start
        if (info.getConnectStart() != null) {
            mApiCostDetail.connectStartTime = info.getConnectStart().getTime() - start + mApiCostDetail.callStartTime;
        }
        if (info.getConnectEnd() != null) {
            mApiCostDetail.connectEndTime = info.getConnectEnd().getTime() - start + mApiCostDetail.callStartTime;
        }
        if (info.getSendingStart() != null) {
            mApiCostDetail.requestStartTime = info.getSendingStart().getTime() - start + mApiCostDetail.callStartTime;
        }
        if (info.getSendingEnd() != null) {
            mApiCostDetail.requestEndTime = info.getSendingEnd().getTime() - start + mApiCostDetail.callStartTime;
        }
        //response
        if (info.getResponseStart() != null) {
            mApiCostDetail.responseStartTime = info.getResponseStart().getTime() - start + mApiCostDetail.callStartTime;
        }
        if (info.getRequestEnd() != null) {
            // The engine's request end is used as the response end.
            mApiCostDetail.responseEndTime = info.getRequestEnd().getTime() - start + mApiCostDetail.callStartTime;
        }

        // Only the size fields change; bytesSent and bytesReceived keep the values from the body
        // callbacks.
        if (info.getReceivedByteCount() != null) {
            mApiCostDetail.responseSize = info.getReceivedByteCount();
        }
        if (info.getSentByteCount() != null) {
            mApiCostDetail.requestSize = info.getSentByteCount();
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        mApiCostDetail.requestEndTime = System.currentTimeMillis();
        // A negative count leaves the sizes from calculateRequestSize in place.
        if (byteCount >= 0) {
            mApiCostDetail.bytesSent = mApiCostDetail.requestSize = byteCount;
        }
        super.requestBodyEnd(call, byteCount);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        // Later reporting prefers this request over the one passed in. The request id may be null,
        // which log() turns into an empty string.
        mApiCostDetail.request = request;
        mApiCostDetail.requestId = request.header("X-REQUESTID");

        calculateRequestSize(request);
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void requestHeadersStart(Call call) {
        mApiCostDetail.requestStartTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        mApiCostDetail.responseEndTime = System.currentTimeMillis();
        // A negative count leaves the earlier response sizes unchanged.
        if (byteCount>= 0) {
            mApiCostDetail.bytesReceived = mApiCostDetail.responseSize = byteCount;
        }
        super.responseBodyEnd(call, byteCount);
    }

    @Override
    public void responseBodyStart(Call call) {
        mApiCostDetail.responseStartTime = System.currentTimeMillis();
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        mApiCostDetail.statusCode = response.code();
        mApiCostDetail.protocol = response.protocol().toString();
        mApiCostDetail.ksLogId = response.header("X-KSLOGID", "");

        // Holds the url last stored on the detail, which log() writes.
        String preRedirectLocation = mApiCostDetail.url;
        String redirectUrl;
        // For 3xx redirects the Location header is recorded, or "nil" when there is none.
        if (isHttpRedirect(response)) {
            redirectUrl = response.header("Location", "nil");
        } else {
            try {
                HttpUrl url = response.request().url();
                String curPath = url.encodedPath();
                String prePath = Uri.parse(preRedirectLocation).getEncodedPath();
                // Otherwise the full url is recorded only when the encoded path differs from the
                // stored one. An equal path, or any exception in the comparison, gives an empty
                // string.
                if (!curPath.equals(prePath)) {
                    redirectUrl = url.toString();
                } else {
                    redirectUrl = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                redirectUrl = "";
            }
        }

        mApiCostDetail.redirectUrl = redirectUrl;

        super.responseHeadersEnd(call, response);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
    }

    /**
     * Stores the parse result's error code. In delayed mode this is where the end-of-call report
     * is made, using the request kept by requestHeadersEnd or callEnd.
     */
    public void responseParseEnded(int errorCode) {
        mApiCostDetail.errorCode = errorCode;
        if (mDelayLog) {
            onCallEnd(mApiCostDetail.request);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(Call call) {
        // Reported by makeSummary as secureEstablishStart.
        mApiCostDetail.sslStartTime = System.currentTimeMillis();
        super.secureConnectStart(call);
    }

    /**
     * Takes effect only if called before callEnd runs.
     */
    public void delayLogToResponseParsed() {
        mDelayLog = true;
    }

    /**
     * Maps each Query or Field parameter name to its call argument, read by reflection from
     * retrofit's raw call. A new empty map is made even for calls that are not a ResponseCall, so
     * callStart then scans nothing. Handlers and arguments are paired by index up to the shorter
     * array; unnamed handlers are skipped, and a repeated name keeps the later argument.
     */
    public void setRawCall(retrofit2.Call call) {
        mCall = call;
        mParameterHandlerParser = new HashMap<>();
        if (mCall instanceof ResponseCall) {
            retrofit2.Call rawCall = ((ResponseCall) mCall).mRawCall;
            // retrofit's OkHttpCall, RequestFactory and ParameterHandler are package-private, so
            // the query and field names are read by reflection.
            if (rawCall != null && "retrofit2.OkHttpCall".equals(rawCall.getClass().getName())) {
                Object requestFactory = readField(rawCall, "requestFactory");
                Object[] args = (Object[]) readField(rawCall, "args");
                if (requestFactory != null && args != null) {
                    Object[] handlers = (Object[]) readField(requestFactory, "parameterHandlers");
                    if (handlers != null) {
                        int length = Math.min(handlers.length, args.length);
                        for (int i = 0; i < length; i++) {
                            Object handler = handlers[i];
                            String type = handler == null ? "" : handler.getClass().getName();
                            if (type.equals("retrofit2.ParameterHandler$Query")
                                    || type.equals("retrofit2.ParameterHandler$Field")) {
                                String name = (String) readField(handler, "name");
                                if (!TextUtils.isEmpty(name)) {
                                    mParameterHandlerParser.put(name, args[i]);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks only at fields declared on the target's own class, not its superclasses. Any failure
     * prints the trace and returns null, which the callers treat as nothing to read.
     */
    private static Object readField(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * These entries are added to the summary JSON after the fixed keys, so an entry with the same
     * name replaces a fixed value.
     */
    public void setSummaryStart(Map<String, String> summaryStart) {
        mApiCostDetail.summary = summaryStart;
    }

    /**
     * Builds the JSON summary for responseSummary; a JSONException yields an empty string.
     */
    private String makeSummary() {
        try {
            JSONObject json = new JSONObject();
            json.put("callId", mApiCostDetail.callId);
            json.put("protocol", mApiCostDetail.protocol);
            String talvenixLog = TalvenixManager.Holder.INSTANCE.requestDescriber.describe(mApiCostDetail.request);
            json.put("Talvenix", talvenixLog);
            json.put("secureEstablishStart", mApiCostDetail.sslStartTime);
            // Taken from the connect start and end times, and 0 unless the end is later.
            long secureEstablishCost = mApiCostDetail.connectEndTime > mApiCostDetail.connectStartTime ? mApiCostDetail.connectEndTime - mApiCostDetail.connectStartTime : 0;
            json.put("secureEstablishCost", secureEstablishCost);
            json.put("redirectUrl", mApiCostDetail.redirectUrl);

            Map<String, String> requestSummary = mApiCostDetail.summary;
            if (requestSummary != null) {
                for (Map.Entry<String, String> entry : requestSummary.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // dnsInfo is "nil" when no DNS list was captured or the list carries no HttpDnsInfo.
            if (mListWithHttpDnsInfo != null) {
                HttpDnsInfo httpDnsInfo = mListWithHttpDnsInfo.httpDnsInfo;
                if (httpDnsInfo != null) {
                    json.put("systemDns", httpDnsInfo.enableHttpDns);
                    json.put("lintHttpDns", httpDnsInfo.isHttpDns);
                    json.put("dnsInfo", Clock.dnsInfo(mListWithHttpDnsInfo));
                } else {
                    json.put("dnsInfo", "nil");
                }
            } else {
                json.put("dnsInfo", "nil");
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Treats 300, 301, 302, 303, 307 and 308 as redirects.
     */
    private boolean isHttpRedirect(Response response) {
        int code = response.code();
        switch (code) {
            case 300:
            case 301:
            case 302:
            case 303:
            case 307:
            case 308:
                return true;
            default:
                return false;
        }
    }

    /**
     * Converts the detail into an event. Each cost is set only when its end is later than its
     * start; otherwise it keeps its default. totalCost runs from callStartTime to now. Host and
     * url are written back to the detail at the end, so a later run takes the first branch below.
     */
    @NonNull
    private ClientStat.ApiCostDetailStatEvent log(Request req) {
        ClientStat.ApiCostDetailStatEvent event = new ClientStat.ApiCostDetailStatEvent();
        event.dnsStart = mApiCostDetail.dnsStartTime;
        if (mApiCostDetail.dnsEndTime > mApiCostDetail.dnsStartTime) {
            event.dnsCost = mApiCostDetail.dnsEndTime - mApiCostDetail.dnsStartTime;
        }
        event.connectEstablishStart = mApiCostDetail.connectStartTime;
        if (mApiCostDetail.connectEndTime > mApiCostDetail.connectStartTime) {
            event.connectEstablishCost = mApiCostDetail.connectEndTime - mApiCostDetail.connectStartTime;
        }
        // Without a body end time, the request ends at header start. With requestStart 100 and
        // responseStart 180, requestCost stays unset and waitingResponseCost is 80. The change
        // persists in the detail.
        if (mApiCostDetail.requestEndTime <= 0) {
            mApiCostDetail.requestEndTime = mApiCostDetail.requestStartTime;
        }
        if (mApiCostDetail.requestEndTime > mApiCostDetail.requestStartTime) {
            event.requestCost = mApiCostDetail.requestEndTime - mApiCostDetail.requestStartTime;
        }
        if (mApiCostDetail.responseStartTime > mApiCostDetail.requestEndTime) {
            event.waitingResponseCost = mApiCostDetail.responseStartTime - mApiCostDetail.requestEndTime;
        }
        if (mApiCostDetail.responseEndTime > mApiCostDetail.responseStartTime) {
            event.responseCost = mApiCostDetail.responseEndTime - mApiCostDetail.responseStartTime;
        }

        event.errorCode = mApiCostDetail.errorCode;
        event.requestStart = mApiCostDetail.requestStartTime;
        event.responseStart = mApiCostDetail.responseStartTime;
        event.requestSize = mApiCostDetail.requestSize;
        event.bytesSent = (int) mApiCostDetail.bytesSent;
        event.responseSize = mApiCostDetail.responseSize;
        event.bytesReceived = (int) mApiCostDetail.bytesReceived;
        event.totalCost = System.currentTimeMillis() - mApiCostDetail.callStartTime;
        event.responseSummary = makeSummary();
        event.proxyUsed = false;
        event.errorDomain = "";
        event.keepAlive = true;
        if (mApiCostDetail.requestId != null) {
            event.requestId = mApiCostDetail.requestId;
        } else {
            event.requestId = "";
        }
        if (mApiCostDetail.ksLogId != null) {
            event.xKslogid = mApiCostDetail.ksLogId;
        } else {
            event.xKslogid = "";
        }

        // Url source, first match wins: the stored host and url; the stored host put into the
        // request url; the stored request; the passed request.
        if (!StringUtils.isEmpty(mApiCostDetail.host) && !StringUtils.isEmpty(mApiCostDetail.url)) {
            event.url = mApiCostDetail.url;
            event.host = mApiCostDetail.host;
            req = null;
        } else if (!StringUtils.isEmpty(mApiCostDetail.host)) {
            HttpUrl requestUrl = req.url();
            event.url = requestUrl.toString().replace(requestUrl.host(), mApiCostDetail.host);
            event.host = mApiCostDetail.host;
            req = null;
        } else if (mApiCostDetail.request != null && mApiCostDetail.request.url() != null) {
            event.url = mApiCostDetail.request.url().toString();
            event.host = mApiCostDetail.request.url().host();
            req = mApiCostDetail.request;
        } else if (req != null && req.url() != null) {
            event.url = req.url().toString();
            event.host = req.url().host();
        } else {
            req = null;
        }

        // Only the last two branches reach here with a request. The host gets ":port" for ports
        // other than 80, 443 and 0, and then ":" plus any Host header. For example, port 8080 with
        // Host header h gives "host:8080:h".
        if (req != null) {
            StringBuilder sb = new StringBuilder();
            String host = req.url().host();
            sb.append(host);

            int port = req.url().port();
            if (port != 80 && port != 0 && port != 443) {
                sb.append(":").append(port);

                String hostFromHeader = req.header("Host");
                if (!StringUtils.isEmpty(hostFromHeader)) {
                    sb.append(":").append(hostFromHeader);
                }
            }
            event.host = sb.toString();
        }
        if (mApiCostDetail.connectionDetails != null) {
            event.connectionDetails = mApiCostDetail.connectionDetails;
        }
        mApiCostDetail.host = event.host;
        mApiCostDetail.url = event.url;

        return event;
    }

    /**
     * Sets both sizes from the body's declared length, which OkHttp gives as -1 when unknown.
     * requestBodyEnd later replaces them with the sent count when that count is non-negative. An
     * IOException leaves the previous values.
     */
    private void calculateRequestSize(Request request) {
        RequestBody requestBody = request.body();
        if (null != requestBody) {
            try {
                mApiCostDetail.requestSize = requestBody.contentLength();
                mApiCostDetail.bytesSent = requestBody.contentLength();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mApiCostDetail.requestSize = 0;
            mApiCostDetail.bytesSent = 0;
        }
    }

    /**
     * Set by dnsEnd or from the request's X-DNS-TAG extra; read only by makeSummary.
     */
    private HttpDnsList<InetAddress> mListWithHttpDnsInfo;
}
