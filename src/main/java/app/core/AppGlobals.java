package app.core;

import android.app.Application;

import app.core3.AppInfo;

/** Process-wide access to the application for code that has no context of its own. */
public final class AppGlobals {
    private AppGlobals() {
    }

    public static Application getApplication() {
        return AppInfo.getApplication();
    }
}
