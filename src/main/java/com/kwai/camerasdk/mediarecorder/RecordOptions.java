/*
 * Holds the settings for one recording in public mutable fields; the constructor sets only the
 * output path and the audio flag, so start time, speed, flags, mute and capture mode keep their
 * defaults.
 */
package com.kwai.camerasdk.mediarecorder;

import camera.settings.CaptureMode;

public class RecordOptions {

    public String outputPath;           //输出路径

    public boolean withAudio;           //是否录制音频

    public long startTimeMs = -1;      //默认-1
    public float speedFactor = 1f;      //默认速度为1倍

    public int flags = 0;
    public boolean muted = false;
    public CaptureMode qualityLevel = CaptureMode.kDefault;    //录制模式


    /**
     *
     * @param output 输出路径
     * @param audioRecord 是否录制音频
     */
    public RecordOptions(String output, boolean audioRecord) {
        outputPath = output;
        withAudio = audioRecord;
    }
}
