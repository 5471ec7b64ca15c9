/*
 * Works out where the app stores files and publishes the results into StoragePaths. initDirs
 * should run first: it sets storagePermitted and the StoragePaths.liveDir and rootDir that
 * listFiles and getWritableDir read. getWritableDir picks the first candidate from listFiles that
 * is, or can be made, a directory. The cache getters keep their result in fields behind
 * double-checked locking.
 */
package app.storage2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import app.core3.AppInfo
import singleton.Singleton
import app.io.FileUtils
import app.evmero.config.ValueProvider
import androidx.core.content.PermissionChecker
import app.util5.DebugFlags
import com.dalrario.oversea.framework.datastore.file.FileManager
import java.io.File

/**
 * 外部存储可用性判断：
 * 1. 存在外部存储目录
 * 2. 有写sdcard权限
 */
object StorageDirs : app.contract.CacheDirProvider {
    /**
     * Set to true only by initDirs and never cleared here. It gates the live candidate in
     * listFiles and the built-in data dir in initDirs.
     */
    @JvmField var storagePermitted = false
    @JvmField var internalCacheDir: File? = null
    @JvmField var externalCacheDir: File? = null
    @JvmField var cacheDirPath: String? = null
    @JvmField val dirListCache: MutableMap<String, List<File>> = LinkedHashMap()
    @JvmField val fileListCache: MutableMap<String, List<File>> = LinkedHashMap()

    fun listFiles(childModule: String?, useLiveDir: Boolean): MutableList<File> {
        val fileDirs = mutableListOf<File>()

        val fileManager = Singleton.get(FileManager::class.java)
        fileManager.ensureConfig()
        // The storage dir is created after ensureConfig and before its child dir is made.
        // Keep this order.
        val storageDir = storageRoot(fileManager)
        fileDirs.add(
            fileManager.getOrCreateDir(fileManager.storageDirs, storageDir, childModule)
        )
        // the live partner directory is preferred when external storage may be written
        if (useLiveDir && storagePermitted) {
            val rootDir = StoragePaths.liveDir
            val liveDir = File(rootDir, "example_liveapp")
            // Inserted at index 0 so getWritableDir tries it first. With liveDir at .../files, the
            // path is .../files/example_liveapp/<childModule>.
            fileDirs.add(0, File(liveDir, childModule))
        }
        return fileDirs
    }

    override fun getCacheDir(context: Context): File? {
        if (internalCacheDir == null) {
            synchronized(this) {
                if (internalCacheDir == null) {
                    // The first caller's context decides the cached dir; later calls return it
                    // whatever context they pass.
                    internalCacheDir = context.cacheDir
                }
            }
        }
        return internalCacheDir
    }

    override fun getExternalCacheDir(context: Context?): File? {
        // Once a dir is found, its path is kept in cacheDirPath and later calls skip to the final
        // return. If both candidates are null the path stays empty, and the next call tries again.
        if (TextUtils.isEmpty(cacheDirPath)) {
            // A null context falls back to DebugFlags.appContext.
            val internalContext = context ?: DebugFlags.appContext
            if (externalCacheDir == null) {
                // Locks on the class object, a different monitor from the one getCacheDir uses.
                synchronized(StorageDirs::class.java) {
                    if (externalCacheDir == null) {
                        val cache = "${Environment.getExternalStorageDirectory()}/Android/data/${AppInfo.userId}/cache"
                        val dir = File(cache)
                        // The fixed path under Android/data/<AppInfo.userId>/cache is used only if
                        // it already exists as a writable directory; it is not created here.
                        externalCacheDir = if (dir.exists() && dir.isDirectory && dir.canWrite()) dir else internalContext.externalCacheDir
                    }
                }
            }
            externalCacheDir?.let { cacheDirPath = it.absolutePath }
            return externalCacheDir
        }
        return if (TextUtils.isEmpty(cacheDirPath)) null else File(cacheDirPath!!)
    }

    override fun getWritableDir(childModule: String?, useLiveDir: Boolean): File {
        // Takes the first candidate that already is, or can be turned into, a directory. If none
        // works, it returns File(StoragePaths.rootDir, childModule) without creating or checking
        // it.
        return listFiles(childModule, useLiveDir).find {
            if (it != null) {
                if (!it.exists() || !it.isDirectory) {
                    try {
                        // A plain file sitting on the path is removed first so mkdirs can put a
                        // directory there. Any exception counts as failure for this candidate.
                        it.delete()
                        it.mkdirs()
                        if (it.exists() && it.isDirectory) {
                            return@find true
                        }
                    } catch (e: Exception) {
                    }
                    return@find false
                }
                return@find true
            }
            return@find false
        }?: File(StoragePaths.rootDir, childModule)
    }

    @Suppress("deprecation")
    fun getExternalFilesDirPath(type: String?): File {
        try {
            // A null dir is turned into an exception so control falls through to the next attempt.
            var externalFilesDir: File? = DebugFlags.appContext.getExternalFilesDir(type) ?: throw NullPointerException()
            if (FileUtils.isAvailable(externalFilesDir)) {
                return externalFilesDir!!
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            // Rebuilds the same Android/data/<package>/files/<type> path by hand, but only while
            // the storage is mounted.
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val externalStoreageDir = Environment.getExternalStorageDirectory()
                if (externalStoreageDir != null) {
                    val contextExternalFilesDir = "${externalStoreageDir.path}/Android/data/${DebugFlags.appContext.packageName}/files/${type}"
                    val externalFilesDir = File(contextExternalFilesDir)
                    if (FileUtils.isAvailable(externalFilesDir)) {
                        return externalFilesDir
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            // Same path again without the mount check. If it is unavailable, or on any error,
            // internal filesDir/<type> is used.
            val contextExternalFilesDir = "${Environment.getExternalStorageDirectory()}/Android/data/${DebugFlags.appContext.packageName}/files/${type}"
            val file = File(contextExternalFilesDir)
            if (FileUtils.isAvailable(file)) {
                return file
            }
            return File(DebugFlags.appContext.filesDir, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            return File(DebugFlags.appContext.filesDir, type)
        }
    }

    override fun initDirs() {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        // Needs both a mounted volume and a granted write permission; otherwise storagePermitted
        // keeps its earlier value.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState(externalStorageDirectory) && PermissionChecker.checkSelfPermission(
                DebugFlags.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            storagePermitted = true
        }
        // A .magic_emoji entry at the storage root switches live data to the live dir, but only
        // when storage is permitted.
        val buildInDir = storagePermitted && File(externalStorageDirectory, ".magic_emoji").exists()
        // This is the parent of the example_liveapp files dir, e.g.
        // .../Android/data/<package>/files, so listFiles appends example_liveapp itself.
        val liveDir = getExternalFilesDirPath("example_liveapp").parentFile
        StoragePaths.liveDir = liveDir
        val fileManager = Singleton.get(FileManager::class.java)
        fileManager.ensureConfig()
        val rootDir = storageRoot(fileManager)
        StoragePaths.rootDir = rootDir
        // The built-in dir wins over the storage root. If neither applies, liveDataDir keeps its
        // previous value.
        if (buildInDir) {
            StoragePaths.liveDataDir = StoragePaths.liveDir
        } else if (rootDir != null) {
            StoragePaths.liveDataDir = rootDir
        }
        StoragePaths.videoContextDir = Singleton.get(FileManager::class.java).getCacheDir(".video_context")
        StoragePaths.mixedResourceDir = Singleton.get(FileManager::class.java).getCacheDir(".mixed_resource")
        StoragePaths.musicEffectDir = Singleton.get(FileManager::class.java).getCacheDir(".music_effect_resource")
        StoragePaths.vfDir = Singleton.get(FileManager::class.java).getCacheDir(".vf")
        StoragePaths.advEditDir = Singleton.get(FileManager::class.java).getCacheDir(".advedit")


        // advEditDir must be set above first, since these three subdirectories are derived from
        // it. Each is created if missing, and the mkdirs result is not checked.
        StoragePaths.advStickerDir = File(StoragePaths.advEditDir, ".adv_sticker")
        if (!StoragePaths.advStickerDir.exists()) {
            StoragePaths.advStickerDir.mkdirs()
        }
        StoragePaths.advPencilTmpDir = File(StoragePaths.advEditDir, ".adv_pencil_tmp")
        if (!StoragePaths.advPencilTmpDir.exists()) {
            StoragePaths.advPencilTmpDir.mkdirs()
        }
        StoragePaths.advTextTmpDir = File(StoragePaths.advEditDir, ".adv_text_tmp")
        if (!StoragePaths.advTextTmpDir.exists()) {
            StoragePaths.advTextTmpDir.mkdirs()
        }
        StoragePaths.cacheDir = Singleton.get(FileManager::class.java).getFilesDir(".cache")
        // the temp dir is created once, under the manager's lock
        val tmpDirManager = Singleton.get(FileManager::class.java)
        // Once set, tempDir is reused on every later initDirs call.
        if (tmpDirManager.tempDir == null) {
            synchronized(tmpDirManager.tempDirs) {
                if (tmpDirManager.tempDir == null) {
                    tmpDirManager.tempDir = tmpDirManager.getFilesDir(".files")
                }
            }
        }
        StoragePaths.tmpDir = tmpDirManager.tempDir
        StoragePaths.videoCacheDir = Singleton.get(FileManager::class.java).getFilesDir(".video_cache")
        StoragePaths.awesomeCacheDir = Singleton.get(FileManager::class.java).getFilesDir(".awesome_cache")
    }

    /** The file manager's storage root, resolved once under its storageDirs lock. */
    @Suppress("UNCHECKED_CAST")
    private fun storageRoot(fileManager: FileManager): File =
        fileManager.getOrInit(fileManager.storageDirs, fileManager.storageDirHolder,
            CacheDirProvider(fileManager, 0) as ValueProvider<File>)
}
