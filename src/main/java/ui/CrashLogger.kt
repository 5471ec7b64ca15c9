/*
 * Logs each received error under the "@crash" tag; the cast throws for non-Throwable values.
 */
package ui

import com.velbeno.utility.AppConstants
import io.reactivex.functions.Consumer

class CrashLogger<T> : Consumer<Any> {
    override fun accept(e: Any?) {
        AppConstants.logError("@crash", e as Throwable)
    }

    companion object {
        val instance = CrashLogger<Any>()
    }
}
