package helper;

/**
 * Location for analytics events. This app collects no location, so there is nothing to prepare
 * and the location package carries only the bucket.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static void prepare() {
    }
}
