/*
 * Holds process-wide directory locations as plain mutable static fields. They start as fixed
 * /mnt/sdcard paths, which stay in use until StorageDirs.initDirs assigns resolved ones.
 */
package app.storage2

import android.annotation.SuppressLint
import java.io.File

@Suppress("DEPRECATION")
@SuppressLint("SdCardPath")
object StoragePaths {
    /**
     * The only nullable entry, null until initDirs runs; getWritableDir falls back to
     * File(rootDir, childModule).
     */
    @JvmField var rootDir: File? = null
    @JvmField var liveDir = File("/mnt/sdcard/example_liveapp")
    @JvmField var liveDataDir = File("/mnt/sdcard/example_liveapp")
    @JvmField var videoContextDir = File("/mnt/sdcard/example_liveapp/.video_context")
    @JvmField var vfDir = File("/mnt/sdcard/example_liveapp/.vf")
    /**
     * These adv* defaults sit under advEditDir's default path, but initDirs rebuilds all three
     * from the resolved advEditDir.
     */
    @JvmField var advStickerDir = File("/mnt/sdcard/example-video/.advedit/.adv_sticker")
    @JvmField var advPencilTmpDir = File("/mnt/sdcard/example-video/.advedit/.adv_pencil_tmp")
    @JvmField var advTextTmpDir = File("/mnt/sdcard/example-video/.advedit/.adv_text_tmp")
    @JvmField var advEditDir = File("/mnt/sdcard/example-video/.advedit")
    @JvmField var mixedResourceDir = File("/mnt/sdcard/example-video/.mixed_resource")
    @JvmField var musicEffectDir = File("/mnt/sdcard/example-video/.advedit/.music_effect_resource")
    @JvmField var tmpDir = File("/mnt/sdcard/example_liveapp/.files")
    @JvmField var cacheDir = File("/mnt/sdcard/example_liveapp/.cache")
    @JvmField var awesomeCacheDir = File("/mnt/sdcard/example-video/.awesome_cache")
    @JvmField var videoCacheDir = File("/mnt/sdcard/example-video/.video_cache")
}
