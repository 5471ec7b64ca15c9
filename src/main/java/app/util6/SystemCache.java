package app.util6;

/**
 * System properties read once and kept for the process; null means not read yet.
 */
public final class SystemCache {

    public static volatile String boardPlatform;
    public static volatile String vendorFingerprint;

    private SystemCache() {
    }
}
