package album.media

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.velbeno.gifshow.album.AlbumOptions
import database.CursorUtils
import java.io.File
import java.util.ArrayList

/**
 * Reads images and videos from the device's media store, newest first. Query type 0 reads images,
 * 1 videos and any other value both.
 */
class MediaStoreQuery(@JvmField val context: Context, private val options: AlbumOptions) {

    private val sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"

    fun queryImages(
        context: Context, mediaType: Int, projection: Array<String>, selection: String?, selectionArgs: Array<String>?
    ): List<Cursor> {
        // The images table has no duration column before Android 10; asking for it would fail.
        val imageProjection = projection.filter { it != "duration" }.toTypedArray()
        return listOfNotNull(query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, selection, selectionArgs))
    }

    fun queryVideos(
        context: Context, mediaType: Int, projection: Array<String>, selection: String?, selectionArgs: Array<String>?
    ): List<Cursor> = listOfNotNull(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs))

    private fun query(
        context: Context, uri: Uri, projection: Array<String>, selection: String?, selectionArgs: Array<String>?
    ): Cursor? = try {
        context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
    } catch (e: SecurityException) {
        // No storage permission yet: nothing can be listed.
        null
    }

    /** The item of the cursor's current row; null when the row has no usable file. */
    fun parseMedia(cursor: Cursor, mediaType: Int): MediaItem? {
        if (cursor.isBeforeFirst && !cursor.moveToFirst()) {
            return null
        }
        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) ?: return null
        if (path.isEmpty()) {
            return null
        }
        val isVideo = mediaType == 1
        val item = MediaItem(
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
            path,
            if (isVideo) MediaItem.TYPE_VIDEO else MediaItem.TYPE_IMAGE,
            if (isVideo) cursor.getLong(cursor.getColumnIndexOrThrow("duration")) else 0L
        )
        item.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
        item.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))
        item.modified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000L
        return item
    }

    /**
     * Reads up to limit items, newest first. Each item is appended to the running batch and then
     * handed to onItem with the batch; onItem may drop it or flush the batch. What is left in
     * the batch at the end is returned.
     */
    fun queryPaged(
        mediaType: Int, limit: Int, onItem: (MutableList<MediaItem>, MediaItem) -> Unit
    ): MutableList<MediaItem> {
        val projection = CursorUtils.projection()
        val images = if (mediaType != 1) queryImages(context, 0, projection, null, null).firstOrNull() else null
        val videos = if (mediaType != 0) queryVideos(context, 1, projection, null, null).firstOrNull() else null
        val batch = ArrayList<MediaItem>()
        try {
            var image = next(images, 0)
            var video = next(videos, 1)
            var count = 0
            while (count < limit && (image != null || video != null)) {
                val takeImage = video == null || (image != null && image.modified >= video.modified)
                val item: MediaItem = if (takeImage) image!! else video!!
                if (takeImage) image = next(images, 0) else video = next(videos, 1)
                if (!accept(item)) {
                    continue
                }
                batch.add(item)
                count++
                onItem(batch, item)
            }
        } finally {
            CursorUtils.closeQuietly(images)
            CursorUtils.closeQuietly(videos)
        }
        return batch
    }

    private fun next(cursor: Cursor?, mediaType: Int): MediaItem? {
        if (cursor == null) {
            return null
        }
        while (cursor.moveToNext()) {
            val item = parseMedia(cursor, mediaType)
            if (item != null) {
                return item
            }
        }
        return null
    }

    /** Skips missing files and, with limits on, videos outside the allowed length. */
    private fun accept(item: MediaItem): Boolean {
        if (!File(item.path).exists()) {
            return false
        }
        if (item.isVideo() && options.limitEnabled) {
            if (item.duration !in options.minDuration..options.maxDuration) return false
        }
        return options.itemFilter.isVisible(item)
    }
}
