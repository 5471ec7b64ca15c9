// Stand-in for the block monitor SDK's listener (com.kwai.performance.fluency.block.monitor
// .detect): told when a main-thread message starts and stops being sampled and of each block.
package com.kwai.performance.fluency.block.monitor.detect;

public interface OnBlockListener {
    void onStartSampleStackTrace();

    void onStopSampleStackTrace();

    void onBlock(long timeMs, long wallTimeMs, long cpuTimeMs, String stack);
}
