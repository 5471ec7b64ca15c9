package app.crash.monitor

import java.io.File
import java.io.FileFilter

/** Accepts the saved report folders: folders that hold a "message" file. */
class CrashFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isDirectory && File(file, "message").isFile

    companion object {
        @JvmField
        val INSTANCE = CrashFileFilter()
    }
}
