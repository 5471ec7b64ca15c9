package app.obiwan;

import android.os.SystemClock;

import com.google.gson.JsonObject;

/** Timings and outcome of one log-upload task, reported as obiwan task stats. */
public class TaskRecord {
    public final String taskId;
    /** elapsedRealtime when the task was first seen. */
    public final long startTime = SystemClock.elapsedRealtime();
    /** From start to the end of the server permission check. */
    public long durationMs;
    public long checkpointMs;
    public long zipEndMs;
    public long zipCostMs;
    public long uploadTime;
    public long uploadCostMs;
    public long costTime;
    public long endTime;
    public String uploadToken;
    public int retryTimes;
    public String fileName;
    public boolean uploading;
    /** 0 while running; otherwise the outcome group of the error code. */
    public int status;
    public String errorMessage;

    public TaskRecord(String taskId) {
        this.taskId = taskId;
    }

    public JsonObject toReport() {
        JsonObject json = new JsonObject();
        json.addProperty("task_id", taskId);
        json.addProperty("check_cost_ms", durationMs);
        json.addProperty("zip_cost_ms", zipCostMs);
        json.addProperty("upload_cost_ms", uploadCostMs);
        json.addProperty("total_cost_ms", costTime);
        json.addProperty("retry_times", retryTimes);
        json.addProperty("file_name", fileName);
        json.addProperty("upload_token", uploadToken);
        json.addProperty("status", status);
        json.addProperty("error_msg", errorMessage);
        return json;
    }
}
