/*
 * Checks each given media item against the media store by its exact file path and returns the
 * paths with no matching row. An item of type 0 is looked up through queryVideos, and any other
 * type through queryImages, with a _data=? selection.
 */
package album.media

import android.database.Cursor
import database.CursorUtils
import album.media.MediaItem
import java.util.ArrayList
import java.util.concurrent.Callable

internal class PathMediaQuery(
    private val repository: MediaRepository,
    private val paths: List<MediaItem>
) : Callable<List<String>> {

    override fun call(): List<String> {
        val missing = ArrayList<String>()
        for (item in paths) {
            val mediaStore = repository.mediaStore
            val path = item.path
            // Type 0 maps to query type 1 and anything else maps to 0, as distributeMedia files
            // type 0 under videos.
            val mediaType = if (item.type == 0) 1 else 0
            val selectionArgs = arrayOf(path)
            var found: MediaItem? = null
            val cursors: Iterable<Cursor>? = when (mediaType) {
                0 -> mediaStore.queryImages(mediaStore.context, mediaType, CursorUtils.projection(), "_data=?", selectionArgs)
                1 -> mediaStore.queryVideos(mediaStore.context, mediaType, CursorUtils.projection(), "_data=?", selectionArgs)
                else -> null
            }
            if (cursors != null) {
                try {
                    // Stops at the first valid cursor whose row parses to a media item.
                    for (cursor in cursors) {
                        if (!CursorUtils.isInvalid(cursor)) {
                            found = mediaStore.parseMedia(cursor, mediaType)
                            if (found != null) {
                                break
                            }
                        }
                    }
                } finally {
                    // Every returned cursor is closed, whether a match was found or not
                    for (cursor in cursors) {
                        CursorUtils.closeQuietly(cursor)
                    }
                }
            }
            // Empty input yields an empty list, and a missing path listed twice is reported twice.
            if (found == null) {
                missing.add(item.path)
            }
        }
        return missing
    }
}
