package startup

import app.callback.NullableProvider
import java.io.File

/**
 * Files the startup monitor writes its last cold start into, under its own monitor directory.
 */
object StartupFiles {
    @JvmField
    var rootDir: NullableProvider<String, File>? = null

    @JvmField
    val eventFile: Lazy<File> = lazy { File(rootDir!!.invoke("startup"), "startup_event.json") }

    @JvmField
    val timeCostFile: Lazy<File> = lazy { File(rootDir!!.invoke("startup"), "startup_time_cost.json") }
}
