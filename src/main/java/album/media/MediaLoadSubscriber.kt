/*
 * Streams media of one type from the media store to a subscriber in batches that grow in size. The
 * stream opens with an empty LOADING list and ends with an empty SUCCESS list. Items outside
 * albumPath are dropped as they arrive. When limit is Int.MAX_VALUE, the scan also rebuilds the
 * album cache for that type and calls finishReload only after the stream has completed.
 */
package album.media

import app.live.loadstate.LoadStatus
import app.live.loadstate.StatefulList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import album.media.MediaItem
import util.list.ListHolder
import java.io.File
import java.util.ArrayList

internal class MediaLoadSubscriber(
    private val repository: MediaRepository,
    private val mediaType: Int,
    private val limit: Int,
    private val initialInterval: Int,
    private val intervalRatio: Int,
    private val albumPath: String?,
    private val skipQuery: Boolean
) : ObservableOnSubscribe<ListHolder<MediaItem>> {

    override fun subscribe(emitter: ObservableEmitter<ListHolder<MediaItem>>) {
        val fullScan = limit == Int.MAX_VALUE
        var interval = initialInterval
        if (fullScan) {
            repository.albumCache.startReload(mediaType)
        }
        emitter.onNext(StatefulList(ArrayList<MediaItem>(), LoadStatus.LOADING))
        val callback: (MutableList<MediaItem>, MediaItem) -> Unit = { mediaList, media ->
            if (fullScan) {
                repository.albumCache.addItem(mediaType, media)
            }
            val pathMatches = if (albumPath == null || albumPath.isEmpty()) {
                true
            } else if (media.path.startsWith(albumPath)) {
                val parentDir = File(media.path).parent
                albumPath.startsWith(parentDir)
            } else {
                false
            }
            if (!pathMatches) {
                // This drops the last element, so it relies on queryPaged having appended media
                // before calling back.
                mediaList.removeAt(mediaList.size - 1)
            } else if (mediaList.size % interval == 0) {
                if (emitter != null) {
                    emitter.onNext(ListHolder(ArrayList(mediaList)))
                }
                mediaList.clear()
                interval *= intervalRatio
            }
        }
        val results = if (skipQuery) {
            // This builds the lazy helper, queries nothing and leaves only the LOADING and SUCCESS
            // markers.
            repository.helperLazy.value
            ArrayList<MediaItem>()
        } else {
            repository.mediaStore.queryPaged(mediaType, limit, callback)
        }
        if (results.size > 0) {
            emitter.onNext(ListHolder(ArrayList(results)))
        }
        emitter.onNext(StatefulList(ArrayList<MediaItem>(), LoadStatus.SUCCESS))
        emitter.onComplete()
        // This is not reached if the query throws.
        if (fullScan) {
            repository.albumCache.finishReload(mediaType)
        }
    }
}
