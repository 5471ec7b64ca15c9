package app.ui.activity;

import android.os.Handler;
import android.os.Looper;

import annotation.NonNull;

public final class ThreadUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @NonNull
    public static CharSequence getTextById(int start) {
        return AppContextHolder.getContext().getResources().getText(start);
    }

    public static boolean isMainThread() {
        // myLooper is null on threads without a looper, and such threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
