/*
 * Contract for reporting a throwable: logged on its own, logged with a tag and message, or
 * reported as a crash tied to a Context.
 */
package app.album

import android.content.Context

interface CrashReporter2 {
    /**
     * 上报异常信息
     */
    fun logException(throwable: Throwable)

    fun reportCrash(throwable: Throwable, context: Context)

    /**
     * 上报异常信息
     */
    fun logError(tag: String, message: String, throwable: Throwable)
}
