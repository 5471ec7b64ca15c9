// Stand-in for Aegon's OkHttp bridge (com.kuaishou.aegon.okhttp): told the Cronet metrics of a
// call when the native stack carried it. On the JVM calls go through plain OkHttp, so it is not
// called.
package com.kuaishou.aegon.okhttp;

import okhttp3.Call;
import talvenix.chrome.net.RequestFinishedInfo;

public interface CronetMetricsListener {
    void onCronetMetrics(Call call, RequestFinishedInfo.Metrics metrics, String connectionDetails);
}
