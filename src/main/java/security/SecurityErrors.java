package security;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Errors met while setting up the security library, kept for later reporting. */
public final class SecurityErrors {
    public static final List<Exception> errors = new CopyOnWriteArrayList<>();

    private SecurityErrors() {
    }

    public static void report(Exception e) {
        errors.add(e);
        Log.e("SecurityErrors", "security init failed", e);
    }
}
