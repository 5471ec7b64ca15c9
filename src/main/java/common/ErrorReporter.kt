/*
 * Logs any throwable at error level under the "Album" tag.
 */
package common

import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Log.e("Album", "album error", throwable)
    }
}
