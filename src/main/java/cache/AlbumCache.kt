package cache

import album.media.MediaItem
import android.content.Context
import media.clip.MediaEntry
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * The last full scan of each media type, kept in memory. A reload collects into a new list that
 * replaces the old one only when the reload finishes, so readers never see a half-built scan.
 */
class AlbumCache(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val items = ConcurrentHashMap<Int, List<MediaEntry>>()
    private val building = ConcurrentHashMap<Int, MutableList<MediaEntry>>()

    fun startReload(mediaType: Int) {
        building[mediaType] = ArrayList()
    }

    fun addItem(mediaType: Int, item: MediaItem) {
        val list = building[mediaType] ?: return
        synchronized(list) {
            list.add(MediaEntry(item, item.path?.let { File(it).parent }))
        }
    }

    fun finishReload(mediaType: Int) {
        val list = building.remove(mediaType) ?: return
        items[mediaType] = ArrayList(list)
    }

    /** The cached entries of the type; empty before the first finished scan. */
    fun getItems(mediaType: Int): List<MediaEntry> = items[mediaType] ?: emptyList()
}
