/*
 * Contract that supplies a MediaPreviewFragment; the declared return type is non-null.
 */
package app.album

import com.velbeno.gifshow.album.preview.MediaPreviewFragment

interface PreviewFragmentProvider {
    fun getPreviewFragment(): MediaPreviewFragment
}
