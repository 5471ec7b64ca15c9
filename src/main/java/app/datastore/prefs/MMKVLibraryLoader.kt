package app.datastore.prefs

import app.util5.NativeLibLoader
import com.tencent.mmkv.MMKV

/**
 * Loads native libraries for MMKV using the app's native loader.
 */
object MMKVLibraryLoader : MMKV.LibLoader {
    /**
     * Lets MMKV load its native libraries through NativeLibLoader.
     */
    override fun loadLibrary(libName: String) {
        NativeLibLoader.loadLibrary(libName)
    }
}
