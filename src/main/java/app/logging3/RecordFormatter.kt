/*
 * Formats a record as its raw message, with no parameter substitution, followed by a newline and
 * the throwable's stack trace when one is attached.
 */
package app.logging3

import java.io.PrintWriter
import java.io.StringWriter
import java.util.logging.Formatter
import java.util.logging.LogRecord

class RecordFormatter : Formatter() {
    override fun format(r: LogRecord): String? {
        val thrown = r.thrown
        if (thrown != null) {
            val sw = StringWriter()
            val pw = PrintWriter(sw, false)
            sw.write(r.message)
            sw.write("\n")
            thrown.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }
        return r.getMessage()
    }
}
