// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon;

public interface AegonLogSink {
    void onLog(String message);

    void onRequestFinished(AegonRequestFinishedInfo info);
}
