/*
 * Static helpers: a handler bound to the main looper, a main-thread check, text lookup through the
 * current context, and a volatile toggle read by toasts.
 */
package app.ui.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class ThreadUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @NonNull
    public static CharSequence getTextById(int resId) {
        // Resolves through the live activity when there is one, otherwise through the application.
        return AppContextHolder.getContext().getResources().getText(resId);
    }

    /** Whether toasts look for the top dialog fragment among child fragments too. */
    public static volatile boolean childFragmentLookupEnabled = true;

    public static boolean isChildFragmentLookupEnabled() {
        return childFragmentLookupEnabled;
    }

    public static boolean isMainThread() {
        // Compares loopers, so a thread without a looper gets null from myLooper and reads as not
        // main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
