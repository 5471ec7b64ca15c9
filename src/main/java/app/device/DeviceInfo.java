package app.device;

/**
 * Identifies the kind of device an IDC route applies to; the empty key matches routes for any
 * device.
 */
public class DeviceInfo {
    public final String key;

    public DeviceInfo() {
        this("");
    }

    public DeviceInfo(String key) {
        this.key = key == null ? "" : key;
    }

    public String getKey() {
        return key;
    }
}
