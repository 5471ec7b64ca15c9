/*
 * A Runnable that carries four untyped slots plus a url, a model class and a callback, and
 * branches on type. Type 0 prepares a batched client-log upload: it gathers request parameters,
 * gzips and optionally encrypts the serialized event, picks a host, builds a network client and
 * queues a type-1 ReportTask on that client's executor. Type 1 makes the actual POST call on the
 * client with the stored maps, body, model class and callback. The constructor that is called
 * fixes the type, and with it the way run casts each slot.
 */
package app.report;

import android.telephony.TelephonyManager;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.RequestBody;

import common.DigestUtils;
import common.StringChecks;
import app.core.ResultCallback;
import app.core.Validators;
import com.velbeno.gifshow.log.DebugLoggerConfig;
import app.evmero.task.EvmeroManager;
import velvara.params.VelvaraParams;
import priority.LogPriority;
import app.evmero.config.ValueProvider;
import log.storage.DurationStore;
import app.util2.AppUtils;

public final class ReportTask implements Runnable {

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LogUploader uploader = (LogUploader) this.first;
                LogPriority priority = (LogPriority) this.second;
                ClientLog.BatchReportEvent batchReportEvent = (ClientLog.BatchReportEvent) this.third;
                Executor executor = (Executor) this.fourth;
                String str = this.url;
                Class<?> cls = this.modelClass;
                ResultCallback resultCallback = this.callback;
                Objects.requireNonNull(uploader);
                HashMap<String, String> hashMap = new HashMap<>();
                // priorityType is "2" only for a non-null high priority; a null priority or a
                // normal one gives "1".
                hashMap.put("priorityType", (priority == null || !priority.isHigh()) ? "1" : "2");
                long crid;
                // Locking the uploader makes reading and incrementing the stored counter one step
                // for tasks that share that uploader. The first upload sends crid 0 and stores 1,
                // the next sends 1 and stores 2.
                synchronized (uploader) {
                    DurationStore store = DurationStore.DurationStoreHolder.instance;
                    crid = store.getPreferences().getLong("EvmeroCrid", 0);
                    store.edit().putLong("EvmeroCrid", 1 + crid).apply();
                }
                hashMap.put("crid", Long.toString(crid));
                // mcc is added only when the provider exists and returns true.
                ValueProvider<Boolean> mccEnabled = EvmeroManager.Holder.INSTANCE.config.getEnableProvideIsp();
                if (mccEnabled != null && mccEnabled.get().booleanValue()) {
                    // Any failure while reading the SIM operator still sends mcc, just without an
                    // operator code, instead of stopping the upload.
                    String str2 = "";
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) VelvaraParams.SingletonHolder.instance.getContext().getSystemService("phone");
                        if (telephonyManager != null) {
                            str2 = telephonyManager.getSimOperator();
                        }
                    } catch (Exception unused) {
                    }
                    hashMap.put("mcc", str2);
                }
                byte[] gzipCompress;
                try {
                    // The event is serialized and gzipped first. Encryption, when it is on
                    // globally or the uploader asks for it for this event, is applied to the
                    // compressed bytes, so bodyMd5 covers the exact bytes that are sent.
                    gzipCompress = AppUtils.gzipCompress(MessageNano.toByteArray(batchReportEvent));
                    hashMap.put("encoding", "gzip");
                    if (EvmeroManager.Holder.INSTANCE.config.isEncryptLog() || uploader.shouldEncrypt(batchReportEvent)) {
                        gzipCompress = uploader.encrypt(gzipCompress, hashMap);
                    }
                    hashMap.put("bodyMd5", DigestUtils.md5Hex(gzipCompress));
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    return;
                }
                // The host comes from the singleton uploader's debug config, not from the uploader
                // passed in. A missing debug config or an empty host falls back to the default
                // host.
                LogUploader instance = LogUploader.Holder.INSTANCE;
                DebugLoggerConfig debugConfig = instance.debugConfig;
                String configuredHost;
                if (debugConfig != null) {
                    configuredHost = debugConfig.mHost;
                } else {
                    configuredHost = "";
                }
                String host = StringChecks.isEmpty(configuredHost) ? instance.getDefaultHost() : configuredHost;
                com.kwai.middleware.azeroth.network.a_2.b_2 builder = instance.newRequestBuilder();
                builder.g = executor;
                builder.f = true;
                builder.h = false;
                builder.c = host;
                com.kwai.middleware.azeroth.network.a_2 client = builder.a();
                RequestBody body = RequestBody.create(LogUploader.MEDIA_TYPE, gzipCompress);
                LogUploader.CallbackWrapper wrapper = uploader.new CallbackWrapper<>(resultCallback);
                // These checks run before anything is queued, so a null or empty url or a null
                // model class throws out of this run call after the body work is already done.
                Validators.requireNonEmpty(str, "url cannot be null or empty");
                Objects.requireNonNull(cls, "modelClass cannot be null");
                // The task's second slot is null and its third slot is hashMap, so in the client
                // call the first map argument is null and the second is the parameter map.
                client.h.execute(new ReportTask(client, str, null, hashMap, body, cls, wrapper));
                return;
            default:
                // Reached for type 1. The slots must hold the types set by the second constructor,
                // or the casts throw.
                com.kwai.middleware.azeroth.network.a_2 networkClient = (com.kwai.middleware.azeroth.network.a_2) this.first;
                networkClient.a(this.url, "POST", (Map<String, String>) this.second, (Map<String, String>) this.third, (RequestBody) this.fourth, this.modelClass, this.callback);
                return;
        }
    }

    /**
     * Fixes type 0; the slots hold the uploader, priority, event and executor, in that order.
     */
    public ReportTask(LogUploader uploader, LogPriority priority, ClientLog.BatchReportEvent batchReportEvent, Executor executor, String str, Class<?> cls, ResultCallback resultCallback) {
        this.type = 0;
        this.first = uploader;
        this.second = priority;
        this.third = batchReportEvent;
        this.fourth = executor;
        this.url = str;
        this.modelClass = cls;
        this.callback = resultCallback;
    }

    /**
     * Fixes type 1; the url has its own field, while the two maps and the body fill the second to
     * fourth slots.
     */
    public ReportTask(com.kwai.middleware.azeroth.network.a_2 client, String str, Map<String, String> map, Map<String, String> map2, RequestBody requestBody, Class<?> cls, ResultCallback<?> resultCallback) {
        this.type = 1;
        this.first = client;
        this.url = str;
        this.second = map;
        this.third = map2;
        this.fourth = requestBody;
        this.modelClass = cls;
        this.callback = resultCallback;
    }

    /**
     * Chooses the branch in run and is set only by the constructors.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final String url;
    public final Class modelClass;
    public final ResultCallback callback;
}
