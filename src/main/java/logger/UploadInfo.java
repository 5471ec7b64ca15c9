package logger;

/** What the log server needs to know about one log-file upload. */
public class UploadInfo {
    public String taskId;
    public String description;
    /** Service id sent as "sid". */
    public String serviceName;
    public String token;
    public String userId;
    public String deviceId;
    public String osVersion;
    public String deviceModel;
    public String appVersionName;
    public String extra;
}
