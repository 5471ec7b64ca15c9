package com.velbeno.gifshow.image;

import app.core2.AppLog;

/** Settings of the image pipeline, filled in by the image init module. */
public class ImageConfig {
    /** Receives image-pipeline log events; implementations route them to the app's log. */
    public interface LogCallback {
    }

    /** Receives webp decode and animation settings. */
    public interface Listener {
    }

    public boolean lowMemory;
    public boolean lowMemoryDevice;
    public boolean decodeRgb565;
    public boolean customWebpDecode;
    public boolean animWebpEnabled;
    public boolean profilerEnabled;
    /** Which KPG decoder to use. */
    public int kpgDecoderType;
    public LogCallback logCallback;
    public AppLog.LogDelegate logDelegate;
    public Listener exitAnimation;
    /** Reports image init failures when set. */
    public Object errorReporter;
}
