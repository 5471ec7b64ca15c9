// Stand-in for the maker's utility SDK error helper: shows a failed call's error to the user.
package com.kwai.oversea.utility.util;

import app.core3.AppInfo;
import app.errors.ErrorHandler;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void handle(Throwable throwable) {
        ErrorHandler.showError(AppInfo.application, throwable);
    }
}
