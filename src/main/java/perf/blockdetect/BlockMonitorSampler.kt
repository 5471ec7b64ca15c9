/*
 * Timing callback that pairs start and end stack reports to detect blocks. A start report records
 * wall time, thread CPU time and the stack. The matching end report joins both stacks and calls
 * onBlock when the elapsed wall time exceeds blockThresholdMs. stop unregisters the BLOCK monitor
 * and clears the main looper's message logging once no monitors remain.
 */
package perf.blockdetect


import android.os.Looper
import android.os.SystemClock

import app.thread.ThreadMonitors
import app.thread.TimingCallback
import com.kwai.performance.fluency.block.monitor.detect.OnBlockListener

class BlockMonitorSampler(
    val listener: OnBlockListener,
    val blockThresholdMs: Long
) : TimingCallback {
    var inStack = false
    var pendingStack = ""
    var sampleStartTime: Long = 0
    var sampleStartCpuTime: Long = 0
    var started = false
    override fun report(timeMs: Long, cpuMs: Long, timeNs: Long, stackTrace: String) {
        // While started is false, each report only signals the listener to stop sampling.
        if (!started) {
            listener.onStopSampleStackTrace()
            return
        }
        val trace = stackTrace!!
        // Toggling alternates between start and end when the trace has no marker; a leading >
        // forces a start and a leading < forces an end.
        inStack = !inStack
        if (trace[0] == '>') {
            inStack = true
        } else if (trace[0] == '<') {
            inStack = false
        }
        if (inStack) { // >
            sampleStartTime = timeMs
            sampleStartCpuTime = SystemClock.currentThreadTimeMillis()
            pendingStack = trace
            listener.onStartSampleStackTrace()
        } else { // <
            val stack = StringBuilder().append(pendingStack).append('\n').append(trace).toString()
            val wallTime = timeMs - sampleStartTime
            if (wallTime > blockThresholdMs) {
                val cpuTime = SystemClock.currentThreadTimeMillis() - sampleStartCpuTime
                listener.onBlock(timeMs, wallTime, cpuTime, stack)
            }
            listener.onStopSampleStackTrace()
        }
    }

    fun stop() {
        if (started) {
            started = false
            ThreadMonitors.monitors.remove("BLOCK")
            if (ThreadMonitors.monitors.isEmpty()) {
                Looper.getMainLooper().setMessageLogging(null)
            }
        }
    }
}
