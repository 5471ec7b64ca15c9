package deviceinfo;

/** Phone identifiers, cached once read. */
public final class PhoneUtils {
    public static volatile String deviceId;

    private PhoneUtils() {
    }
}
