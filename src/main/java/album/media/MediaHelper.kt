package album.media

import media.ClipFolder
import java.io.File
import java.util.LinkedHashMap

/** Groups scanned media into the folders shown in the album's folder list. */
class MediaHelper {
    /** One folder per parent directory, in the order first seen, with its first item as cover. */
    fun folders(items: List<MediaItem>): List<ClipFolder> {
        val folders = LinkedHashMap<String, ClipFolder>()
        for (item in items) {
            val path = item.path ?: continue
            val dir = File(path).parentFile ?: continue
            val folder = folders.getOrPut(dir.absolutePath) {
                ClipFolder(dir.name, dir.absolutePath, 0, path)
            }
            folder.count++
        }
        return ArrayList(folders.values)
    }
}
