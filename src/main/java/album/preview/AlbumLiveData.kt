package album.preview

import albumcore.AlbumHolder
import album.media.MediaRepository
import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.album.repo.ILazyExtractListener

/** Whether the album page shows its loading view; starts shown until the first page arrives. */
class LoadingLiveData(
    private val viewModel: AlbumPreviewViewModel,
    private val holder: AlbumHolder,
    /** Multi-select pages keep their selection bar while loading. */
    @JvmField val multiSelect: Boolean
) : MutableLiveData<Boolean>(true)

/** The number of selected items, never above maxCount. */
class CountLiveData(
    private val viewModel: AlbumPreviewViewModel,
    private val holder: AlbumHolder,
    @JvmField val maxCount: Int
) : MutableLiveData<Int>(0) {
    override fun setValue(value: Int?) {
        super.setValue(if (value == null) 0 else Math.min(value, maxCount))
    }
}

/** Hands each extracted video cover from the repository to the grid cell waiting for it. */
class RepositoryCallback(private val viewModel: AlbumPreviewViewModel) : ILazyExtractListener {
    override fun onExtracted(mediaId: Long, coverPath: String?) {
        viewModel.extractListeners[mediaId]?.onExtracted(mediaId, coverPath)
    }
}
