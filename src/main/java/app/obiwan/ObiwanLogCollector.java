/*
 * A singleton that turns SDK events into JSON objects and sends all of them through reportEvent,
 * which writes one verbose MyLog line tagged "obiwan_stat". Per-task TaskRecords live in a
 * concurrent map keyed by task id: onTasksReceived creates them, finishTask and
 * reportUploadFailure update them, and reportZip reads one passed in. Only some reports are gated
 * by the boolean switches. The constructor opens the database store, and the DAO is built on the
 * first getDao call.
 */
package app.obiwan;

import android.text.TextUtils;

import app.core3.AppInfo;
import app.logger.MyLog;
import app.taskconfig.TaskSettings;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Statistics of the obiwan log SDK: init cost, writer health, per-task upload timings and
 * per-file tag counts. Each stat is written as one "obiwan_stat" line to the SDK's own log.
 */
public class ObiwanLogCollector {
    /**
     * Holder idiom: class initialization creates INSTANCE once, thread-safely, when this nested
     * class is first used.
     */
    public static final class StatsHubInstance {
        public static final ObiwanLogCollector INSTANCE = new ObiwanLogCollector();
    }

    public boolean initEnabled = true;
    public boolean taskEnabled = true;
    public boolean uploadEnabled = true;
    public boolean writeEnabled = true;

    public volatile Map<String, TaskRecord> taskRecords = new ConcurrentHashMap<>();
    public final ObiwanLogStore logStore;
    /**
     * Marked volatile so that the double-checked locking in getDao publishes a fully built DAO to
     * other threads.
     */
    private volatile ObiwanLogDao dao;

    public ObiwanLogCollector() {
        logStore = new ObiwanLogStore(AppInfo.application);
    }

    public boolean isEnabled(boolean statSwitch) {
        return statSwitch;
    }

    public ObiwanLogDao getDao() {
        // The unlocked check keeps later calls free of locking, and the locked check ensures that
        // concurrent first calls build only one DAO, and so start only one HandlerThread.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new ObiwanLogDao(logStore);
                }
            }
        }
        return dao;
    }

    public TaskRecord getRecord(String taskId) {
        // The field is read once into a local, so a reassignment of the map cannot take effect
        // between the null check and get. A null or empty id returns null.
        Map<String, TaskRecord> records = taskRecords;
        return records == null || TextUtils.isEmpty(taskId) ? null : records.get(taskId);
    }

    /** The upload of the task has ended (the end notification was sent). */
    public void finishTask(String taskId) {
        TaskRecord record = getRecord(taskId);
        if (record != null) {
            record.uploading = false;
        }
    }

    /** Starts a record for each newly received task and reports how many are queued. */
    public void onTasksReceived(Collection<TaskSettings.TaskItem> pending, List<?> received) {
        // Only TaskItem entries with a non-empty id that has no record yet get a new record, so a
        // task received again keeps its existing record and uploading state.
        for (Object item : received) {
            if (item instanceof TaskSettings.TaskItem) {
                String taskId = ((TaskSettings.TaskItem) item).taskId;
                if (!TextUtils.isEmpty(taskId) && getRecord(taskId) == null) {
                    taskRecords.put(taskId, new TaskRecord(taskId));
                }
            }
        }
        JsonObject json = new JsonObject();
        // received_count counts every element of the received list, whether it is a TaskItem or
        // not.
        json.addProperty("received_count", received.size());
        json.addProperty("pending_count", pending.size());
        reportEvent("obiwan_task_receive", json);
    }

    /** Size of a task's log archive and how many folders went into it. */
    public void reportZip(List<File> dirs, TaskRecord record, File zipFile) {
        // Starts from the record's own report JSON and adds the archive details to it.
        JsonObject json = record.toReport();
        json.addProperty("dir_count", dirs.size());
        // File.length returns 0 for a zip file that does not exist.
        json.addProperty("zip_size", zipFile.length());
        reportEvent("obiwan_task_zip", json);
    }

    public void reportEvent(String key, JsonObject value) {
        // The JsonObject is appended through its toString, so for example the key
        // "obiwan_task_zip" with dir_count 2 logs the line: obiwan_task_zip {"dir_count":2}.
        MyLog.verbose("obiwan_stat", key + " " + value);
    }

    public void report(String key, Map<String, String> data) {
        JsonObject json = new JsonObject();
        // Each map value becomes a JSON string property, and a null value is stored as JSON null.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        reportEvent(key, json);
    }

    public void reportCost(String key, JsonObject cost) {
        // Cost reports are dropped when taskEnabled is false.
        if (isEnabled(taskEnabled)) {
            reportEvent(key, cost);
        }
    }

    /** One flush of the file writer: average queue time, entries, and when it started. */
    public void report(long averageTime, long sampleCount, long startTime, int pendingCount, long bufferStartTime) {
        // Only this flush report is gated by writeEnabled; the write-error variant below reports
        // regardless.
        if (isEnabled(writeEnabled)) {
            reportEvent("obiwan_log_write", writeStat(averageTime, sampleCount, startTime, pendingCount, bufferStartTime));
        }
    }

    public void reportError(long averageTime, long sampleCount, long startTime, int pendingCount,
                            long bufferStartTime, int code, String stackTrace) {
        // Carries the same fields as a normal flush, plus the error code and stack trace, under
        // its own key.
        JsonObject json = writeStat(averageTime, sampleCount, startTime, pendingCount, bufferStartTime);
        json.addProperty("error_code", code);
        json.addProperty("error_msg", stackTrace);
        reportEvent("obiwan_log_write_error", json);
    }

    /** An init step failed; code 2 is the app's setup, 3 the writer setup. */
    public void reportError(long startTime, int code, String stackTrace) {
        JsonObject json = new JsonObject();
        json.addProperty("is_success", false);
        json.addProperty("start_time", startTime);
        json.addProperty("error_code", code);
        json.addProperty("error_msg", stackTrace);
        reportEvent("obiwan_sdk_init", json);
    }

    /**
     * Task errors go under "obiwan_task_error", the same key that recordError uses, but with the
     * task id and code added.
     */
    public void reportError(String taskId, int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("task_id", taskId);
        json.addProperty("error_code", code);
        json.addProperty("error_msg", message);
        reportEvent("obiwan_task_error", json);
    }

    public void reportUploadFailure(String taskId, int code, String message) {
        // If the task is known, its record keeps the latest failure message before the error is
        // reported.
        TaskRecord record = getRecord(taskId);
        if (record != null) {
            record.errorMessage = message;
        }
        reportError(taskId, code, message);
    }

    public void recordError(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error_msg", message);
        reportEvent("obiwan_task_error", json);
    }

    /**
     * Builds the five write fields shared by the flush report and the write-error report.
     */
    private static JsonObject writeStat(long averageTime, long sampleCount, long startTime, int pendingCount,
                                        long bufferStartTime) {
        JsonObject json = new JsonObject();
        json.addProperty("average_time", averageTime);
        json.addProperty("sample_count", sampleCount);
        json.addProperty("start_time", startTime);
        json.addProperty("pending_count", pendingCount);
        json.addProperty("buffer_start_time", bufferStartTime);
        return json;
    }
}
