package album.preview

import album.media.MediaRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.activity.AppContextHolder
import com.kwai.kibt.livepartner.game.R
import com.velbeno.utility.AppConstants
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import media.ClipFolder
import media.clip.MediaEntry
import util.list.ListChangeType
import util.list.ListHolder
import java.io.File
import java.util.LinkedHashMap

/**
 * The album's folder list: the folders of the scanned media of one type (position), with "all"
 * first, each with its item count and newest item as cover.
 */
class AlbumListViewModel : ViewModel() {
    /** The media type listed (0 images, 1 videos, 2 both). */
    var position: Int = 2
    lateinit var repository: MediaRepository
    var loadDisposable: Disposable? = null
    val itemListLiveData: MutableLiveData<ListHolder<ClipFolder>> = MutableLiveData()

    override fun onCleared() {
        loadDisposable?.dispose()
    }
}

/** Turns each list of scanned entries into the folder list. */
class OnNextAction(private val viewModel: AlbumListViewModel) : Consumer<ListHolder<MediaEntry>> {
    override fun accept(entries: ListHolder<MediaEntry>) {
        val folders = LinkedHashMap<String, ClipFolder>()
        // Entries come newest first, so each folder's first entry is its cover.
        for (entry in entries.itemList) {
            val path = entry.folderPath ?: continue
            val folder = folders.getOrPut(path) { ClipFolder(File(path).name, path, 0, entry.item.path) }
            folder.count++
        }
        val all = ClipFolder(
            AppContextHolder.application.getString(R.string.album_all), "",
            entries.itemList.size, entries.itemList.firstOrNull()?.item?.path
        )
        val list = ArrayList<ClipFolder>()
        list.add(all)
        list.addAll(folders.values)
        val holder = ListHolder(list)
        holder.changeType = ListChangeType.CHANGE_ALL
        viewModel.itemListLiveData.value = holder
    }
}

/** The folder load has finished. */
class OnCompleteAction(private val viewModel: AlbumListViewModel) : Action {
    override fun run() {
        viewModel.loadDisposable = null
    }
}

/** The folder load failed: logged, and a later view may load again. */
class OnErrorAction(private val viewModel: AlbumListViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppConstants.logError("@crash", throwable)
        viewModel.loadDisposable = null
    }
}
