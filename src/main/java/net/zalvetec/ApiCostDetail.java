/*
 * Mutable record of one HTTP call's identifiers, timings, sizes and outcome, filled in step by
 * step by the log collector and the call's event listener.
 */
package net.zalvetec;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ApiCostDetail {
    public String requestId;
    public String ksLogId;
    public String ipAddress;
    public int errorCode;
    public int retryCount;

    public long callStartTime;
    public long callEndTime;
    public long requestStartTime;
    public long responseStartTime;
    public long dnsStartTime;
    public long dnsEndTime;
    public long connectStartTime;
    public long connectEndTime;
    public long sslStartTime;
    public long sslEndTime;

    /**
     * Transient, so Java serialization skips them; volatile, so a write on one thread is visible
     * to readers on another.
     */
    public transient volatile Request request;
    public transient volatile Response response;

    public String protocol;
    /**
     * Set from the body's contentLength, which OkHttp reports as -1 when the length is unknown; 0
     * when there is no body.
     */
    public long requestSize;
    public long responseSize;

    public long responseBodySize;

    public long statusCode;

    public long totalTime;

    /**
     * Read together with response under lock so that ending a call and storing its response cannot
     * interleave.
     */
    public volatile boolean ended = false;

    public Map<String, String> headers;

    public final Object lock = new Object();

    /**
     * Starts empty rather than null.
     */
    public String summaryText = "";

    public String url;
    public String host;

    /** Written by HttpEventListener. */
    public int callId;
    public long requestEndTime;
    public long responseEndTime;
    public long bytesSent;
    public long bytesReceived;
    public String connectionDetails;
    public String redirectUrl;
    public Map<String, String> summary;
    /** Written by kanas HttpEventLogListener: the host whose connect failed, and the request's retryTimes parameter. */
    public String connectFailedHost;
    public String retryTimes;
}
