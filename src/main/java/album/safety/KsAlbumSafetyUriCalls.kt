package album.safety

import android.net.Uri
import java.io.File

/** Uris of the album's local files. */
object KsAlbumSafetyUriCalls {
    @JvmStatic
    fun getUriFromFile(file: File): Uri = Uri.fromFile(file)
}
