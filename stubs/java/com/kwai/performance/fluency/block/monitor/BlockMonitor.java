// Stand-in for the maker's block monitor SDK (com.kwai.performance.fluency.block.monitor): feeds
// the main looper's message log ("> Dispatching" / "< Finished" lines) to the app's looper
// monitors (ThreadMonitors) with the app's BlockMonitorSampler among them, and logs each block it
// reports as a "block" event through the monitors' shared event logger.
package com.kwai.performance.fluency.block.monitor;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.JsonObject;
import com.kwai.performance.fluency.block.monitor.detect.OnBlockListener;

import app.thread.AppContext;
import app.thread.ThreadMonitors;
import app.thread.TimingCallback;
import perf.blockdetect.BlockMonitorSampler;

public final class BlockMonitor {
    public static volatile BlockMonitorSampler sampler;

    private BlockMonitor() {
    }

    /** Starts block detection on the main thread (once); a message running over thresholdMs is a block. */
    public static synchronized void start(long thresholdMs) {
        if (sampler != null) {
            return;
        }
        sampler = new BlockMonitorSampler(new OnBlockListener() {
            @Override
            public void onStartSampleStackTrace() {
            }

            @Override
            public void onStopSampleStackTrace() {
            }

            @Override
            public void onBlock(long timeMs, long wallTimeMs, long cpuTimeMs, String stack) {
                JsonObject event = new JsonObject();
                event.addProperty("time", timeMs);
                event.addProperty("wallTime", wallTimeMs);
                event.addProperty("cpuTime", cpuTimeMs);
                event.addProperty("stack", stack);
                if (AppContext.isInitialized()) {
                    AppContext.instance.getConfig().eventLogger.logEvent("block", event.toString(), false);
                } else {
                    Log.w("BlockMonitor", event.toString());
                }
            }
        }, thresholdMs);
        sampler.setStarted(true);
        ThreadMonitors.monitors.put("BLOCK", sampler);
        Looper.getMainLooper().setMessageLogging(line -> {
            long threadTime = SystemClock.currentThreadTimeMillis();
            for (TimingCallback monitor : ThreadMonitors.monitors.values()) {
                monitor.report(SystemClock.uptimeMillis(), threadTime, threadTime, line);
            }
        });
    }
}
