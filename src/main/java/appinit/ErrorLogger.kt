package appinit

import android.content.Context
import android.util.Log
import app.album.CrashReporter2
import com.velbeno.utility.AppConstants

/** The album's crash handler: errors are logged and handed to the app's exception reporting. */
class ErrorLogger : CrashReporter2 {
    override fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
        AppConstants.reportException(throwable)
    }

    /**
     * Exceptions and crashes are recorded the same way.
     */
    override fun logException(throwable: Throwable) {
        AppConstants.reportException(throwable)
    }

    override fun reportCrash(throwable: Throwable, context: Context) {
        AppConstants.reportException(throwable)
    }
}
