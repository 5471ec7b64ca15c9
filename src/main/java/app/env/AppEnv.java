package app.env;

/**
 * Build environment of the process, filled by KSApp.attachBaseContext: the environment name
 * ("huidu", "perf", "preonline", ...), its numeric code and the app version code.
 */
public final class AppEnv {
    public static String env = "";
    public static int envCode;
    public static int versionCode;

    private AppEnv() {
    }
}
