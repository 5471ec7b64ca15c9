/*
 * Sends one media type's album-cache entries to a subscriber. If the repository has not finished
 * loading, it sets pendingEmit and leaves the stream open, and MediaReloadSubscriber later pushes
 * the fresh cache and completes it.
 */
package album.media

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import media.clip.MediaEntry
import util.list.ListHolder
import java.util.ArrayList

internal class CachedMediaSubscriber(private val repository: MediaRepository, private val mediaType: Int) :
    ObservableOnSubscribe<ListHolder<MediaEntry>> {

    override fun subscribe(emitter: ObservableEmitter<ListHolder<MediaEntry>>) {
        // Kept on the repository so the reload can reach this stream when it finishes.
        repository.listEmitter = emitter
        if (!repository.loaded) {
            repository.pendingEmit = true
            val cached = repository.getCachedMedia(mediaType)
            val holder = ListHolder(ArrayList(cached))
            emitter.onNext(holder)
            return
        }
        val cached = repository.getCachedMedia(mediaType)
        val holder = ListHolder(ArrayList(cached))
        emitter.onNext(holder)
        emitter.onComplete()
        repository.listEmitter = null
    }
}
