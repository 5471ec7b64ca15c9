package album.stats

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names and places camera photos: "IMG_yyyyMMdd_HHmmss" names, saved to the public DCIM folder.
 */
object PhotoFileHelper {
    /** Whether photos go to public storage (DCIM) rather than the app's own folder. */
    @JvmField
    var isPublicStorage: Boolean = true

    @JvmStatic
    fun createPhotoName(): String {
        return "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    }
}
