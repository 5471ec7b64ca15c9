/*
 * Declares native hooks for dropped, received and published frames, each taking a timestamp, an
 * int type and a long value.
 */
package com.kwai.camerasdk.monitor;

public class FrameMonitor {
    private native void nativeProcessDropFrame(long ts, int type, long params);

    private native void nativeProcessReceiveFrame(long ts, int type, long params);

    private native void nativeProcessPublishFrame(long ts, int type, long params);
}
