/*
 * Describes tasks to run and a retry configuration; each nested class is Serializable, so the
 * whole tree can be serialized. Field initializers act as defaults when a key is absent from the
 * JSON.
 */
package app.taskconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Task settings bound from JSON by the SerializedName keys, not by the Java field names.
 */
public class TaskSettings implements Serializable {
    @SerializedName("action")
    public TaskAction action;
    @SerializedName("config")
    public RetryConfig config;

    public static class TaskAction implements Serializable {
        @SerializedName("tasks")
        public List<TaskItem> taskList = Collections.emptyList();
    }

    public static class TaskItem implements Serializable {
        @SerializedName("taskId")
        public String taskId;
        @SerializedName("extraInfo")
        public String extraInfo;
    }

    public static class RetryConfig implements Serializable {
        @SerializedName("retryCount")
        public int retryCount = 3;

        @SerializedName("retryDelay")
        public int retryDelay = 10;

        @SerializedName("timeout")
        public int timeout = 500;

        @SerializedName("checkInterval")
        public int checkInterval = 30;

        @SerializedName("max_upload_file_size")
        public int maxUploadFileSize = 50;

    }
}
