/*
 * Wraps a reason file as a no-argument function; invoking it passes null and that file to
 * AnrHandler.o.e.
 */
package app.anr2

import com.kwai.performance.stability.crash.monitor.internal.AnrHandler
import java.io.File

class AnrReasonWriter(private val reasonFile: File) : () -> Unit {

    override fun invoke() {
        AnrHandler.o.e(null, reasonFile)
    }
}
