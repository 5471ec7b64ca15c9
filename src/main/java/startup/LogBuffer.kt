package startup

import java.util.Collections

/**
 * Lines logged while a cold start is tracked; kept with the startup event when the start was
 * slow. Logging stops once the buffer is disabled.
 */
object LogBuffer {
    @JvmField
    @Volatile
    var enabled = true

    @JvmField
    val logs: MutableList<String> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun log(tag: String, message: String) {
        if (enabled) {
            logs.add("$tag: $message")
        }
    }
}
