/*
 * Callbacks fired as video recording and capture preview start and stop, plus one that hands over
 * a capture stats message.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageStats;

public interface RecordingStatesListener {

    boolean onStartRecordingVideo();

    void onStopRecordingVideo();

    boolean onStartCapturePreview();

    void onStopCapturePreview();

    void updateCaptureImageStats(CaptureImageStats captureImageStats);

}
