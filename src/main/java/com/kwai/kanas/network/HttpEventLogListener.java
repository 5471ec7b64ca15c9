/*
 * Times each phase of an OkHttp call and reports the result as a ClientStat.ApiCostDetailStatEvent
 * through EvmeroManager. The factory builds one listener per Call, so the ApiCostDetail timestamps
 * and the single statEvent are per-call state, filled in as OkHttp fires its dns, connect, request
 * and response callbacks. At callEnd or callFailed, fillStatEvent turns the timestamps into costs,
 * a URL and a host, and reportEvent then logs the event. Calls whose httpCode isn't 200, or whose
 * URL carries retryTimes, are always logged; the rest are sampled by a configured ratio. If
 * delayLogToResponseParsed is called first, the callEnd report moves to responseParseEnded so that
 * the parse error code is included.
 */
package com.kwai.kanas.network;

import talvenix.chrome.net.impl.CallbackAdapter;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.middleware.azeroth.logger.HttpEventResponseParseListener;
import com.kwai.middleware.azeroth.network.AzerothApiException;
import com.kwai.middleware.velvara.utils2.ReflectAccessUtils;

import net.zalvetec.ApiCostDetail;

import i6.ExecutorHolder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import check.AssertUtils;
import common.StringChecks;

import app.evmero.task.EvmeroManager;

public class HttpEventLogListener extends EventListener implements HttpEventResponseParseListener {

    /**
     * Empty marker type; reportEvent only works when the instance is a CallbackAdapter whose
     * target is the Call, and createListener supplies exactly that.
     */
    public interface ApiLogger {
    }

    @NonNull
    public final ApiLogger mApiLogger;
    /**
     * Per-call timestamps in SystemClock.elapsedRealtime milliseconds, plus sizes, status code and
     * the latest Request; the OkHttp callbacks write them and fillStatEvent reads them.
     */
    private final ApiCostDetail apiCostDetail = new ApiCostDetail();
    /**
     * Set by delayLogToResponseParsed; when true, callEnd skips reporting and responseParseEnded
     * reports instead.
     */
    private boolean logDelayed = false;
    /**
     * One event per listener; fillStatEvent and the end callbacks fill it in place, and
     * reportEvent hands it to the StatPackage.
     */
    private ClientStat.ApiCostDetailStatEvent statEvent = new ClientStat.ApiCostDetailStatEvent();
    /**
     * Static, so every listener shares it for the success-sampling draw in reportSampled.
     */
    private static final Random random = new Random();

    public HttpEventLogListener(@NonNull ApiLogger apiLogger) {
        mApiLogger = apiLogger;
    }

    /**
     * Appends the port, and then the Host header value, only for ports other than 0, 80 and 443.
     * For example, "a.com" with port 8080 and Host "b.com" gives "a.com:8080:b.com", while port
     * 443 gives plain "a.com".
     */
    private static String buildHost(String actualHost, String specifiedHost, int port) {
        String host;
        if (port != 80 && port != 0 && port != 443) {
            StringBuilder hostBuilder = new StringBuilder(actualHost);
            hostBuilder.append(":");
            hostBuilder.append(port);
            if (!StringChecks.isEmpty(specifiedHost)) {
                hostBuilder.append(":");
                hostBuilder.append(specifiedHost);
            }

            host = hostBuilder.toString();
        } else {
            host = actualHost;
        }

        return host;
    }

    /**
     * Each call to the factory builds a fresh listener, so apiCostDetail and statEvent belong to
     * one Call.
     */
    public static EventListener.Factory createEventListenerFactory() {
        return (call) -> createListener(call);

    }

    @Override
    public void callEnd(@NonNull Call call) {
        super.callEnd(call);
        Request request = call.request();
        // Prefer the request recorded by requestHeadersEnd or responseHeadersEnd, which after
        // redirects or interceptors can differ from the Call's original request.
        if (apiCostDetail.request != null) {
            request = apiCostDetail.request;
        }

        if (request != null) {
            // A non-empty retryTimes query parameter later makes reportEvent treat the call as not
            // a plain success, so the event is logged without sampling.
            apiCostDetail.retryTimes = request.url().queryParameter("retryTimes");
        }

        fillStatEvent(Objects.nonNull(apiCostDetail.request) ? apiCostDetail.request : call.request());
        // statusCode stays 0 when no response headers arrived; in that case httpCode keeps
        // whatever statEvent already held.
        if (apiCostDetail.statusCode != 0) {
            statEvent.httpCode = (int) apiCostDetail.statusCode;
        }

        // When response parsing was asked to finish first, responseParseEnded sends the report
        // instead.
        if (!this.logDelayed) {
            reportEvent();
        }

    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.callFailed(call, ioe);
        // The request is resolved in order: the Call's own request, then the recorded request,
        // then one carried by an exception in the cause chain.
        Request request = call.request();
        if (apiCostDetail.request != null) {
            request = apiCostDetail.request;
        }

        Throwable throwable = ioe;
        // Walks the cause chain to the first AzerothApiException, such as ApiRequestException, and
        // takes its request if it is set; the walk stops there even when that request is null.
        while (throwable != null) {
            if (throwable instanceof AzerothApiException) {
                Request velvaraApiRequest = ((AzerothApiException) throwable).mRequest;
                if (null != velvaraApiRequest) {
                    request = velvaraApiRequest;
                }
                break;
            }
            throwable = throwable.getCause();
        }

        // Reached only when no request has been found yet; the class is looked up by name so this
        // runs whether or not that library is present, and any reflection failure is ignored.
        if(null == request) {
            try {
                Class<?> apiException = Class.forName("com.velbeno.retrofit.model.RetrofitException");
                Throwable currentThrowable = ioe;
                while(currentThrowable != null) {
                    if(apiException.isAssignableFrom(currentThrowable.getClass())) {
                        Request velvaraRequest = (Request)ReflectAccessUtils.getFieldValue(currentThrowable, "mRequest");
                        if(null != velvaraRequest) {
                            request = velvaraRequest;
                        }
                        break;
                    }
                    currentThrowable = currentThrowable.getCause();
                }
            } catch (Exception e) {
                // ignore velbeno retrofit process
            }
        }

        if(null != request) {
            apiCostDetail.retryTimes = request.url().queryParameter("retryTimes");
        }

        fillStatEvent(request);
        // Reset first, so a failed call that never got any status reports 0.
        statEvent.httpCode = 0;
        if (apiCostDetail.statusCode != 0) {
            statEvent.httpCode = (int) apiCostDetail.statusCode;
        } else {
            // If the http code is not obtained, try to get it through reflection.
            try {
                // Reads the status through retrofit2.HttpException.code() by reflection; if
                // Retrofit is absent or the lookup throws, httpCode stays 0.
                Class<?> retrofitException = Class.forName("retrofit2.HttpException");
                Throwable currentThrowable = ioe;
                while (null != currentThrowable) {
                    if (retrofitException.isAssignableFrom(currentThrowable.getClass())) {
                        statEvent.httpCode = (Integer) ReflectAccessUtils.invokeMethodQuietly(currentThrowable, "code");
                        break;
                    }
                    currentThrowable = currentThrowable.getCause();
                }
            } catch (Exception e) {

            }
        }

        // Log.getStackTraceString returns an empty string when the chain contains an
        // UnknownHostException, so the code falls back to the exception's own text.
        statEvent.errorMessage = Log.getStackTraceString(ioe);
        if (StringChecks.isEmpty(statEvent.errorMessage)) {
            statEvent.errorMessage = StringChecks.emptyIfNull(ioe.toString());
        }

        // Failures are reported immediately, whatever logDelayed says.
        reportEvent();
    }

    @Override
    public void callStart(@NonNull Call call) {
        // Time origin for taskStart and totalCost.
        this.apiCostDetail.callStartTime = SystemClock.elapsedRealtime();
        super.callStart(call);
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        this.apiCostDetail.connectEndTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        // On a failed connect attempt, the address's host string replaces the URL host in
        // fillStatEvent. connectEndTime is still set, so the failed attempt's connect cost is
        // measured.
        this.apiCostDetail.connectFailedHost = inetSocketAddress.getHostString();
        this.apiCostDetail.connectEndTime = SystemClock.elapsedRealtime();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        this.apiCostDetail.connectStartTime = SystemClock.elapsedRealtime();
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void delayLogToResponseParsed() {
        // Takes effect only if it is called before callEnd.
        this.logDelayed = true;
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        this.apiCostDetail.dnsEndTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        this.apiCostDetail.dnsStartTime = SystemClock.elapsedRealtime();
        super.dnsStart(call, domainName);
    }

    public ApiCostDetail getApiCostDetail() {
        return this.apiCostDetail;
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        // Overwrites the requestEndTime set by requestHeadersEnd, so for calls with a body
        // requestCost spans headers and body; requestSize counts body bytes only.
        this.apiCostDetail.requestEndTime = SystemClock.elapsedRealtime();
        this.apiCostDetail.requestSize = byteCount;
        super.requestBodyEnd(call, byteCount);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        super.requestBodyStart(call);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        // The request as actually written; it becomes the preferred request in the end callbacks.
        this.apiCostDetail.request = request;
        this.apiCostDetail.requestEndTime = SystemClock.elapsedRealtime();
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        this.apiCostDetail.requestStartTime = SystemClock.elapsedRealtime();
        super.requestHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        this.apiCostDetail.responseEndTime = SystemClock.elapsedRealtime();
        this.apiCostDetail.responseSize = byteCount;
        super.responseBodyEnd(call, byteCount);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        this.apiCostDetail.responseStartTime = SystemClock.elapsedRealtime();
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        // response.request() is the request that produced this response, which after a redirect or
        // retry differs from the first one.
        this.apiCostDetail.statusCode = response.code();
        if (response.request() != null) {
            this.apiCostDetail.request = response.request();
        }

        super.responseHeadersEnd(call, response);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        super.responseHeadersStart(call);
    }

    @Override
    public void responseParseEnded(int errorCode) {
        // The parse error code is stored every time, but it is reported here only when logDelayed
        // moved the report away from callEnd.
        this.statEvent.errorCode = errorCode;
        if (this.logDelayed) {
            this.reportEvent();
        }

    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        super.secureConnectStart(call);
    }

    /**
     * Plain successes, meaning HTTP 200 with no retryTimes, are logged with probability equal to
     * the configured ratio, and that ratio is stored on the event. Everything else is logged
     * unconditionally with ratio 1.
     */
    private static void reportSampled(Call call, ClientStat.StatPackage statPackage, boolean httpSuccess, boolean serverReturnCodeNotSuccess) {
        if (httpSuccess && !serverReturnCodeNotSuccess) {
            EvmeroManager instance = EvmeroManager.Holder.INSTANCE;
            ExecutorHolder sampler = instance.config.getApiSuccessSampleRatioSupplier();
            call.request();
            Objects.requireNonNull(sampler);
            float ratio = instance.config.getApiSuccessSampleRatio();
            // ratio must lie in [0, 1]. nextFloat returns values in [0, 1), so ratio 1 logs every
            // success and ratio 0.25 logs about a quarter of them.
            AssertUtils.check(ratio >= 0.0F && ratio <= 1.0F, "ratio must in [0, 1], request: " + call.request());
            if (random.nextFloat() <= ratio) {
                statPackage.apiCostDetailStatEvent.ratio = ratio;
                instance.logStatPackage(statPackage);
            }
        } else {
            // Calls that are non-200 or retried bypass sampling and carry ratio 1.
            statPackage.apiCostDetailStatEvent.ratio = 1.0F;
            EvmeroManager.Holder.INSTANCE.logStatPackage(statPackage);
        }
    }

    /**
     * Wraps the Call in a CallbackAdapter so that reportEvent can recover it from mApiLogger.
     */
    private static EventListener createListener(Call call) {
        return new HttpEventLogListener(new CallbackAdapter(call));
    }

    /**
     * Each cost is written only when its end timestamp is later than its start. Phases that never
     * ran, such as DNS and connect on a reused connection where both stay 0, leave the field
     * untouched. For example, dnsStart 1000 and dnsEnd 1040 give dnsCost 40.
     */
    private void fillStatEvent(Request request) {
        statEvent.taskStart = apiCostDetail.callStartTime;
        statEvent.dnsStart = apiCostDetail.dnsStartTime;
        if (apiCostDetail.dnsEndTime > apiCostDetail.dnsStartTime) {
            statEvent.dnsCost = apiCostDetail.dnsEndTime - apiCostDetail.dnsStartTime;
        }

        statEvent.connectEstablishStart = apiCostDetail.connectStartTime;
        if (apiCostDetail.connectEndTime > apiCostDetail.connectStartTime) {
            statEvent.connectEstablishCost = apiCostDetail.connectEndTime - apiCostDetail.connectStartTime;
        }

        if (apiCostDetail.requestEndTime > apiCostDetail.requestStartTime) {
            statEvent.requestCost = apiCostDetail.requestEndTime - apiCostDetail.requestStartTime;
        }

        // Measured from requestEnd, so it excludes the time spent sending.
        if (apiCostDetail.responseStartTime > apiCostDetail.requestEndTime) {
            statEvent.waitingResponseCost = apiCostDetail.responseStartTime - apiCostDetail.requestEndTime;
        }

        if (apiCostDetail.responseEndTime > apiCostDetail.responseStartTime) {
            statEvent.responseCost = apiCostDetail.responseEndTime - apiCostDetail.responseStartTime;
        }

        statEvent.requestStart = apiCostDetail.requestStartTime;
        statEvent.responseStart = apiCostDetail.responseStartTime;
        statEvent.requestSize = apiCostDetail.requestSize;
        statEvent.responseSize = apiCostDetail.responseSize;
        // totalCost runs up to the moment the event is filled, at callEnd or callFailed, not up to
        // responseEndTime.
        statEvent.totalCost = SystemClock.elapsedRealtime() - apiCostDetail.callStartTime;
        statEvent.responseSummary = "statistics_event_listener";
        String specifiedHost;
        HttpUrl httpUrl;
        if (request != null && request.url() != null) {
            statEvent.requestId = StringChecks.emptyIfNull(request.header("X-REQUESTID"));
            httpUrl = request.url();
            statEvent.url = httpUrl.toString();
            statEvent.host = httpUrl.host();
            // After a failed connect, the URL text and host show the address that failed;
            // replace() swaps every occurrence of the host string in the URL.
            if (!StringChecks.isEmpty(apiCostDetail.connectFailedHost)) {
                statEvent.url = statEvent.url.replace(statEvent.host, apiCostDetail.connectFailedHost);
                statEvent.host = apiCostDetail.connectFailedHost;
            }

            // buildHost appends an explicit Host header only for non-default ports.
            specifiedHost = request.header("Host");
            statEvent.host = buildHost(statEvent.host, specifiedHost, httpUrl.port());
        }

        // Wall-clock milliseconds taken at fill time, unlike the elapsedRealtime-based fields.
        statEvent.apiRequestId = System.currentTimeMillis();
    }

    private void reportEvent() {
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        statPackage.apiCostDetailStatEvent = this.statEvent;
        // Only exactly 200 counts as success, so a 204 or 304 is logged unsampled.
        boolean basicFootprintOK = statEvent.httpCode == 200;
        boolean serverReturnCodeNotSuccess = !StringChecks.isEmpty(apiCostDetail.retryTimes);
        // Requires mApiLogger to be a CallbackAdapter whose target is a Call; createListener
        // guarantees this for listeners built by the factory.
        report((Call) ((CallbackAdapter) this.mApiLogger).target, statPackage, basicFootprintOK, serverReturnCodeNotSuccess);
    }

    /**
     * Public entry for callers that build their own StatPackage; it applies the same sampling
     * rules.
     */
    public static void report(Call call , ClientStat.StatPackage statPackage, boolean httpSuccess, boolean serverReturnCodeNotSuccess) {
        reportSampled(call, statPackage, httpSuccess, serverReturnCodeNotSuccess);
    }
}
