/*
 * Mutable holder of recording settings kept in public fields: output path, length cap in
 * milliseconds, flip, speed, rotation, quality mode and auto-start, none of them checked here.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.RecordingQuality;

public class RecorderOptions {


    /**
     * 录制视频的输出路径
     */
    public String outputPath;

    /**
     * 录制的最大时长，单位ms
     */
    public long maxDurationMs = - 1;


    /**
     * 输出的翻转状态
     */
    public boolean flipped = false;

    /**
     * 录制的速度
     */
    public float playbackSpeed = 1.0f;

    /**
     * 输出的旋转角度
     */
    public int rotationDegrees = 0;

    /**
     * 录制的清晰度模式
     */
    public RecordingQuality recordingMode = RecordingQuality.kDefault;

    /**
     * 构造函数
     * @param outputPath 输出路径
     * @param autoStart 是否自动启动录制
     */
    public RecorderOptions(String outputPath, boolean autoStart) {
        // The path is stored as given, so a null or empty string passes through unchanged.
        this.outputPath = outputPath;
        // Field initializers run before this body wherever they sit in the class, so the autoStart
        // declared below with false is overwritten here by the argument.
        this.autoStart = autoStart;
    }

    /**
     * 是否自动启动录制
     */
    public boolean autoStart = false;
}
