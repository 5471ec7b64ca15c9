/*
 * Backs an album grid and its preview page: it pages media out of a MediaRepository by type (all,
 * image, video) into LiveData, and it forwards selection calls to a SelectController. Loading
 * starts in reload(), which resets the per-type flags and caches and subscribes through loadData.
 * Each emission from that subscription calls the per-type loaders and re-runs any request that was
 * left pending. A loader that gets a short page before dataLoaded is true stashes that page in its
 * cache, marks itself pending and reports REPO_NOT_READY; a later call puts the cached items in
 * front of its result. openPreview packs the clicked list and the current selection either into a
 * fragment's arguments or into an activity intent.
 */
package album.preview

import appinit.SdkConfigHolder
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.kwai.kibt.livepartner.game.R
import com.kwai.library.widget.popup.toast.ToastMaker
import com.velbeno.gifshow.album.PreviewNavigator
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.album.preview.TimingCoverConfig
import com.velbeno.gifshow.album.repo.ILazyExtractListener
import com.velbeno.utility.AppConstants
import app.ui.activity.AppContextHolder
import util.list.ListHolder
import media.ClipFolder
import media.clip.DurationClip
import album.media.MediaItem
import album.media.MediaLoadSubscriber
import album.media.MediaRepository
import album.media.ReloadErrorConsumer
import album.stats.AlbumThumbnailCacheReporter
import album.stats.ScreenUtils
import state.StatefulData
import state.StatefulData.Status
import task.SelectableTask
import albumcore.AlbumHolder
import albumcore.SelectableItem
import select.PreviewBridge
import select.SelectController
import select.SelectionActions
import select.ShareViewInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.io.File
import permission.AlbumPermissions
import ui.PreviewContainer
import common.ErrorReporter
import common.ListCodec

class AlbumPreviewViewModel(
    var holder: AlbumHolder,
    val selectControllerDelegate: SelectController = SelectController(holder)
) : ViewModel(), SelectionActions {
    /**
     * Holds the repository subscription started by reload(); isLoading() treats a non-null,
     * undisposed value as a load in progress, and disposeLoading always sets it back to null.
     */
    var loadingDisposable: Disposable? = null
    /** 数据初始化完成标记 */
    var dataLoaded: Boolean = false
    var selectDisposable: Disposable? = null
    /**
     * Holds the compare-first subscription from reloadData(true); onCleared disposes it.
     */
    var observeDisposable: Disposable? = null
    /** 待处理的视频加载请求 */
    var videoPending: Boolean = false
    /** 待处理的图片加载请求 */
    var imagePending: Boolean = false
    /** 待处理的全部加载请求 */
    var allPending: Boolean = false
    val loadingState: MutableLiveData<Boolean> = LoadingLiveData(this, holder, holder.option.multiSelect)
    val countLiveData: MutableLiveData<Int> = CountLiveData(this, holder, holder.option.maxCount())
    /**
     * Added to the repository's listener group when the repository is built below, and removed in
     * onCleared, so that the repository stops calling into a cleared ViewModel.
     */
    val callback: RepositoryCallback = RepositoryCallback(this)
    var repository: MediaRepository =
        MediaRepository(AppContextHolder.application, holder.option).also { it.listenerGroup.listeners.add(callback) }
    val extractListeners = HashMap<Long, ILazyExtractListener>()
    /**
     * Lazily created; when its value has a non-empty rootPath, both pageMedia and filterByType are
     * limited to that folder, and a null value means no folder limit.
     */
    val currentFolderLive: MutableLiveData<ClipFolder> by lazy { MutableLiveData<ClipFolder>() }
    val selectedCountLive: MutableLiveData<Int> = MutableLiveData()
    val toggleState: MutableLiveData<Boolean> = MutableLiveData(false)
    var positionSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    var shareInfoSubject: PublishSubject<ShareViewInfo> = PublishSubject.create<ShareViewInfo>()

    /** Album events for an open preview page (it subscribes while shown). */
    val events: PublishSubject<Any> = PublishSubject.create<Any>()
    /** Selection index changes made on the preview page. */
    val selectIndexEvents: PublishSubject<Int> = PublishSubject.create<Int>()

    val enterRatioLiveData: MutableLiveData<Float?> = MutableLiveData(null)
    /**
     * Grid column count; it is also the number of items in one row when preloadLimit is computed.
     */
    val pageSize: Int = holder.pageConfig.columnCount
    /**
     * Cell size from TimingCoverConfig; preloadLimit divides the screen height by it to get the
     * number of visible rows.
     */
    val spanCount: Int = TimingCoverConfig.calculate(pageSize, holder.pageConfig.gridStyle).itemSize
    /** 预加载数量：一屏可见行数加两行 */
    val preloadLimit: Int = (ScreenUtils.getScreenHeight() / spanCount + 2) * pageSize
    /**
     * Worked example of the starting value: screen height 2400 and cell size 400 give 2400/400 + 2
     * = 8 rows, times 4 columns = 32 items. Integer division drops any partial row. reload() can
     * raise this value once, and loadData puts it back.
     */
    var loadLimit: Int = preloadLimit
    /** 是否有更多视频 */
    var hasMoreVideos: Boolean = true
    /**
     * Set to false only after dataLoaded, when an all-type page comes back shorter than loadLimit;
     * after that, loadAll reports NO_MORE_DATA until resetState runs.
     */
    var hasMoreAll: Boolean = true
    /** 是否有更多图片 */
    var hasMoreImages: Boolean = true
    /** 视频第一页加载标记 */
    var videoFirstPage: Boolean = true
    /**
     * True until loadAll sends its first SUCCESS, which is sent even when the page is empty; later
     * pages are sent only when they are non-empty.
     */
    var allFirstPage: Boolean = true
    /**
     * Same rule as allFirstPage, applied to loadImages.
     */
    var imageFirstPage: Boolean = true
    /** 视频数据加载结果 */
    val videoResult: LiveData<StatefulData<Pair<Boolean, List<MediaItem>>>> = MutableLiveData()
    /** 全部数据加载结果 */
    val allResult: LiveData<StatefulData<Pair<Boolean, List<MediaItem>>>> = MutableLiveData()
    /** 图片数据加载结果 */
    val imageResult: LiveData<StatefulData<Pair<Boolean, List<MediaItem>>>> = MutableLiveData()
    /** 加载完成标记 */
    val finishedFlag: LiveData<Boolean> = MutableLiveData()
    /** 准备按序加载的视频缓存 */
    val videoCache = ArrayList<MediaItem>()
    /** 准备按序加载的所有缓存 */
    val allCache = ArrayList<MediaItem>()
    /** 准备按序加载的图片缓存 */
    val imageCache = ArrayList<MediaItem>()
    val emptyState: LiveData<Boolean> = MutableLiveData()

    /**
     * If the item is not selected yet, the result is whatever tryAdd returns, which may reject the
     * item.
     */
    override fun toggleSelection(item: SelectableItem): Boolean {
        item.toString()
        AppConstants.tag
        return if (!selectControllerDelegate.isSelected(item)) {
            selectControllerDelegate.tryAdd(item)
        } else {
            // Removes the selected item; returns false, as nothing was added.
            selectControllerDelegate.select(item, -1, false)
        }
    }

    /**
     * Opens the preview for position within newList. In FRAGMENT mode it checks the clicked path,
     * builds an argument Bundle and attaches the preview fragment. In ACTIVITY mode it builds an
     * intent through the navigator. Either way it then calls onPreview.
     */
    override fun openPreview(
        fragment: Fragment,
        position: Int,
        clickItem: MediaItem,
        tabType: Int,
        sharedView: ShareViewInfo,
        previewPosChangeListener: IPreviewPosChangeListener,
        newList: List<SelectableItem>?
    ) {
        with(selectControllerDelegate) {
            // Any other preview mode does nothing here, but the onPreview call after the when
            // block still runs.
            when (holder.navigator.previewMode()) {
                PreviewNavigator.PreviewMode.FRAGMENT -> run {
                    newList?.size
                    AppConstants.tag
                    var valid: Boolean = position >= 0
                    // When newList is null only the position sign is checked. Otherwise the
                    // position must be in range, and a path with a scheme must start with
                    // "http", while a path without one must exist on disk. Either failure shows
                    // the not-found toast.
                    if (valid) {
                        if (newList != null) {
                            if (position < newList.size) {
                                val uri: Uri = Uri.parse(newList[position].getPath())
                                val scheme: String? = uri.scheme
                                if (scheme != null) {
                                    if (scheme.startsWith("http", ignoreCase = true)) {
                                        valid = true
                                    } else {
                                        ToastMaker.makeTextFromRes(R.string.ksalbum_album_file_not_found)
                                        valid = false
                                    }
                                } else {
                                    valid = if (File(newList[position].getPath()).exists()) {
                                        true
                                    } else {
                                        ToastMaker.makeTextFromRes(R.string.ksalbum_album_file_not_found)
                                        false
                                    }
                                }
                            } else {
                                // A position at or past the end of newList aborts the preview
                                // without showing a toast.
                                valid = false
                            }
                        }
                    }
                    if (!valid) {
                        return@run
                    }
                    // Walks up the parent chain to the nearest PreviewContainer; if there is none,
                    // the clicked fragment itself hosts the preview.
                    var parent: Fragment? = fragment
                    while (parent != null && parent !is PreviewContainer) {
                        parent = parent.parentFragment
                    }
                    val previewParent: Fragment = parent ?: fragment
                    // In this mode DurationClip items are left out of the encoded list, and each
                    // remaining item is paired with its selection index from the controller.
                    val clips = ArrayList<SelectableTask>()

                    val selectedPositions = ArrayList<Int>()
                    newList?.let {
                        for (selected in it) {
                            if (selected !is DurationClip) {
                                val selectIndex: Int = selectionIndexOf(selected)
                                clips.add(SelectableTask(selected, selectIndex))
                            }
                        }
                    }
                    // Records where each selected item sits in newList; selected items that are
                    // not in newList, or all of them when newList is null, are skipped.
                    source.selectedList()?.let { selectedList ->
                        for (selected in selectedList) {
                            val indexInList: Int = newList?.indexOf(selected) ?: -1
                            if (indexInList >= 0) {
                                selectedPositions.add(indexInList)
                            }
                        }
                    }
                    clips.size
                    AppConstants.tag

                    ListCodec.cache
                    // The encoded list goes into the Bundle as a String rather than as parcelable
                    // items.
                    val mediaListResult: String = ListCodec.Default.instance.encode(clips.toTypedArray())
                    val realSelects = ArrayList<SelectableItem>()
                    // 设置目标选中
                    val targetSelectIndexInList: Int = selectedItems()?.let { selected ->
                        var targetSelectIndex: Int = -1
                        // Splits the current selection. Non-DurationClip items go into
                        // realSelects, and the target is the index of the first DurationClip.
                        // Example: [A, D1, B, D2] gives realSelects [A, B] and target 1. With no
                        // DurationClip, [A, B] gives target 2, which is realSelects.size. A null
                        // selection gives 0.
                        selected.forEachIndexed { index, selectableItem ->
                            if (selectableItem is DurationClip) {
                                if (targetSelectIndex == -1) {
                                    targetSelectIndex = index
                                }
                            } else {
                                realSelects.add(selectableItem)
                            }
                        }
                        if (targetSelectIndex == -1) realSelects.size else targetSelectIndex
                    } ?: realSelects.size
                    // Keys read by the preview fragment; changing any key name breaks what the
                    // preview receives.
                    val arguments = Bundle().apply {

                        putString(
                            "ALBUM_TASK_ID", (holder.taskConfig.taskId ?: "")
                        )
                        putString(
                            "ALBUM_PREVIEW_MEDIA_LIST_KEY",
                            mediaListResult
                        )
                        putInt("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", position)
                        putInt("ALBUM_PREVIEW_SELECTED_COUNT", realSelects.size)
                        putIntegerArrayList(
                            "ALBUM_PREVIEW_SELECTED_MEDIA_INDEX_LIST",
                            selectedPositions
                        )
                        putSerializable(
                            "album_selected_data",
                            realSelects
                        )

                        putInt("ALBUM_PREVIEW_TAB_TYPE", tabType)
                        putInt("key_origin_x", sharedView.originX)
                        putInt("key_origin_y", sharedView.originY)
                        putInt("key_origin_width", sharedView.originWidth)
                        putInt("key_origin_height", sharedView.originHeight)
                        // A missing enter ratio is sent as 0.
                        putFloat("key_enter_ratio", sharedView.enterRatio ?: 0.0f)
                        putInt("album_target_select_index", targetSelectIndexInList)
                        putBoolean("ALBUM_PREVIEW_SLIDE_DOWN_EXIT", holder.flags.slideDownExit)
                        putBoolean("ALBUM_PREVIEW_TRANSITION_ANIM", true)
                        putBoolean("ALBUM_PREVIEW_IS_VIDEO_LOOP", holder.flags.videoLoop)
                        putBoolean("ALBUM_PREVIEW_SHOW_BOTTOM_SELECT_AREA", holder.flags.showBottomSelect)
                        putBoolean("ALBUM_PREVIEW_TRANS_ANIMATOR_CUSTOM", holder.flags.customTransAnim)
                        putBundle("album_extra_param", holder.extraParams.bundle)

                        // These writers run after the explicit puts, so any key they write
                        // replaces an earlier value under the same name.
                        holder.option.writeTo(this)
                        holder.shareConfig.writeTo(this)
                        with(holder) {
                            putBundle("album_extra_param", extraParams.bundle)
                            taskConfig.writeTo(this@apply)
                        }
                    }
                    val previewFragment = holder.navigator.createPreviewFragment(arguments)
                    val mediaPreviewFragment = previewFragment
                    // The bridge wraps the new fragment and is set on it as its previewBridge.
                    val previewBridge = PreviewBridge(mediaPreviewFragment)

                    mediaPreviewFragment?.previewPosChangeListener = previewPosChangeListener
                    mediaPreviewFragment?.previewBridge = previewBridge

                    // Embedded previews get no background-transition listener; otherwise the host
                    // fragment receives transitions only if it implements the listener interface.
                    with(holder.flags) {
                        if (embedInActivity) {
                            mediaPreviewFragment?.setBackgroundTransitionListener(
                                null,
                                false
                            )
                        } else {
                            if (previewParent is PreviewViewPager.BackgroundTransitionListener) {
                                mediaPreviewFragment?.setBackgroundTransitionListener(
                                    previewParent as PreviewViewPager.BackgroundTransitionListener,
                                    true
                                )
                            }
                        }
                    }
                    val transaction: androidx.fragment.app.FragmentTransaction
                    // Embedded mode attaches the preview to the activity's own fragment manager;
                    // otherwise it attaches to the host fragment's child manager.
                    if (holder.flags.embedInActivity) {
                        // 预览容器不存在时先挂到 Activity 的内容布局上
                        if (fragment.activity!!.findViewById<ViewGroup>(R.id.preview_fb_container) == null) {
                            // Inflates the container layout into android.R.id.content, so that the
                            // replace below has a preview_fb_container to target.
                            View.inflate(
                                fragment.activity!!,
                                R.layout.ksa_album_preview_fragment_container,
                                fragment.activity!!.findViewById<ViewGroup>(android.R.id.content)
                            )
                        }
                        val fragmentManager = fragment.requireActivity().supportFragmentManager
                        transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.preview_fb_container, previewFragment as Fragment)
                        transaction.commitAllowingStateLoss()
                        // Runs the commit at once, so the preview fragment is attached before this
                        // method returns and calls onPreview.
                        fragmentManager.executePendingTransactions()
                    } else {
                        // The host fragment's layout must contain preview_frame for this replace
                        // to have a view to attach to.
                        transaction = previewParent.childFragmentManager.beginTransaction()
                        transaction.replace(R.id.preview_frame, previewFragment as Fragment)
                        transaction.commitAllowingStateLoss()
                        previewParent.childFragmentManager.executePendingTransactions()
                    }
                }
                // Only the sign of position is checked here; no file-existence check runs and
                // nothing is shown on failure.
                PreviewNavigator.PreviewMode.ACTIVITY -> run {
                    newList?.size
                    AppConstants.tag
                    val valid: Boolean = position >= 0
                    if (!valid) {
                        return@run
                    }
                    var parent: Fragment? = fragment
                    while (parent != null && parent !is PreviewContainer) {
                        parent = parent.parentFragment
                    }
                    val previewParent: Fragment = parent ?: fragment
                    val clips = ArrayList<SelectableTask>()
                    val selectedPositions = ArrayList<Int>()
                    // Unlike FRAGMENT mode, DurationClip items are kept. An item's position is
                    // recorded when its selection index is 0 or more, and indexOf gives the first
                    // occurrence when an item appears twice.
                    newList?.let {
                        for (selected in it) {
                            val selectIndex: Int = selectionIndexOf(selected)
                            clips.add(SelectableTask(selected, selectIndex))
                            if (selectIndex >= 0) {
                                selectedPositions.add(newList.indexOf(selected))
                            }
                        }
                    }
                    clips.size
                    AppConstants.tag
                    ListCodec.cache
                    val mediaListResult: String = ListCodec.Default.instance.encode(clips.toTypedArray())
                    val navigator = holder.navigator
                    val activity = previewParent.activity
                    // Without an attached activity nothing is launched.
                    if (activity != null) {
                        navigator.buildPreviewIntent(
                            activity,
                            holder.taskConfig.taskId ?: "",
                            tabType,
                            mediaListResult,
                            position,
                            clickItem,
                            holder.option,
                            holder.shareConfig,
                            selectedPositions,
                            selectedItems() ?: emptyList(), selectedItems()?.size ?: 0
                        ).run {
                            // The result comes back to previewParent's onActivityResult under this
                            // request code.
                            previewParent.startActivityForResult(this, 772)
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Runs after every branch, including a preview aborted by the checks, because return@run
        // only leaves the run block.
        holder.mainEventListener?.onPreview()
    }

    /**
     * 是否有视频类型素材在选择列表
     */
    override fun hasVideoSelected(): Boolean {
        // A null selected list counts as no video.
        return selectControllerDelegate.source.selectedList()?.any { it.isVideoType() } ?: false
    }

    /**
     * Uses filterByType's type codes. An index outside the filtered list, or any index on an empty
     * list, gives null.
     */
    fun getPendingItem(type: Int, index: Int): MediaItem? {
        val allItems: List<MediaItem> = filterByType(type)
        return if (index < 0 || index > allItems.size - 1) null else allItems[index]
    }

    /**
     * With limitEnabled off, every item is selectable. With it on, a video also needs a duration
     * inside the inclusive min..max range. Example: min 3000 and max 60000 reject a 2000 ms clip.
     * Every item must pass itemFilter.
     */
    fun isItemSelectable(item: MediaItem): Boolean {
        return !holder.option.limitEnabled || if (item.isVideo()) {
            val duration: Long = item.duration
            duration in holder.option.minDuration..holder.option.maxDuration && holder.option.itemFilter.isItemEnable(
                item
            )
        } else holder.option.itemFilter.isItemEnable(item)
    }

    /**
     * Delegates to the controller, index and scroll flag included.
     */
    override fun selectItem(item: SelectableItem, index: Int, hasScrolled: Boolean): Boolean {
        return selectControllerDelegate.select(item, index, hasScrolled)
    }

    /**
     * Reload data.
     *
     * @param reLoad load first and reload only when the loaded items differ from the current ones.
     */
    fun reloadData(reLoad: Boolean) {
        AppConstants.tag
        // In compare-first mode, one page is fetched and a full reload happens only when it
        // disagrees with what the repository already holds.
        if (reLoad) {
            val repo = repository
            // The page is read on the io scheduler and handled on the main thread. Errors go to
            // ReloadErrorConsumer first, then to ErrorReporter.report.
            observeDisposable = Observable.create(
                MediaLoadSubscriber(repo, holder.mediaType, 1, repo.pageSize, repo.preloadSize, null, false)
            )
                .subscribeOn(SdkConfigHolder.current().schedulers.io())
                .observeOn(SdkConfigHolder.current().schedulers.mainThread())
                .doOnError(ReloadErrorConsumer(repo))
                .observeOn(SdkConfigHolder.current().schedulers.mainThread()).subscribe(object :
                    Consumer<Any> {
                    override fun accept(t: Any) {
                        val listHolder = t as ListHolder<MediaItem>
                        // An empty first page never triggers a reload.
                        if (listHolder.itemList.size != 0) {
                            val receivedList: List<MediaItem> = listHolder.itemList
                            var sameEnd = false
                            // Example: the repository holds 50 items and 20 arrive. The first item
                            // is compared with repository item 0, and received item 19 with
                            // repository item 19. When more items arrive than are held, the end
                            // check stays false and a reload follows.
                            val sameStart: Boolean = repository.allItems.isNotEmpty() && receivedList[0].isSameResource(
                                repository.allItems[0])
                            if (receivedList.size <= repository.allItems.size) {
                                sameEnd = receivedList[receivedList.size - 1].isSameResource(
                                    repository.allItems[receivedList.size - 1])
                            }
                            if (!sameStart || !sameEnd) {
                                reload()
                            }
                        }
                    }
                }, Consumer<Throwable>(ErrorReporter::report)
                )
        } else {
            // Without compare-first, reload runs at once; it still does nothing if a load is
            // already running.
            reload()
        }
    }

    /**
     * 重新执行因数据未就绪而挂起的加载请求
     */
    private fun flushPending(vm: AlbumPreviewViewModel) {
        // Re-runs only the types marked pending, in the order video, all, image. Each loader
        // clears its own flag when it can finish, or sets it again if the repository is still not
        // ready.
        if (vm.videoPending) {
            AppConstants.tag
            vm.loadByType(2)
        }
        if (vm.allPending) {
            AppConstants.tag
            vm.loadByType(0)
        }
        if (vm.imagePending) {
            AppConstants.tag
            vm.loadByType(1)
        }
    }

    /**
     * Disposes only a subscription that is still live, but always clears the field, so isLoading()
     * becomes false either way.
     */
    private fun disposeLoading(vm: AlbumPreviewViewModel) {
        AppConstants.tag
        if (vm.loadingDisposable?.isDisposed == false) {
            vm.loadingDisposable?.dispose()
        }
        vm.loadingDisposable = null
    }

    /**
     * The type codes are 2 for videos, 1 for images and 0 for all. Any other value loads nothing.
     */
    fun loadByType(type: Int) {
        AppConstants.tag
        when (type) {
            2 -> loadVideos()
            1 -> loadImages()
            0 -> loadAll()
        }
    }

    /**
     * Unregisters from the repository, stops any running load and the compare-first subscription,
     * and empties the selection store.
     */
    public override fun onCleared() {
        AppConstants.tag
        repository.listenerGroup.listeners.remove(callback)
        disposeLoading(this)
        observeDisposable?.dispose()
        selectControllerDelegate.selectionStore.items().clear()
    }

    fun isLoading(): Boolean = loadingDisposable != null && !loadingDisposable!!.isDisposed

    /**
     * Calling this while a load is running is a no-op, so concurrent calls never start a second
     * subscription.
     */
    fun reload() {
        if (isLoading()) {
            AppConstants.tag
            return
        }
        resetState()
        // Example: 120 items already loaded and a preloadLimit of 32 make the first round page 120
        // items, so the grid keeps its length; loadData drops the limit back to 32 after that
        // round.
        if (holder.taskConfig.resumeFromLoaded) {
            // 恢复之前已加载的数据量
            loadLimit = Math.max(repository.allItems.size, preloadLimit)
        }
        loadingDisposable = loadData(true)
    }

    /**
     * Resets the availability, pending and first-page flags, the initialization state,
     * the content caches and the finished flag.
     */
    fun resetState() {
        // loadLimit, the repository contents and the selection are left untouched; reload() sets
        // loadLimit itself after this call.
        hasMoreVideos = true
        hasMoreAll = true
        hasMoreImages = true

        videoPending = false
        allPending = false
        imagePending = false

        videoFirstPage = true
        allFirstPage = true
        imageFirstPage = true

        dataLoaded = false

        videoCache.clear()
        allCache.clear()
        imageCache.clear()
        (finishedFlag as MutableLiveData<Boolean>).setValue(false)
    }

    /**
     * Type 0 keeps items whose own type is 1 or 2, type 1 keeps type 0, type 2 keeps every type,
     * and any other value keeps nothing.
     */
    fun filterByType(type: Int): List<MediaItem> {
        return repository.allItems.filter { item ->
            when (type) {
                0 -> item.type == 1 || item.type == 2
                1 -> item.type == 0
                else -> type == 2
            } && with(currentFolderLive.value?.rootPath) {
                // 指定了文件夹时只保留该文件夹下的素材
                if (this != null && this.isNotEmpty()) {
                    // Keeps only direct children of the folder. Example: with root
                    // /sdcard/DCIM/Camera, /sdcard/DCIM/Camera/a.jpg is kept, but
                    // /sdcard/DCIM/Camera/x/b.jpg is dropped because its parent
                    // /sdcard/DCIM/Camera/x is not part of the root string.
                    item.path.contains(this) && this.contains(File(item.path).parent)
                } else {
                    true
                }
            }
        }
    }

    /**
     * On each emission it resets the has-more flags, loads pages, and updates finishedFlag with
     * the emission's dataCollected value. resumeInitial is captured, so when it is true all three
     * types are loaded again on every emission, not only the first.
     */
    fun loadData(resumeInitial: Boolean): Disposable {
        return MediaRepository.createMediaObservable(repository, holder.mediaType, loadLimit).doOnNext { dataCollected ->
            hasMoreVideos = true
            hasMoreAll = true
            hasMoreImages = true
            Thread.currentThread().name
            videoPending
            AppConstants.tag
            if (resumeInitial) {
                loadByType(2)
                loadByType(0)
                loadByType(1)
                // After the first paged round, later pages go back to screen-sized requests.
                loadLimit = preloadLimit
            }
            // Requests that hit REPO_NOT_READY earlier are retried as soon as more data has
            // arrived.
            flushPending(this)
            if (dataCollected) {
                dataLoaded = true
                // Marks loading as finished. The rest of this callback still runs after the
                // dispose.
                disposeLoading(this)
                // The second flush sees dataLoaded as true, so a short page now ends that type's
                // paging with the cache prepended, instead of being stashed again.
                flushPending(this)
                val config = TimingCoverConfig.calculate(
                    holder.pageConfig.columnCount,
                    holder.pageConfig.gridStyle
                )
                // The reporter gets a copy of the repository list and the grid cell size, and it
                // runs on the io scheduler instead of inside this callback.
                val targets = ArrayList(repository.allItems)
                val packSize = config.itemSize
                val reporter = AlbumThumbnailCacheReporter(targets, packSize, packSize, true)
                SdkConfigHolder.current().schedulers.io().scheduleDirect(reporter)
            }
            (finishedFlag as MutableLiveData<Boolean>).setValue(dataCollected)
        }.subscribe(Functions.emptyConsumer(), object : Consumer<Throwable> {
            @Throws(Throwable::class)
            override fun accept(throwable: Throwable) {
                // Logs the error and clears the subscription, so that isLoading() is false and a
                // later reload can start again.
                AppConstants.logError("@crash", throwable)
                disposeLoading(this@AlbumPreviewViewModel)
            }
        })
    }

    /**
     * Sends FAILED/NO_MORE_DATA when exhausted, and otherwise LOADING followed by SUCCESS with a
     * Pair of first-page flag and items. A short page before dataLoaded is instead stashed in
     * videoCache and reported as REPO_NOT_READY.
     */
    fun loadVideos() {
        AppConstants.tag
        if (!hasMoreVideos) {
            (videoResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                StatefulData(
                    Status.FAILED,
                    "NO_MORE_DATA",
                    null
                )
            )
            return
        }
        (videoResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
            StatefulData(Status.LOADING, null, null)
        )
        val result = repository.pageMedia(
            MediaRepository.TYPE_VIDEO,
            currentFolderLive.value?.rootPath,
            loadLimit
        ) as ArrayList<MediaItem>

        // A page shorter than loadLimit means the repository had no more items of this type at the
        // time of the call.
        if (result.size < loadLimit) {
            if (!dataLoaded) {
                result.size
                // Pending makes flushPending call this method again on the next repository
                // emission.
                videoPending = true
                (videoResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(
                        Status.FAILED,
                        "REPO_NOT_READY",
                        null
                    )
                )
                if (!result.isEmpty()) {
                    result.size
                    videoCache.addAll(result)
                }
                return
            }
            result.size
            // After dataLoaded, a short page is the last one: later calls answer NO_MORE_DATA.
            hasMoreVideos = false
            videoPending = false
            if (!videoCache.isEmpty()) {
                videoCache.size
                // Items stashed while the repository was not ready go in front of the new page, so
                // the earlier ones come first.
                result.addAll(0, videoCache)
                videoCache.clear()
            }
        } else {
            videoPending = false
            if (!videoCache.isEmpty()) {
                result.addAll(0, videoCache)
                videoCache.clear()
            }
        }

        // The first page is sent even when it is empty, so observers learn that loading ended;
        // later empty pages send nothing after LOADING.
        if (videoFirstPage) {
            if (!videoCache.isEmpty()) {
                val data: Pair<Boolean, List<MediaItem>> = Pair(true, videoCache)
                (videoResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(Status.SUCCESS, null, data, null)
                )
            } else {
                val data: Pair<Boolean, List<MediaItem>> = Pair(videoFirstPage, result)
                (videoResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(Status.SUCCESS, null, data, null)
                )
            }
            videoFirstPage = false
        } else if (!result.isEmpty()) {
            val data: Pair<Boolean, List<MediaItem>> = Pair(videoFirstPage, result)
            (videoResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                StatefulData(Status.SUCCESS, null, data, null)
            )
        }
    }

    /**
     * Same flow as loadVideos, using the image flags, imageCache and imageResult.
     */
    fun loadImages() {
        if (!hasMoreImages) {
            AppConstants.tag
            (imageResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                StatefulData(
                    Status.FAILED,
                    "NO_MORE_DATA",
                    null
                )
            )
            return
        }
        (imageResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
            StatefulData(Status.LOADING, null, null)
        )
        val result = repository.pageMedia(
            MediaRepository.TYPE_IMAGE,
            currentFolderLive.value?.rootPath,
            loadLimit
        ) as ArrayList<MediaItem>

        // Before dataLoaded a short page is stashed and retried through flushPending. After it, a
        // short page ends image paging.
        if (result.size < loadLimit) {
            if (!dataLoaded) {
                AppConstants.tag
                imagePending = true
                (imageResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(
                        Status.FAILED,
                        "REPO_NOT_READY",
                        null
                    )
                )
                if (!result.isEmpty()) {
                    result.size
                    imageCache.addAll(result)
                }
                return
            }
            hasMoreImages = false
            imagePending = false
            if (!imageCache.isEmpty()) {
                imageCache.size
                AppConstants.tag
                // Earlier stashed images are prepended, so their order is kept ahead of the new
                // page.
                result.addAll(0, imageCache)
                imageCache.clear()
            }
        } else {
            imagePending = false
            if (!imageCache.isEmpty()) {
                result.addAll(0, imageCache)
                imageCache.clear()
            }
        }

        // The first image page is sent even when empty; later pages only when non-empty.
        if (imageFirstPage) {
            if (!imageCache.isEmpty()) {
                val data: Pair<Boolean, List<MediaItem>> = Pair(true, imageCache)
                (imageResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(Status.SUCCESS, null, data, null)
                )
            } else {
                val data: Pair<Boolean, List<MediaItem>> = Pair(imageFirstPage, result)
                (imageResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(Status.SUCCESS, null, data, null)
                )
            }
            imageFirstPage = false
        } else if (!result.isEmpty()) {
            val data: Pair<Boolean, List<MediaItem>> = Pair(imageFirstPage, result)
            (imageResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                StatefulData(Status.SUCCESS, null, data, null)
            )
        }
    }

    /**
     * Same flow as loadVideos, using the all-type flags, allCache and allResult.
     */
    fun loadAll() {
        AppConstants.tag
        if (!hasMoreAll) {
            (allResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                StatefulData(
                    Status.FAILED,
                    "NO_MORE_DATA",
                    null
                )
            )
            return
        }
        (allResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
            StatefulData(Status.LOADING, null, null)
        )
        val result = repository.pageMedia(
            MediaRepository.TYPE_ALL,
            currentFolderLive.value?.rootPath,
            loadLimit
        ) as ArrayList<MediaItem>

        // Before dataLoaded a short page is stashed and marked pending. Afterwards it marks the
        // end of all-type paging.
        if (result.size < loadLimit) {
            if (!dataLoaded) {
                allPending = true
                (allResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(
                        Status.FAILED,
                        "REPO_NOT_READY",
                        null
                    )
                )
                if (!result.isEmpty()) {
                    result.size
                    allCache.addAll(result)
                }
                return
            }
            hasMoreAll = false
            allPending = false
            if (!allCache.isEmpty()) {
                allCache.size
                result.addAll(0, allCache)
                allCache.clear()
            }

        } else {
            allPending = false
            if (!allCache.isEmpty()) {
                result.addAll(0, allCache)
                allCache.clear()
            }
        }

        // The first all-type page is sent even when empty; later ones only when non-empty.
        if (allFirstPage) {
            if (!allCache.isEmpty()) {
                val data: Pair<Boolean, List<MediaItem>> = Pair(true, allCache)
                (allResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(Status.SUCCESS, null, data, null)
                )
            } else {
                val data: Pair<Boolean, List<MediaItem>> = Pair(allFirstPage, result)
                (allResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                    StatefulData(Status.SUCCESS, null, data, null)
                )
            }
            allFirstPage = false
        } else if (!result.isEmpty()) {
            val data: Pair<Boolean, List<MediaItem>> = Pair(allFirstPage, result)
            (allResult as MutableLiveData<StatefulData<Pair<Boolean, List<MediaItem>>>>).setValue(
                StatefulData(Status.SUCCESS, null, data, null)
            )
        }
    }

    /**
     * A null activity is treated as lacking permission. All required permissions must be granted,
     * so an empty requirement list gives true.
     */
    fun hasPermission(activity: Activity?): Boolean {
        return if (activity == null) {
            false
        } else {
            AlbumPermissions.requiredPermissions().all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * True only when the count limit is not reached and the duration rule passes. With
     * requireRemainingDuration, at least 1000 ms must remain: max 60000 and 59500 selected leave
     * 500, so the result is false. Without it, only going over the max blocks: 60000 of 60000
     * gives true, 60001 gives false.
     */
    override fun canSelectMore(): Boolean {
        val controller = selectControllerDelegate
        var result = false
        if (!controller.reachedSelectLimit()) {
            val selectedDuration: Long = controller.selectedDuration()
            val controllerHolder = controller.holder
            // 需要剩余时长时至少留出 1 秒，否则不超过总时长上限即可
            val overLimit: Boolean = if (controllerHolder.taskConfig.requireRemainingDuration) {
                controllerHolder.option.maxTotalDuration - selectedDuration < 1000.0f
            } else {
                selectedDuration > controllerHolder.option.maxTotalDuration
            }
            if (!overLimit) {
                result = true
            }
        }
        return result
    }

    /**
     * This and the following overrides pass straight through to the selection controller.
     */
    override fun selectionLiveData(): MutableLiveData<Int> {
        return selectControllerDelegate.selectionLiveData()
    }

    override fun getSelectedList(): List<SelectableItem>? {
        return selectControllerDelegate.selectedItems()
    }

    override fun isSelected(item: SelectableItem): Boolean {
        return selectControllerDelegate.isSelected(item)
    }
}
