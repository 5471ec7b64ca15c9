/*
 * Holds the media state that the album subscribers share: per-type item lists, per-type paging
 * offsets, the album cache, and the loaded, pendingEmit and listEmitter handshake. A reload built
 * by createMediaObservable clears the lists and offsets and refills them through distributeMedia
 * on the io scheduler. It delivers progress on the main thread. pageMedia then reads those lists
 * page by page, advancing the offset for the type, so its results depend on a prior reload.
 */
package album.media

import android.content.Context
import cache.AlbumCache
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.repo.ILazyExtractListener
import appinit.SdkConfigHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import media.clip.MediaEntry
import album.media.MediaItem
import util.list.ListHolder
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class MediaRepository(context: Context, options: AlbumOptions) {

    val TAG = "QMediaRepository"
    var context: Context
    var allOffset = 0
    var imageOffset = 0
    var videoOffset = 0
    /**
     * The reload writes this from the io scheduler, and a list subscriber reads it when it
     * subscribes.
     */
    @Volatile
    var loaded = false
    /**
     * Set when a list subscriber arrives before loading has finished. The reload then completes
     * listEmitter and clears both.
     */
    var pendingEmit = false
    var listEmitter: ObservableEmitter<ListHolder<MediaEntry>>? = null
    /**
     * pageSize is the default first batch size for createMediaObservable, and preloadSize is the
     * multiplier applied after each batch.
     */
    @JvmField
    val pageSize = 30
    @JvmField
    val preloadSize = 2
    @JvmField
    val mediaStore: MediaStoreQuery

    init {
        this.context = context
        this.mediaStore = MediaStoreQuery(this.context, options)
        val appContext: Context = this.context.applicationContext
    }
    val albumCache = AlbumCache(this.context)
    val helperLazy = lazy { MediaHelper() }
    /**
     * These copy-on-write lists are appended to by the reload on the io scheduler while pageMedia
     * reads them by index.
     */
    val allItems = CopyOnWriteArrayList<MediaItem>()
    val imageItems = CopyOnWriteArrayList<MediaItem>()
    val videoItems = CopyOnWriteArrayList<MediaItem>()

    companion object {
        /** pageMedia types. */
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_ALL = 2

        // Type 0 items go to allItems and videoItems, and type 1 items go to allItems and
        // imageItems. Any other type is skipped. Items are only appended, and
        // MediaReloadSubscriber clears the lists before its scan.
        fun distributeMedia(repository: MediaRepository, items: List<MediaItem>) {
            for (item in items) {
                when (item.type) {
                    0 -> {
                        repository.allItems.add(item)
                        repository.videoItems.add(item)
                    }
                    1 -> {
                        repository.allItems.add(item)
                        repository.imageItems.add(item)
                    }
                }
            }
            repository.allItems.size
            Thread.currentThread()
        }

        // The Observable emits false after each batch and true at the end. doOnError only logs,
        // and the error still reaches the subscriber.
        fun createMediaObservable(
            repository: MediaRepository,
            mediaType: Int,
            initialInterval: Int = repository.pageSize,
            intervalRatio: Int = repository.preloadSize,
            albumPath: String? = null,
            skipQuery: Boolean = false
        ): Observable<Boolean> {
            return Observable.create<Boolean>(
                MediaReloadSubscriber(
                    repository,
                    initialInterval,
                    mediaType,
                    albumPath,
                    intervalRatio,
                    skipQuery
                )
            )
                .subscribeOn(SdkConfigHolder.current().schedulers.io())
                .observeOn(SdkConfigHolder.current().schedulers.mainThread())
                .doOnError(ScanErrorConsumer(repository))
        }
    }

    var queryPath: String? = null

    /** Those told when a video's lazily extracted cover is ready. */
    class ListenerGroup {
        @JvmField
        val listeners = CopyOnWriteArrayList<ILazyExtractListener>()

        /**
         * This iterates a snapshot of the copy-on-write list, so listeners may be added or removed
         * during notification.
         */
        fun notifyExtracted(mediaId: Long, coverPath: String?) {
            for (listener in listeners) {
                listener.onExtracted(mediaId, coverPath)
            }
        }
    }

    val listenerGroup = ListenerGroup()

    /**
     * Synchronized on the repository. It returns whatever the album cache holds for the type,
     * which may be empty.
     */
    @Synchronized
    fun getCachedMedia(mediaType: Int): List<MediaEntry> {
        var cached = albumCache.getItems(mediaType)
        cached.size
        if (cached.isEmpty()) {
            createMediaObservable(this, mediaType)
            cached = albumCache.getItems(mediaType)
            cached.size
        }
        cached.size
        return cached
    }

    /**
     * Returns up to limit matching items, starting at the stored offset for the type. The offset
     * advances for every item scanned, whether it matches or not, so the next call resumes after
     * them. For example, with offset 0 and limit 2 over five items where indices 0 and 2 match,
     * the call returns those two items and leaves the offset at 3.
     */
    fun pageMedia(mediaType: Int, albumPath: String?, limit: Int): List<MediaItem> {
        val searchPath = albumPath
        queryPath = albumPath
        var sourceList: List<MediaItem>? = null
        var offset = 0
        when (mediaType) {
            TYPE_IMAGE -> {
                sourceList = imageItems
                offset = imageOffset
            }
            TYPE_VIDEO -> {
                sourceList = videoItems
                offset = videoOffset
            }
            TYPE_ALL -> {
                sourceList = allItems
                offset = allOffset
            }
        }
        // A type outside 0 to 2 leaves sourceList null and yields an empty list.
        val result = ArrayList<MediaItem>()
        if (sourceList != null) {
            sourceList.size
            var index = offset
            var count = 0
            val size = sourceList.size
            while (index < size && count < limit) {
                val item = sourceList[index]
                // A null or empty albumPath matches everything. Otherwise an item matches when its
                // parent directory is a prefix of the path, the same rule the subscribers use.
                val matches = if (albumPath == null) true else {
                    if (searchPath != null && !searchPath.isEmpty()) {
                        if (!item.path.startsWith(searchPath)) false
                        else {
                            val parentDir = File(item.path).parent
                            searchPath.startsWith(parentDir)
                        }
                    } else true
                }
                if (matches) {
                    result.add(item)
                    count++
                }
                when (mediaType) {
                    0 -> imageOffset++
                    1 -> videoOffset++
                    2 -> allOffset++
                }
                index++
            }
        }
        result.size
        return result
    }

    fun resetOffsets() {
        allOffset = 0
        imageOffset = 0
        videoOffset = 0
    }
}
