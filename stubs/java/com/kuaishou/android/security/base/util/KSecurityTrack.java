// Stand-in for the DFP security SDK's tracking hook (com.kuaishou.android.security): holds the
// app-state callback the SDK reads from.
package com.kuaishou.android.security.base.util;

public final class KSecurityTrack {
    public enum LEVEL { VERBOSE, DEBUG, INFO, WARN, ERROR }

    public interface IKSecurityTrackCallback {
        long getAppStartTime();

        long getHomeStartTime();

        int getLaunchSource();

        String getSessionId();

        boolean isAppOnForeground();

        boolean isColdStart();

        void log(LEVEL level, String tag, String message, Throwable throwable);

        void logsdkReport(String key, String value);
    }

    private static volatile IKSecurityTrackCallback delegate;

    private KSecurityTrack() {
    }

    public static void setDelegate(IKSecurityTrackCallback callback) {
        delegate = callback;
    }

    public static IKSecurityTrackCallback getDelegate() {
        return delegate;
    }
}
