/*
 * Turns a string whose leading segment names a storage root into a File under that root: the
 * filesystem root, the app files or cache directory, external storage, or the first external files
 * or cache directory. Any other string is taken as a plain path.
 */
package app.file

import android.os.Environment
import app.thread.AppContext
import java.io.File
import java.io.IOException

object FilePathResolver {
    /** Maps a path with a FileProvider-style root prefix to its canonical file. */
    @Throws(IOException::class)
    fun resolveFile(path: String): File? {
        val file: File?
        if (path.startsWith("root-path")) {
            file = File(File("/"), path.replace("root-path/", ""))
        } else if (path.startsWith("files-path")) {
            file = File(AppContext.getApplication().filesDir, path.replace("files-path/", ""))
        } else if (path.startsWith("cache-path")) {
            file = File(AppContext.getApplication().cacheDir, path.replace("cache-path/", ""))
        } else if (path.startsWith("external-path")) {
            file = File(
                    Environment.getExternalStorageDirectory(),
                    path.replace("external-path/", "")
            )
        } else if (path.startsWith("external-files-path")) {
            // Only the first external directory is used; when the array is empty the method
            // returns null.
            val externalFilesDirs = AppContext.getApplication().getExternalFilesDirs(null)
            file = if (externalFilesDirs.isNotEmpty()) {
                File(
                        externalFilesDirs[0],
                        path.replace("external-files-path/", "")
                )
            } else {
                null
            }
        } else if (path.startsWith("external-cache-path")) {
            val externalCacheDirs = AppContext.getApplication().externalCacheDirs
            file = if (externalCacheDirs.isNotEmpty()) {
                File(
                        externalCacheDirs[0],
                        path.replace("external-cache-path/", "")
                )
            } else {
                null
            }
        } else {
            file = File(path)
        }
        // Canonicalizing resolves links and dot segments and may throw IOException; for example,
        // files-path/a/../b yields filesDir/b.
        return file?.canonicalFile
    }
}
