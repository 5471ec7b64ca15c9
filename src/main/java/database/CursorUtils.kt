package database

import android.database.Cursor
import android.provider.MediaStore

/** Helpers for the album's media store cursors. */
object CursorUtils {
    /** The columns the album reads for one media row. */
    @JvmStatic
    fun projection(): Array<String> = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        "duration"
    )

    /** A null, closed or empty cursor has nothing to read. */
    @JvmStatic
    fun isInvalid(cursor: Cursor?): Boolean = cursor == null || cursor.isClosed || cursor.count <= 0

    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        try {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        } catch (ignored: Exception) {
        }
    }
}
