/*
 * Supplies the preference module with the app context, Gson, the "gifshow-video" preference name,
 * a build type, string encryption and native library loading. It also provides a lazily built
 * SharedPreferences and the location of the shared_prefs directory.
 */
package app.datastore.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import com.google.gson.Gson
import com.kwai.oversea.utility.util.GsonUtils
import com.velbeno.gifshow.util.CPU
import com.velbeno.utility.DeviceUtils
import app.core3.AppInfo
import app.util5.NativeLibLoader
import app.util5.StringUtils
import java.io.File
import prefstore.AppEnvironment

/**
 * EnvironmentProvider for the preference module.
 */
class PreferenceContext(
    private val context: Context,
    private val hooks: EnvironmentHooks
) : AppEnvironment.PreferenceEnvironment {

    override fun getContext(): Context = context

    override fun sharedPreferences(): SharedPreferences = mSP

    /**
     * Below Android N, or if dataDir is null, falls back to data/<package> under the system data
     * directory. If that doesn't exist, root stays null and the result is a relative
     * "shared_prefs" path.
     */
    override fun prefsDir(): File {
        var root: File? = null
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
            root = context.dataDir
        }
        if (root == null) {
            val dataDir = File(Environment.getDataDirectory().path + "/data/" + context.getPackageName())
            if (dataDir.exists()) {
                root = dataDir
            }
        }
        return File(root, "shared_prefs")
    }

    override fun gson(): Gson = GsonUtils.getGson()

    override fun prefName(): String = "gifshow-video"

    override fun buildType(): String = AppInfo.buildType

    /**
     * Null or empty input returns "" without encrypting; otherwise the UTF-8 bytes go to
     * CPU.encrypt together with the current SDK level.
     */
    override fun encrypt(plain: String?): String? {
        return if (!StringUtils.isEmpty(plain)) {
            CPU.encrypt(AppInfo.getApplication(), plain!!.toByteArray(Charsets.UTF_8), Build.VERSION.SDK_INT)
        } else {
            ""
        }
    }

    override fun loadLibrary(libName: String?) {
        if (libName != null) {
            NativeLibLoader.loadLibrary(libName)
        }
    }

    /**
     * Built on the first sharedPreferences() call. Kotlin's default lazy is synchronized, so
     * concurrent first calls share one instance.
     */
    private val mSP: SharedPreferences by lazy {
        DelegatingSharedPreferences()
    }
}
