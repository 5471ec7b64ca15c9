package ui

import album.base.BaseListFragment
import album.base.ViewBinder
import album.media.MediaItem
import album.preview.AlbumPreviewViewModel
import album.recycler.BaseAdapter
import album.recycler.BaseViewHolder
import album.safety.KsAlbumSafetyUriCalls
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.AlbumActivity
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.preview.TimingCoverConfig
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.base.recyclerview.action.OnItemClickListener
import com.velbeno.gifshow.slider.SliderPositionerLayout
import common.ListCodec
import io.reactivex.disposables.Disposable
import state.StatefulData
import ui.image.CompatImageLoader
import ui.image.ImageOptions
import java.io.File

/**
 * One grid page of the album: the items of one media type (arguments: [KEY_TYPE], 0 all, 1 images,
 * 2 videos, as the view model pages them; [KEY_INDEX], the page's place among the pages) from the
 * activity's AlbumPreviewViewModel, as thumbnails; a tap previews the page's items from the one
 * tapped, and picking it there hands the item to the activity's event listener. A quick locator
 * (slider) along the right edge scrolls long lists.
 */
open class AlbumGridFragment : BaseListFragment(), IPreviewPosChangeListener {

    private val activityViewModel: AlbumPreviewViewModel by lazy {
        // Made by the activity (with its holder) before any page exists.
        ViewModelProviders.of(requireActivity()).get(AlbumPreviewViewModel::class.java)
    }

    private val mAssetListAdapter = AssetAdapter()
    private val controller = GridController()

    /** The page's own load state: true until the view model finished loading. */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    var sliderLayout: SliderPositionerLayout? = null
    var sliderAttached = false
    var sliderEnabled = false
    /** A jump to a previewed position was made and its rows are still being filled. */
    var scrollPending = false
    private var positionDisposable: Disposable? = null
    private var firstPageShown = false

    fun currentType(): Int = arguments?.getInt(KEY_TYPE, 0) ?: 0

    fun pageIndex(): Int = arguments?.getInt(KEY_INDEX, 0) ?: 0

    fun viewModel(): AlbumPreviewViewModel = activityViewModel

    fun binding(): AbsAlbumAssetFragmentViewBinder = currentBinder() as AbsAlbumAssetFragmentViewBinder

    fun getAdapter(): AssetAdapter = mAssetListAdapter

    fun controller(): GridController = controller

    fun spanCount(): Int = viewModel().holder.pageConfig.columnCount

    /** Side of one cell, in pixels. */
    fun cellSize(): Int = TimingCoverConfig.calculate(spanCount(), viewModel().holder.pageConfig.gridStyle).itemSize

    /** Rows that fit in the list's height (at least one). */
    val visibleRows: Int
        get() = Math.max(1, ((binding().recyclerView?.height ?: 0) + cellSize() - 1) / cellSize())

    override fun getBinder(): ViewBinder {
        return activityViewModel.holder.binderFactory.create(AbsAlbumAssetFragmentViewBinder::class.java, this, -1) as AbsAlbumAssetFragmentViewBinder
    }

    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun initViews() {
        val list = binding().recyclerView ?: return
        list.layoutManager = GridLayoutManager(context, spanCount())
        list.addItemDecoration(SpacingItemDecoration(
            TimingCoverConfig.calculate(spanCount(), viewModel().holder.pageConfig.gridStyle).spacing, spanCount()))
        mAssetListAdapter.lifecycleOwner = viewLifecycleOwner
        mAssetListAdapter.isSingleSelect = !viewModel().holder.option.multiSelect
        list.adapter = mAssetListAdapter
        list.addOnScrollListener(AlbumGridScrollListener(list, this, 0, spanCount()))

        // The quick locator over the list's right edge.
        val root = binding().contentView as RelativeLayout
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
        val slider = SliderPositionerLayout(requireContext(), list, viewModel(), currentType(), true)
        slider.setOnSliderAttachListener(SliderPositionListener(slider, lp, this, 0))
        sliderLayout = slider
        sliderEnabled = true
        root.addView(slider, lp)
    }

    override fun initData() {
        val vm = viewModel()
        val result = when (currentType()) {
            1 -> vm.imageResult
            2 -> vm.videoResult
            else -> vm.allResult
        }
        result.observe(viewLifecycleOwner) { page ->
            // Only pages with items change the list; LOADING and the failures (repository not
            // ready, no more data) leave it as it is. A later page counts only after a first one:
            // the page last posted, handed to a new observer, may be a later one.
            if (page.status == StatefulData.Status.SUCCESS && page.data != null) {
                val (first, items) = page.data!!
                if (first) {
                    firstPageShown = true
                    mAssetListAdapter.setItems(items)
                } else if (firstPageShown) {
                    mAssetListAdapter.items.addAll(items)
                }
                mAssetListAdapter.notifyDataSetChanged()
            }
        }
        vm.finishedFlag.observe(viewLifecycleOwner, LoadFinishObserver<Boolean>(pageIndex(), this))
        vm.selectionLiveData().observe(viewLifecycleOwner, ItemCountObserver(this))
        positionDisposable = vm.positionSubject.subscribe(PositionConsumer<Int>(this))
        // A folder picked in the folder list: the pages are loaded again for it.
        vm.currentFolderLive.observe(viewLifecycleOwner) { folder ->
            if (folder.rootPath != vm.repository.queryPath) {
                refreshList()
            }
        }
        // The pages come from a load (the view model keeps only the last one): a page made after
        // a load has finished starts one; while one runs, the call is dropped and the page gets its pages.
        if (vm.hasPermission(activity)) {
            vm.reload()
        }
    }

    override fun onDestroyView() {
        positionDisposable?.dispose()
        firstPageShown = false
        sliderLayout = null
        sliderAttached = false
        super.onDestroyView()
    }

    /** True when the list shows its last two rows and the view model has more of this type. */
    fun shouldLoadMore(lastVisibleItemPosition: Int): Boolean {
        val vm = viewModel()
        val hasMore = when (currentType()) {
            1 -> vm.hasMoreImages
            2 -> vm.hasMoreVideos
            else -> vm.hasMoreAll
        }
        return hasMore && lastVisibleItemPosition >= mAssetListAdapter.itemCount - 2 * spanCount()
    }

    /** A position past the loaded items needs more pages. */
    fun needsReload(position: Int): Boolean = position >= mAssetListAdapter.itemCount

    /** Loads the media again (the pages follow). */
    fun refreshList() {
        viewModel().reloadData(false)
    }

    fun onPageLoaded(index: Int) {
        if (index == pageIndex()) {
            isLoading.value = false
        }
    }

    /** The preview shows another item: the grid follows it. */
    override fun onPreviewPosChanged(position: Int) {
        viewModel().positionSubject.onNext(position)
    }

    /** Opens the preview on this page's items, at position; picking there returns that item. */
    fun openPreview(position: Int) {
        val vm = viewModel()
        val items = mAssetListAdapter.items
        val paths = items.map { it.path }.toTypedArray()
        val intent = vm.holder.navigator.buildPreviewIntent(
            requireActivity(), "", currentType(), ListCodec.Default.instance.encode(paths), position, items[position],
            vm.holder.option, vm.holder.shareConfig, ArrayList(), emptyList(), 0
        )
        startActivityForResult(intent, REQUEST_PREVIEW)
        vm.holder.mainEventListener?.onPreview()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            val index = data.getIntExtra("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", -1)
            val items = mAssetListAdapter.items
            if (index in items.indices) {
                onPreviewPosChanged(index)
                (activity as? AlbumActivity)?.eventListener?.onPickResult(items[index], "")
            }
        }
    }

    /** Scrolls the grid. */
    inner class GridController {
        val itemCount: Int
            get() = mAssetListAdapter.itemCount

        fun scrollTo(position: Int, animate: Boolean) {
            val list = binding().recyclerView ?: return
            if (animate) list.smoothScrollToPosition(position) else list.scrollToPosition(position)
        }
    }

    inner class AssetAdapter : BaseAdapter<MediaItem, AssetViewHolder, AbsAlbumAssetItemViewBinder>(), OnItemClickListener {
        /** Single select shows no selection marks: a tap only previews. */
        var isSingleSelect = false

        init {
            host = this
        }

        override fun createItemBinder(viewType: Int): ViewBinder {
            return activityViewModel.holder.binderFactory.create(
                AbsAlbumAssetItemViewBinder::class.java, this@AlbumGridFragment, viewType) as AbsAlbumAssetItemViewBinder
        }

        override fun createViewHolder(view: View, viewType: Int, binder: ViewBinder): AssetViewHolder {
            val size = cellSize()
            view.layoutParams = RecyclerView.LayoutParams(size, size)
            val holder = AssetViewHolder(view, binder as AbsAlbumAssetItemViewBinder)
            binder.checkBox?.setOnClickListener {
                val position = holder.adapterPosition
                val item = getItem(position)
                if (item != null) {
                    // the selection count's observer binds the marks again
                    viewModel().selectItem(item, -1, false)
                }
            }
            return holder
        }

        override fun onItemClick(adapter: BaseAdapter<*, *, *>, v: View?, position: Int) {
            openPreview(position)
        }

        /** Before a jump: the rows are bound again once the list lands. */
        fun prepareForScroll() {
            notifyItemRangeChanged(0, itemCount, false)
        }
    }

    inner class AssetViewHolder(view: View, binder: AbsAlbumAssetItemViewBinder) :
        BaseViewHolder<MediaItem, AbsAlbumAssetItemViewBinder>(view, binder) {

        override fun bindData(data: MediaItem?, payloads: MutableList<Any>?, lifecycleOwner: LifecycleOwner?) {
            val binder = itemBinder
            binder.onBindViewHolder(this)
            binder.checkBox?.visibility = if (mAssetListAdapter.isSingleSelect) View.GONE else View.VISIBLE
            binder.checkBox?.isSelected = data != null && viewModel().isSelected(data)
            binder.setDurationText(if (data != null && data.isVideo) data.duration else -1)
            // A selection change rebinds with a payload: the thumbnail stays as it is.
            if (data == null || !payloads.isNullOrEmpty()) {
                return
            }
            binder.coverImage?.let {
                val size = cellSize()
                val placeholder = it.resources.getDrawable(R.drawable.ksa_placeholder)
                val options = ImageOptions(placeholder, null, null,
                    size, size, -1, true, 0f, -1, -1, false, "", 0L, 0, 0)
                CompatImageLoader.ImageLoaderHelper.loadImage(it, KsAlbumSafetyUriCalls.getUriFromFile(File(data.path)), options, null)
            }
        }
    }

    companion object {
        const val KEY_TYPE = "album_grid_type"
        const val KEY_INDEX = "album_grid_index"
        const val REQUEST_PREVIEW = 772

        /** A page of the given type (0 all, 1 images, 2 videos) at the given place among the pages. */
        @JvmStatic
        fun newInstance(type: Int, index: Int): AlbumGridFragment {
            val fragment = AlbumGridFragment()
            val arguments = Bundle()
            arguments.putInt(KEY_TYPE, type)
            arguments.putInt(KEY_INDEX, index)
            fragment.arguments = arguments
            return fragment
        }
    }
}
