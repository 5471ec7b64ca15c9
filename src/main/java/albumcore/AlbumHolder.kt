package albumcore

import android.os.Bundle
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.PreviewNavigator
import java.io.Serializable

/**
 * Everything one album session was opened with: what may be picked, how the grid looks, the
 * task it serves, display flags, and how the preview page is shown.
 */
class AlbumHolder @JvmOverloads constructor(
    @JvmField val option: AlbumOptions = AlbumOptions(),
    @JvmField val pageConfig: PageConfig = PageConfig(),
    @JvmField val taskConfig: TaskConfig = TaskConfig(),
    @JvmField val flags: Flags = Flags(),
    @JvmField val shareConfig: ShareConfig = ShareConfig(),
    @JvmField val extraParams: ExtraParams = ExtraParams(),
    @JvmField val navigator: PreviewNavigator = PreviewNavigator(),
    /** Media store query type: 0 images, 1 videos, 2 both. */
    @JvmField var mediaType: Int = 2,
    @JvmField var mainEventListener: MainEventListener? = null
) {
    /** Makes the view binders of the album's screens. */
    @JvmField
    val binderFactory: ViewBinderFactory = ViewBinderFactory()

    /** The log element names of the album's pages, set by the caller; null logs nothing. */
    @JvmField
    var stats: Stats? = null

    /** Grid layout of the album page. */
    class PageConfig @JvmOverloads constructor(
        @JvmField var columnCount: Int = 4,
        /** 1 leaves a 1 px gap between cells. */
        @JvmField var gridStyle: Int = 1
    ) : Serializable {
        /** How the folder list opens. */
        @JvmField var listConfig: ListConfig = ListConfig()
    }

    /** The folder list opens inside the album page (true) or in the activity's fragments. */
    class ListConfig @JvmOverloads constructor(@JvmField var embedInFragment: Boolean = true) : Serializable

    /** The task the album was opened for. */
    class TaskConfig @JvmOverloads constructor(
        @JvmField var taskId: String? = null,
        /** On reload, load at least as many items as were already shown. */
        @JvmField var resumeFromLoaded: Boolean = false,
        /** Keep at least one second of the total duration free when selecting. */
        @JvmField var requireRemainingDuration: Boolean = false
    ) : Serializable {
        fun writeTo(bundle: Bundle) {
            bundle.putString("ALBUM_TASK_ID", taskId ?: "")
            bundle.putBoolean("album_resume_from_loaded", resumeFromLoaded)
            bundle.putBoolean("album_require_remaining_duration", requireRemainingDuration)
        }
    }

    /** Display switches of the preview page. */
    class Flags @JvmOverloads constructor(
        @JvmField var slideDownExit: Boolean = true,
        @JvmField var videoLoop: Boolean = true,
        @JvmField var showBottomSelect: Boolean = true,
        @JvmField var customTransAnim: Boolean = false,
        /** Put the preview fragment straight into the activity's content view. */
        @JvmField var embedInActivity: Boolean = false
    ) : Serializable

    /** What the caller wants shown when the picked media is shared. */
    class ShareConfig @JvmOverloads constructor(
        @JvmField var shareTitle: String? = null,
        @JvmField var shareEnabled: Boolean = false
    ) : Serializable {
        fun writeTo(bundle: Bundle) {
            bundle.putString("album_share_title", shareTitle)
            bundle.putBoolean("album_share_enabled", shareEnabled)
        }
    }

    /** Caller supplied extras, handed on to the preview page untouched. */
    class ExtraParams @JvmOverloads constructor(@JvmField var bundle: Bundle = Bundle())

    /** The name each album page is logged under when a selection is made from it. */
    class Stats @JvmOverloads constructor(
        @JvmField var gridView: String? = null,
        @JvmField var previewView: String? = null,
        @JvmField var folderListView: String? = null,
        @JvmField var presetPreviewView: String? = null,
        @JvmField var cropView: String? = null,
        @JvmField var editView: String? = null,
        @JvmField var selectAllView: String? = null,
        @JvmField var lastMemoryView: String? = null
    ) : Serializable

    /** Told about the album's main events. */
    interface MainEventListener {
        fun onPreview()
    }
}
