/*
 * Rebuilds the repository's in-memory media lists and album cache for one media type from a full
 * media-store scan. It first clears the three lists and the paging offsets. It then copies
 * matching items into the lists in batches that grow in size, emitting false after each batch and
 * true at the end. Afterwards it sets loaded. If CachedMediaSubscriber left a list stream pending,
 * it sends that stream the fresh cache and completes it.
 */
package album.media

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import album.media.MediaItem
import util.list.ListHolder
import java.io.File
import java.util.ArrayList

internal class MediaReloadSubscriber(
    private val repository: MediaRepository,
    private val initialInterval: Int,
    private val mediaType: Int,
    private val albumPath: String?,
    private val intervalRatio: Int,
    private val skipQuery: Boolean
) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // Lists and offsets are reset together, so pageMedia restarts from index zero.
        repository.allItems.clear()
        repository.imageItems.clear()
        repository.videoItems.clear()
        repository.resetOffsets()
        var interval = initialInterval
        repository.albumCache.startReload(mediaType)
        val callback: (MutableList<MediaItem>, MediaItem) -> Unit = { mediaList, media ->
            repository.loaded = false
            repository.albumCache.addItem(mediaType, media)
            val pathMatches = if (albumPath == null || albumPath.isEmpty()) {
                true
            } else if (!media.path.startsWith(albumPath)) {
                false
            } else {
                val parentDir = File(media.path).parent
                albumPath.startsWith(parentDir)
            }
            if (!pathMatches) {
                mediaList.removeAt(mediaList.size - 1)
            } else if (mediaList.size % interval == 0) {
                MediaRepository.distributeMedia(repository, mediaList)
                emitter.onNext(false)
                mediaList.clear()
                interval *= intervalRatio
            }
        }
        val results = if (skipQuery) {
            repository.helperLazy.value
            ArrayList<MediaItem>()
        } else {
            repository.mediaStore.queryPaged(mediaType, Integer.MAX_VALUE, callback)
        }
        if (results.size > 0) {
            MediaRepository.distributeMedia(repository, results)
        }
        repository.albumCache.finishReload(mediaType)
        emitter.onNext(true)
        // loaded is set before pendingEmit is checked, which pairs with the check
        // CachedMediaSubscriber makes when it subscribes.
        repository.loaded = true
        // Both the emitter and the flag are cleared, so the pending stream is completed only once.
        if (repository.pendingEmit) {
            val emitterRef = repository.listEmitter
            if (emitterRef != null) {
                val cached = repository.getCachedMedia(mediaType)
                emitterRef.onNext(ListHolder(ArrayList(cached)))
                emitterRef.onComplete()
                repository.listEmitter = null
                repository.pendingEmit = false
            }
        }
    }
}
