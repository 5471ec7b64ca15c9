package app.storage2

import android.annotation.SuppressLint
import java.io.File

@Suppress("DEPRECATION")
@SuppressLint("SdCardPath")
object StoragePaths {
    /**
     * There is no default, so this stays null until initDirs assigns it.
     */
    var rootDir: File? = null
    /**
     * These defaults hold until initDirs replaces them, and code that reads them earlier gets
     * these paths.
     */
    var liveDir = File("/mnt/sdcard/example_liveapp")
    var liveDataDir = File("/mnt/sdcard/example_liveapp")
    var videoContextDir = File("/mnt/sdcard/example_liveapp/.video_context")
    var vfDir = File("/mnt/sdcard/example_liveapp/.vf")
    var advStickerDir = File("/mnt/sdcard/example-video/.advedit/.adv_sticker")
    var advPencilTmpDir = File("/mnt/sdcard/example-video/.advedit/.adv_pencil_tmp")
    var advTextTmpDir = File("/mnt/sdcard/example-video/.advedit/.adv_text_tmp")
    var advEditDir = File("/mnt/sdcard/example-video/.advedit")
    var mixedResourceDir = File("/mnt/sdcard/example-video/.mixed_resource")
    var musicEffectDir = File("/mnt/sdcard/example-video/.advedit/.music_effect_resource")
    var tmpDir = File("/mnt/sdcard/example_liveapp/.files")
    var cacheDir = File("/mnt/sdcard/example_liveapp/.cache")
    var awesomeCacheDir = File("/mnt/sdcard/example-video/.awesome_cache")
    var videoCacheDir = File("/mnt/sdcard/example-video/.video_cache")
}
