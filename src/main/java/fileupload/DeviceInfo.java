package fileupload;

/** Device strings sent with a log upload, built once per process. */
public final class DeviceInfo {
    public static volatile String osVersion;
    public static volatile String deviceModel;

    private DeviceInfo() {
    }
}
