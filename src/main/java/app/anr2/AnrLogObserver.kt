/*
 * Watches /data/anr/ for files closed after writing. Each such file is scanned until a line
 * matches r, and a pid is read from that line. Only when that pid equals q is b called, with the
 * full path and the next value from AnrHandler.o.b.
 */
package app.anr2

import android.os.FileObserver
import eventreport.EventReporter
import com.kwai.performance.stability.crash.monitor.internal.AnrHandler
import java.io.BufferedReader
import java.io.FileReader

class AnrLogObserver : FileObserver("/data/anr/", FileObserver.CLOSE_WRITE) {

    override fun onEvent(event: Int, path: String?) {
        if (path != null) {
            @Suppress("NAME_SHADOWING")
            val path = "/data/anr/$path"
            AnrHandler.o.run {
                var isAnrDetected = false
                try {
                    BufferedReader(FileReader(path)).use {
                        var line = it.readLine()
                        var pid: Int = -1
                        while (line != null) {
                            if (r.matcher(line).matches()) {
                                // Splits on each single whitespace character and takes field 2, so
                                // "a b 42" gives 42. A doubled space yields an empty field and
                                // shifts the index.
                                pid = line.split("\\s".toRegex()).toTypedArray()[2].toInt()
                                break
                            }
                            line = it.readLine()
                        }
                        isAnrDetected = pid == q
                    }
                } catch (e: Exception) {
                    // Read or parse errors are reported and leave isAnrDetected false.
                    EventReporter.report("anr_reason_fail", e.toString())
                }
                if (isAnrDetected){
                    b(path, AnrHandler.o.b.getAndIncrement())
                }

            }
        }
    }

}
