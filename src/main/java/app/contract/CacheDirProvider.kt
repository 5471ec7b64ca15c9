package app.contract

import android.content.Context
import java.io.File

/**
 * The app's storage directories: internal and external cache dirs, a writable dir per module,
 * and the start-up setup of the shared paths.
 */
interface CacheDirProvider {
    fun getCacheDir(context: Context): File?

    fun getExternalCacheDir(context: Context?): File?

    fun getWritableDir(childModule: String?, useLiveDir: Boolean): File

    fun initDirs()
}
