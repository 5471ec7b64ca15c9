package album.select

import album.drag.AlbumDragCallback
import album.media.MediaItem
import album.preview.AlbumPreviewViewModel
import albumcore.AlbumHolder
import albumcore.SelectableItem
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.activity.AppContextHolder
import com.kuaishou.protobuf.log.event.nano.ClientEvent
import com.kwai.moved.impls.widget.KsAlbumOnItemChangedListener
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.AlbumActivity
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.selected.SelectedItemAdapter
import com.velbeno.gifshow.album.util.albumanim.AlbumAnimListener
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import io.reactivex.disposables.Disposable
import select.ShareViewInfo
import java.util.Collections

/**
 * The album's selected strip: the picked items of the activity's AlbumPreviewViewModel selection,
 * in pick order, with their number. A row's delete button takes the item out of the selection; a
 * tap on its thumbnail previews the picked items from that one, and picking there returns it; a
 * long press drags an item to another place in the pick order.
 * The strip shows while anything is picked (single-select albums hold one item at most).
 */
open class AlbumSelectFragment : Fragment(), SelectedItemAdapter.SelectedAdapterListener, IPreviewPosChangeListener,
    KsAlbumOnItemChangedListener {

    /** Shows or hides the strip's container (the picked items' previews). */
    class PreviewContainerParam(val container: View?) {
        fun show(show: Boolean) {
            container?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /** The activity's view model, whose selection this strip shows. */
    val mViewModel: AlbumPreviewViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AlbumPreviewViewModel::class.java)
    }

    lateinit var binder: AbsSelectedContainerViewBinder
    lateinit var selectedAdapter: SelectedItemCountAdapter
    lateinit var mPreviewContainerParam: PreviewContainerParam

    /** Picked items kept in place but not drawn. */
    val invisibleSet = HashSet<MediaItem>()
    var selectIndexDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binder = mViewModel.holder.binderFactory.create(AbsSelectedContainerViewBinder::class.java, this, -1)
        return binder.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.onViewCreated(view)
        mPreviewContainerParam = PreviewContainerParam(binder.view)
        val size = resources.getDimensionPixelSize(R.dimen.ksa_select_media_item_layout_height)
        val spacing = resources.getDimensionPixelSize(R.dimen.ksa_select_media_item_spacing)
        selectedAdapter = SelectedItemCountAdapter(this, mViewModel, size, size, invisibleSet)
        selectedAdapter.itemSpacing = spacing
        selectedAdapter.listener = this
        binder.recyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The first argument is the decoration's orientation.
            addItemDecoration(SelectedItemSpacingDecoration(LinearLayoutManager.HORIZONTAL, spacing, spacing, spacing))
            adapter = selectedAdapter
            ItemTouchHelper(AlbumDragCallback(this@AlbumSelectFragment, 0, true)).attachToRecyclerView(this)
        }
        mViewModel.selectionLiveData().observe(viewLifecycleOwner) { onSelectionChanged() }
        val indexObserver = SelectedIndexObserver(this)
        selectIndexDisposable = mViewModel.selectIndexEvents.subscribe { indexObserver.onChanged(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectIndexDisposable?.dispose()
        selectIndexDisposable = null
    }

    /** The picked media items, in pick order. */
    fun selectedItems(): List<MediaItem> = mViewModel.getSelectedList()?.filterIsInstance<MediaItem>() ?: emptyList()

    /** Shows the selection as it is now: its items, their number, the strip shown or hidden. */
    fun onSelectionChanged() {
        val selected = selectedItems()
        val wasShown = binder.view?.visibility == View.VISIBLE
        selectedAdapter.clear().setItems(selected)
        selectedAdapter.notifyDataSetChanged()
        binder.countText?.text = getString(R.string.album_selected_count, selectedAdapter.getImageCount())
        val show = selected.isNotEmpty()
        // The container's visibility is set when the show/hide animation ends.
        val listener: AlbumAnimListener = if (wasShown != show) AlbumAnimEndListener(this, true) else EmptyAlbumAnimListener
        if (show) {
            binder.view?.visibility = View.VISIBLE
            binder.recyclerView?.scrollToPosition(selected.size - 1)
        }
        binder.view?.let { strip ->
            strip.animate().alpha(if (show) 1f else 0f).setDuration(ANIM_DURATION)
                .withEndAction { listener.animatorEndListener() }.start()
        }
    }

    /** The delete button: the item leaves the view model's selection. */
    override fun deleteItemListener(position: Int) {
        val item = selectedAdapter.getItem(position) ?: return
        mViewModel.selectItem(item, position, false)
    }

    /** A tap on a picked item previews the picked items from it. */
    override fun onSelectedItemPreviewClicked(position: Int) {
        val item = selectedAdapter.getItem(position) ?: return
        val list: List<SelectableItem> = ArrayList(selectedAdapter.items)
        mViewModel.openPreview(this, position, item, mViewModel.holder.mediaType, ShareViewInfo(), this, list)
    }

    override fun onPreviewPosChanged(position: Int) {
        binder.recyclerView?.scrollToPosition(position)
    }

    /** A dragged item swaps places with the one it is dropped on, in the strip and in the selection. */
    override fun onItemMove(srcViewHolder: RecyclerView.ViewHolder, targetViewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView): Boolean {
        val from = srcViewHolder.adapterPosition
        val to = targetViewHolder.adapterPosition
        if (from < 0 || to < 0) {
            return false
        }
        val store = mViewModel.selectControllerDelegate.selectionStore.items()
        Collections.swap(store, store.indexOf(selectedAdapter.items[from]), store.indexOf(selectedAdapter.items[to]))
        Collections.swap(selectedAdapter.items, from, to)
        selectedAdapter.notifyItemMoved(from, to)
        return true
    }

    /** The dragged row is lifted by the touch helper itself; nothing more to show. */
    override fun onItemSelect(viewHolder: RecyclerView.ViewHolder) {
    }

    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
    }

    /** Swiping is off (the drag callback's movement flags), so no row is dismissed. */
    override fun onItemDismiss(position: Int) {
    }

    override fun onItemPress(): Int = 0

    /** Picking on the preview returns that picked item, as a pick from the grid does. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            val index = data.getIntExtra("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", -1)
            val item = selectedAdapter.getItem(index) ?: return
            (activity as? AlbumActivity)?.eventListener?.onPickResult(item, "")
        }
    }

    /** Logs a click on the album page named view, when the caller named it. */
    fun logEvent(stats: AlbumHolder.Stats?, view: String?) {
        if (stats == null || view == null) {
            return
        }
        val element = ClientEvent.ElementPackage()
        element.name = view
        element.type = 1
        val event = ClientEvent.ClickEvent()
        event.type = 1
        event.elementPackage = element
        event.urlPackage = ClientEvent.UrlPackage()
        event.urlPackage.params = "task_id=" + (mViewModel.holder.taskConfig.taskId ?: "")
        AppContextHolder.configuration?.logger?.logClick(event)
    }

    companion object {
        const val ANIM_DURATION = 200L
        /** The request code the view model opens the preview with. */
        const val REQUEST_PREVIEW = 772
    }
}
