package app.taskconfig;

import app.serialization.JsonFieldName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Task settings bound from JSON by the JsonFieldName keys, not by the Java field names.
 */
public class TaskSettings implements Serializable {
    @JsonFieldName("action")
    public TaskAction action;
    @JsonFieldName("config")
    public RetryConfig config;

    public static class TaskAction implements Serializable {
        /**
         * Starts as an empty immutable list, so iterating works without a null check when nothing
         * is assigned.
         */
        @JsonFieldName("tasks")
        public List<TaskItem> taskList = Collections.emptyList();
    }

    public static class TaskItem implements Serializable {
        @JsonFieldName("taskId")
        public String taskId;
        @JsonFieldName("extraInfo")
        public String extraInfo;
    }

    public static class RetryConfig implements Serializable {
        @JsonFieldName("retryCount")
        public int retryCount = 3;

        @JsonFieldName("retryDelay")
        public int retryDelay = 10;

        @JsonFieldName("timeout")
        public int timeout = 500;

        @JsonFieldName("checkInterval")
        public int checkInterval = 30;

        /**
         * This key is snake_case, unlike its siblings; binding needs the exact key text, so keep
         * it as written.
         */
        @JsonFieldName("max_upload_file_size")
        public int maxUploadFileSize = 50;

    }
}
