package appinit

import app.album.CrashReporter2
import android.content.Context
import com.kwai.oversea.utility.util.a_2

class ErrorLogger : CrashReporter2 {
    override fun logError(tag: String?, message: String?, cause: Throwable?) {
        TODO("Not yet implemented")
    }

    /**
     * Exceptions and crashes both go through a_2.b, so they are recorded the same way.
     */
    override fun logException(throwable: Throwable) {
        a_2.b(throwable)
    }

    override fun reportCrash(throwable: Throwable, context: Context) {
        a_2.b(throwable)
    }
}
