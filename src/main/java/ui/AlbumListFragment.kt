/*
 * Shows the media folders as a single vertical list and reports the folder the user taps. The
 * fragment shares the activity-scoped AlbumPreviewViewModel, which supplies binders, the
 * repository and the media type. Its own AlbumListViewModel holds the list LiveData that feeds the
 * adapter through per-range change notifications. When the view is created, it starts an Rx query
 * of the repository unless the previous query is still live. Taps go through the inner
 * AlbumAdapter, which writes the chosen folder into the shared view model before notifying
 * albumSelectListener.
 */
package ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.IAlbumMainFragment
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.base.recyclerview.action.OnItemClickListener
import com.velbeno.utility.AppConstants
import album.base.BaseListFragment
import album.base.ViewBinder
import app.ui.activity.AppContextHolder
import ui.image.CompatImageLoader
import ui.image.ImageOptions
import album.media.CachedMediaSubscriber
import album.media.QueryErrorConsumer
import album.preview.AlbumPreviewViewModel
import album.preview.AlbumListViewModel
import album.preview.OnCompleteAction
import album.preview.OnErrorAction
import album.preview.OnNextAction
import album.recycler.BaseAdapter
import album.recycler.BaseViewHolder
import album.safety.KsAlbumSafetyUriCalls
import album.thumbnail.ThumbnailSize
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import media.ClipFolder as Album
import util.adapter.TypedAdapter
import util.list.ListChangeType
import java.io.File

class AlbumListFragment : BaseListFragment() {

    /**
     * Optional callback told about a tapped album after the shared view model is updated; when it
     * is null, nothing is called.
     */
    var albumSelectListener: IAlbumMainFragment.OnAlbumSelectListener? = null

    /**
     * Created on first access and scoped to this fragment; the null factory argument makes
     * ViewModelProviders use its default factory.
     */
    val viewModel: AlbumListViewModel by lazy {
        ViewModelProviders.of(this, null).get(AlbumListViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so every fragment of that activity gets this same instance;
     * first access before the fragment is attached throws, because of activity!!.
     */
    val activityViewModel: AlbumPreviewViewModel by lazy {
        ViewModelProviders.of(activity!!).get(AlbumPreviewViewModel::class.java)
    }

    /**
     * One adapter per fragment, attached in onViewCreated and refilled from the list LiveData.
     */
    var adapter = AlbumAdapter()

    override fun getBinder(): ViewBinder {
        // The concrete binder comes from the shared factory; -1 is passed where item binders pass
        // their view type.
        return activityViewModel.holder.binderFactory.create(AbsAlbumListFragmentViewBinder::class.java, this, -1) as AbsAlbumListFragmentViewBinder
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun initViews() { }

    override fun initData() { }

    override fun onDestroy() {
        super.onDestroy()
        AppConstants.LOG_FLAG
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConstants.LOG_FLAG
        // Both the layout manager and the adapter are set only when the binder has a RecyclerView.
        binding.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@AlbumListFragment.context)
        }
        binding.recyclerView?.adapter = adapter

        // These must be set before the load below, which reads position and repository from the
        // view model to build the CachedMediaSubscriber.
        viewModel.position = activityViewModel.holder.mediaType
        viewModel.repository = activityViewModel.repository
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is active
        // and stop at destroy.
        viewModel.itemListLiveData.observe(this, Observer {
            // The adapter takes the whole new list first, and only the affected range is
            // announced. For example, ADD_ALL with changedIndex 10 and changeCount 20 reports
            // positions 10 to 29 as inserted.
            adapter.setItems(it.itemList)
            it.itemList.toString()
            AppConstants.LOG_FLAG
            val typedAdapter = TypedAdapter(adapter)
            // A change type not listed here replaces the items without sending any notification.
            when (it.changeType) {
                ListChangeType.ADD_ALL -> typedAdapter.adapter.notifyItemRangeInserted(it.changedIndex, it.changeCount)
                ListChangeType.REMOVE_AT -> typedAdapter.adapter.notifyItemRemoved(it.changedIndex)
                ListChangeType.CHANGE -> typedAdapter.adapter.notifyItemChanged(it.changedIndex)
                // A swap is reported as two in-place changes, at changedIndex and lastIndex,
                // rather than as a move.
                ListChangeType.SWAP -> {
                    typedAdapter.adapter.notifyItemChanged(it.changedIndex)
                    typedAdapter.adapter.notifyItemChanged(it.lastIndex)
                }
                ListChangeType.ADD -> typedAdapter.adapter.notifyItemInserted(it.changedIndex)
                ListChangeType.REMOVE -> typedAdapter.adapter.notifyItemRemoved(it.changedIndex)
                ListChangeType.CHANGE_ALL -> typedAdapter.adapter.notifyDataSetChanged()
                else -> { }
            }
        })

        // Start loading the albums unless a load is still running
        val listViewModel = viewModel
        // A disposable that exists and is not yet disposed means an earlier query is still
        // running, so a recreated view does not start a second one. The view model outlives the
        // view, so this check spans view recreation.
        val disposable = listViewModel.loadDisposable
        if (!(disposable != null && !disposable.isDisposed)) {
            val repository = listViewModel.repository
            // The query runs on the background scheduler and delivers on the main thread.
            // QueryErrorConsumer sees an error before OnErrorAction does.
            val observable = Observable.create(CachedMediaSubscriber(repository, listViewModel.position))
                    .subscribeOn(AppContextHolder.configuration.schedulers.background())
                    .observeOn(AppContextHolder.configuration.schedulers.mainThread())
                    .doOnError(QueryErrorConsumer(repository))
            // Items are handled in the doOn side effects, so the subscriber's own onNext does
            // nothing. Storing the disposable lets the next onViewCreated tell whether this load
            // is still live.
            listViewModel.loadDisposable = observable
                    .doOnNext(OnNextAction(listViewModel))
                    .doOnComplete(OnCompleteAction(listViewModel))
                    .observeOn(AppContextHolder.configuration.schedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(), OnErrorAction(listViewModel))
        }
    }

    /**
     * Re-cast from currentBinder() on every read; it throws ClassCastException if that binder is
     * of another type.
     */
    val binding: AbsAlbumListFragmentViewBinder
        get() = currentBinder() as AbsAlbumListFragmentViewBinder

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An inner class, so it can reach the fragment's view models and albumSelectListener.
     */
    inner class AlbumAdapter : BaseAdapter<Album, AlbumViewHolder, AbsAlbumListItemViewBinder>(), OnItemClickListener {

        init {
            // Inside this init block, this is the adapter, which also implements
            // OnItemClickListener.
            host = this
        }

        override fun createItemBinder(viewType: Int): ViewBinder {
            // Each view type gets its item binder from the shared factory, with the fragment
            // passed as the owner.
            return activityViewModel.holder.binderFactory.create(
                    AbsAlbumListItemViewBinder::class.java,
                    this@AlbumListFragment, viewType) as AbsAlbumListItemViewBinder
        }

        override fun createViewHolder(view: View, viewType: Int, binder: ViewBinder): AlbumViewHolder {
            return AlbumViewHolder(view, binder as AbsAlbumListItemViewBinder)
        }

        override fun onItemClick(adapter: BaseAdapter<*, *, *>, v: View?, position: Int) {
            // currentFolderLive is set before the callback runs, so a listener that reads it sees
            // the tapped album. Setting value must happen on the main thread.
            val album   = getItem(position) as Album
            activityViewModel.currentFolderLive.value = album
            AppConstants.LOG_FLAG
            albumSelectListener?.let { it.onAlbumSelected(album) }
        }

    }

    class AlbumViewHolder(view: View, binder: AbsAlbumListItemViewBinder)
        : BaseViewHolder<Album, AbsAlbumListItemViewBinder>(view, binder) {

        /**
         * When data is null, the name text is cleared and the count shows the string "null",
         * because null.toString() yields it.
         */
        override fun bindData(data: Album?, payloads: MutableList<Any>?, lifecycleOwner: LifecycleOwner?) {
            val binder = itemBinder as AbsAlbumListItemViewBinder
            binder.nameText?.text = data?.name
            binder.countText?.text = data?.count.toString()

            binder.countText?.setVisibility(View.VISIBLE)

            val path = data?.coverPath
            // A cover loads only for a non-empty path to a file that exists; otherwise the image
            // view is left untouched.
            if (!TextUtils.isEmpty(path)) {
                File(path!!).let { file ->
                    if (file.exists()) {
                        binder.coverImage?.let {
                            val placeholder =
                                it.resources.getDrawable(R.drawable.ksa_placeholder)
                            val size = ThumbnailSize.SIZE
                            // Requests a square thumbnail with ThumbnailSize.SIZE on each side,
                            // using the placeholder drawable.
                            val imageOptions = ImageOptions(placeholder, null, null,
                                size, size, -1, true, 0f, -1, -1, false, "", 0L, 0, 0)
                            // The file is converted to a URI through KsAlbumSafetyUriCalls rather
                            // than being passed as a path.
                            val uri = KsAlbumSafetyUriCalls.getUriFromFile(file)
                            CompatImageLoader.ImageLoaderHelper.loadImage(it, uri, imageOptions, null)
                        }
                    }
                }
            }
        }

    }

}
