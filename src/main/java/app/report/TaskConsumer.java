/*
 * An Rx Consumer whose behaviour is chosen by type. Each constructor fixes one case and the two
 * slots that case reads. Case 0 installs a debug logger config once a check reports true. Case 1
 * queues a crash-log upload task for a zip file. Case 2 logs a BaseResponse and routes it to a
 * listener. Case 3 merges a matching Syncable into a target. The default case detaches a comment
 * float window and logs an acknowledgement event.
 */
package app.report;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;
import com.kwai.performance.stability.crash.monitor.internal.BaseCrashReporter;
import com.kwai.performance.stability.crash.monitor.util.CrashMonitorUtils;
import com.kwai.video.ksmedialivekit.network.NetworkRequester;
import com.velbeno.gifshow.log.ILogManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import live.comment.LiveCommentPresenter;
import app.util5.JsonUtils;
import app.crash.monitor.PathConfig;
import com.velbeno.gifshow.log.DebugLoggerConfig;
import livelog.LiveLogger;
import logging.CheckItEvent;
import com.velbeno.gifshow.log.LogManagerHolder;
import app.thread.Logger;
import app.live.model.BaseResponse;
import app.anr.MonitorConstants;
import log.storage.DurationStore;
import sync.Syncable;

public final class TaskConsumer implements Consumer {

    @Override
    public final void accept(Object value) throws Exception {
        switch (this.type) {
            case 0:
                LogUploader owner = (LogUploader) this.first;
                DebugLoggerConfig config = (DebugLoggerConfig) this.second;
                // If the result is false, the previous debug config stays and only an error is
                // logged. A null Boolean throws when it is unboxed.
                Boolean connected = (Boolean) value;
                Objects.requireNonNull(owner);
                if (connected.booleanValue()) {
                    // The new config is in place before the listener runs, and it is stored as
                    // JSON under debug_logger_config afterwards.
                    owner.debugConfig = config;
                    Runnable runnable = owner.debugConfigListener;
                    if (runnable != null) {
                        runnable.run();
                    }
                    DurationStore.DurationStoreHolder.instance.edit().putString("debug_logger_config", JsonUtils.gson.toJson(config)).apply();
                    return;
                }
                Azeroth2.logger.error("Evmero", "Failed to connect to logger.com", null);
                return;
            case 1:
                List list = (List) this.first;
                BaseCrashReporter reporter = (BaseCrashReporter) this.second;
                File zipFile = (File) value;
                // Holding the list's lock serialises additions by consumers that share the list.
                // Each zip file becomes one upload task, and its JSON extras carry the log UUID
                // parsed from the file name.
                synchronized (list) {
                    HashMap hashMap = new HashMap();
                    String name = zipFile.getName();
                    hashMap.put("mLogUUID", CrashMonitorUtils.parseLogUuid(name));
                    String path = zipFile.toString();
                    Gson gson = MonitorConstants.gson;
                    Logger.d("ExceptionReporter", "uploadFileTasks " + path + " " + gson.toJson(hashMap));
                    list.add(PathConfig.createUploadTask(zipFile, gson.toJson(hashMap), reporter.reportType()));
                    return;
                }
            case 2:
                String method = (String) this.first;
                NetworkRequester.Listener listener = (NetworkRequester.Listener) this.second;
                BaseResponse baseResponse = (BaseResponse) value;
                // Only result 1 counts as success. Any other code is logged with its message and
                // passed to onError, and a null listener only skips the callback.
                if (baseResponse.result != 1) {
                    LiveLogger.log("NetworkRequesterImpl", "request " + method + " error: " + baseResponse.errorMessage);
                    if (listener != null) {
                        listener.onError(baseResponse.result, baseResponse.errorMessage);
                        return;
                    }
                    return;
                }
                LiveLogger.log("NetworkRequesterImpl", "request " + method + " success");
                if (listener != null) {
                    listener.onSuccess(baseResponse);
                    return;
                }
                return;
            case 3:
                Syncable target = (Syncable) this.first;
                Consumer consumer = (Consumer) this.second;
                Syncable incoming = (Syncable) value;
                // Continues only when incoming is a different object with the same bizId. A null
                // bizId on incoming throws, because equals is called on it.
                if (!(incoming == target || !incoming.getBizId().equals(target.getBizId()))) {
                    // The consumer receives incoming before target.sync changes the target.
                    if (consumer != null) {
                        consumer.accept(incoming);
                    }
                    target.sync(incoming);
                    return;
                }
                return;
            default:
                // Handles type 4 and any other value: the window is detached if there is one, a
                // GOT_IT event is logged, and the done consumer receives TRUE.
                LiveCommentPresenter liveCommentPresenter = (LiveCommentPresenter) this.first;
                Consumer doneConsumer = (Consumer) this.second;
                FloatWindowView floatWindowView = liveCommentPresenter.floatWindow;
                if (floatWindowView != null) {
                    floatWindowView.detach();
                }
                ILogManager logManager = LogManagerHolder.logManager;
                CheckItEvent event = new CheckItEvent();
                event.setAction("GOT_IT");
                logManager.logEvent(event);
                if (doneConsumer != null) {
                    doneConsumer.accept(Boolean.TRUE);
                    return;
                }
                return;
        }
    }

    /**
     * Type 0 takes the uploader to update and the candidate config.
     */
    public TaskConsumer(LogUploader owner, DebugLoggerConfig config) {
        this.type = 0;
        this.first = owner;
        this.second = config;
    }

    /**
     * Type 4 has no case label of its own and runs the default branch.
     */
    public TaskConsumer(LiveCommentPresenter liveCommentPresenter, Consumer consumer) {
        this.type = 4;
        this.first = liveCommentPresenter;
        this.second = consumer;
    }

    /**
     * Type 2 takes the request method name used in log lines and an optional listener.
     */
    public TaskConsumer(String method, NetworkRequester.Listener listener) {
        this.type = 2;
        this.first = method;
        this.second = listener;
    }

    /**
     * Type 1 takes the shared list of upload tasks and the reporter that supplies the report type.
     */
    public TaskConsumer(List list, BaseCrashReporter reporter) {
        this.type = 1;
        this.first = list;
        this.second = reporter;
    }

    /**
     * Type 3 takes the object to merge into and an optional consumer that sees each accepted
     * update.
     */
    public TaskConsumer(Syncable target, Consumer consumer) {
        this.type = 3;
        this.first = target;
        this.second = consumer;
    }

    /**
     * Both slots are cast according to type, so they must match the constructor that set it.
     */
    public final int type;
    public final Object first;
    public final Object second;
}
