// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon;

public final class AegonLoggerDispatcher {
    private AegonLoggerDispatcher() {
    }

    public static void dispatchLog(AegonLogSink sink, String message) {
        if (sink != null) {
            sink.onLog(message);
        }
    }

    public static void dispatchRequestFinished(AegonLogSink sink, AegonRequestFinishedInfo info) {
        if (sink != null) {
            sink.onRequestFinished(info);
        }
    }
}
