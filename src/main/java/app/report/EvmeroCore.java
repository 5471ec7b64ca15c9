/*
 * Uploads a batch of client log events over HTTP and hands the parsed JSON answer to a callback.
 * send picks a host through host(), gzips the serialized batch, posts it and parses the body with
 * Gson into the caller's class. It then notifies the optional listener and the callback, and any
 * failure goes to the failure side of both. One OkHttpClient and one Gson are shared by all calls.
 */
package app.report;

import app.core.ResultCallback;
import app.evmero.task.EvmeroManager;
import app.report.api.ReportListener;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.Channel;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.middleware.azeroth.Azeroth2;
import com.velbeno.gifshow.log.DebugLoggerConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends analytics batches to the log collector ("/rest/log/sdk/collect" of the first configured
 * host, or of the debug logger host while one is set) and parses its JSON answer.
 */
public final class EvmeroCore {
    /**
     * The JVM creates INSTANCE once, thread-safely, when Holder is first used.
     */
    public static final class Holder {
        public static final EvmeroCore INSTANCE = new EvmeroCore();
    }

    private static final MediaType PROTOBUF = MediaType.parse("application/octet-stream");

    /** Set while a debug logger (e.g. a developer's collector) receives the logs. */
    public volatile DebugLoggerConfig debugLoggerConfig;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public void reportError(Throwable error) {
        Azeroth2.logger.error("Evmero", "upload log failed", error);
    }

    /** Posts the gzipped batch; the callback gets the parsed answer or the failure. */
    public <T> void send(Channel channel, ClientLog.BatchReportEvent event, ReportListener listener,
                         Class<T> responseClass, ResultCallback<T> callback) {
        try {
            String host = host();
            if (host == null) {
                throw new IOException("no log collector host");
            }
            // The body is the nano-protobuf bytes of the batch, gzip-compressed to match the
            // encoding header sent with it.
            byte[] body = AppUtils.gzipCompress(MessageNano.toByteArray(event));
            // A host without a scheme gets https when the Azeroth env is "online" and http
            // otherwise, and a trailing slash is cut so the path joins with one slash. Real-time
            // batches get priorityType 2 and all others get 1.
            Request request = new Request.Builder()
                    .url((host.startsWith("http") ? "" : "online".equals(Azeroth2.INSTANCE.getEnv()) ? "https://" : "http://") + (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + "/rest/log/sdk/collect")
                    .header("priorityType", channel == Channel.REAL_TIME ? "2" : "1")
                    .header("encoding", "gzip")
                    .post(RequestBody.create(PROTOBUF, body))
                    .build();
            T result;
            // The response and its body are closed before the listener and callback run; a non-2xx
            // status or a missing body becomes an IOException.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful() || responseBody == null) {
                    throw new IOException("http " + response.code());
                }
                result = gson.fromJson(responseBody.string(), responseClass);
            }
            if (listener != null) {
                listener.onReportSuccess();
            }
            // An exception from onReportSuccess or onSuccess also lands in the catch, which then
            // calls onReportFailure and onError.
            callback.onSuccess(result);
        } catch (Exception e) {
            if (listener != null) {
                listener.onReportFailure(e);
            }
            callback.onError(e);
        }
    }

    private String host() {
        // The volatile field is read once, so the check and the return use the same config. A
        // non-empty debug host wins; otherwise the first configured host is used, or null when
        // there is no config or the list is empty.
        DebugLoggerConfig debug = debugLoggerConfig;
        if (debug != null && debug.mHost != null && !debug.mHost.isEmpty()) {
            return debug.mHost;
        }
        List<String> hosts = EvmeroManager.Holder.INSTANCE.config == null ? null
                : EvmeroManager.Holder.INSTANCE.config.getHosts();
        return hosts == null || hosts.isEmpty() ? null : hosts.get(0);
    }
}
