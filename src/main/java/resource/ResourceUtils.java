package resource;

import app.core3.AppInfo;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** A string resource of the app, read through the application context. */
    public static String getString(int resId) {
        return AppInfo.getApplication().getString(resId);
    }
}
