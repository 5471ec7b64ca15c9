/*
 * When an album animation ends and preview was requested, the fragment's preview container is told
 * to show only if the selected adapter holds items.
 */
package album.select

import com.velbeno.gifshow.album.util.albumanim.AlbumAnimListener

class AlbumAnimEndListener(
    val mFragment: AlbumSelectFragment,
    val mShowPreview: Boolean
) : AlbumAnimListener {
    override fun animatorEndListener() {
        if (mShowPreview) {
            mFragment.mPreviewContainerParam.show(mShowPreview && mFragment.selectedAdapter.itemCount != 0)
        }
    }
}
