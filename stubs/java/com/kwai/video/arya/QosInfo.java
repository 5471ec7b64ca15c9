// Stand-in for the Arya media engine's QoS snapshot (com.kwai.video.arya): frame and byte counters
// of the running push.
package com.kwai.video.arya;

public class QosInfo {
    public long encodedFrames;
    public long uploadedKByte;

    public QosInfo() {
    }

    public QosInfo(long encodedFrames, long uploadedKByte) {
        this.encodedFrames = encodedFrames;
        this.uploadedKByte = uploadedKByte;
    }

    public long getEncodedFrames() {
        return encodedFrames;
    }

    public long getUploadedKByte() {
        return uploadedKByte;
    }

    /** The ingest node the push goes to; none without a real engine. */
    public String getIdc() {
        return null;
    }

    /** Real-time uploads in flight. */
    public int getRtUploadNum() {
        return 0;
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
