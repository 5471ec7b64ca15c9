// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon;

public final class AegonRequestFinishedInfo {
    public final String url;
    public final int httpCode;
    public final long totalCostMs;

    public AegonRequestFinishedInfo(String url, int httpCode, long totalCostMs) {
        this.url = url;
        this.httpCode = httpCode;
        this.totalCostMs = totalCostMs;
    }
}
