package ui

import album.preview.AlbumPreviewViewModel
import album.select.AlbumSelectFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.IAlbumMainFragment
import com.velbeno.utility.AppConstants
import media.ClipFolder

/**
 * The album's main page: the title bar with the folder arrow, the pages (AlbumHomeFragment), the
 * folder list's container, the selected strip (AlbumSelectFragment), a mask and a touch shield
 * that stand over the pages until the media are listed.
 */
open class AlbumFragment : Fragment(), IAlbumMainFragment, IAlbumMainFragment.OnAlbumSelectListener {

    /** The views the title bar and mask presenters work on. */
    class HostViews(
        val titleBarView: View?,
        val titleBarContainer: ViewGroup?,
        val maskContainer: View?,
        val selectedContainer: Fragment?
    )

    /** The views around the pages that the folder arrow and the shield change. */
    class HeaderViews(
        val expandBar: View?,
        val contentView: View?,
        val bottomBar: View?,
        val shield: View?
    )

    /** True once the media are listed; the folder arrow works from then on. */
    var ready = false
    var folderOpened = false
    var arrowView: View? = null
    var titleView: TextView? = null
    /** The page's root: the title bar and the mask below it. */
    var titleBar: View? = null
    val albumTag = "album_list_fragment"
    val albumListFragment: AlbumListFragment by lazy { AlbumListFragment().also { it.albumSelectListener = this } }
    val titleBarPresenter = TitleBarPresenter(this)
    val maskPresenter = MaskPresenter(this)
    val touchShieldPresenter = TouchShieldPresenter(this)

    /** The activity's scan and selection. */
    val previewViewModel: AlbumPreviewViewModel?
        get() = activity?.let { ViewModelProvider(it).get(AlbumPreviewViewModel::class.java) }

    val pageConfig get() = previewViewModel!!.holder.pageConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ksa_album_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view
        titleView = view.findViewById(R.id.album_title_text)
        arrowView = view.findViewById(R.id.album_title_arrow)
        val folderClick = FolderClickListener(this)
        titleView?.setOnClickListener(folderClick)
        arrowView?.setOnClickListener(folderClick)
        view.findViewById<View>(R.id.album_indicator)?.setOnClickListener { activity?.finish() }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.album_home_container, AlbumHomeFragment())
                .add(R.id.album_select_container, AlbumSelectFragment())
                .commitNow()
        }
        titleBarPresenter.onLifecycleChanged(viewLifecycleOwner)
        maskPresenter.onLifecycleChanged(viewLifecycleOwner)
        touchShieldPresenter.onLifecycleChanged(viewLifecycleOwner)
        titleBarPresenter.heightSubject.onNext(1f)
        titleBarPresenter.alphaSubject.onNext(1f)
        // Until the media are listed the pages are dimmed and take no touch.
        maskPresenter.alphaSubject.onNext(1f)
        previewViewModel?.finishedFlag?.observe(viewLifecycleOwner) { finished -> if (finished == true) onDataReady() }
        // The title names the folder shown.
        previewViewModel?.currentFolderLive?.observe(viewLifecycleOwner) { folder -> titleView?.text = folder.name }
    }

    override fun onDestroyView() {
        titleBarPresenter.onDetach()
        maskPresenter.onDetach()
        touchShieldPresenter.onDetach()
        super.onDestroyView()
    }

    fun getHostViews(): HostViews {
        val root = requireView()
        return HostViews(
            titleView,
            root.findViewById(R.id.photo_picker_title_bar),
            root,
            childFragmentManager.findFragmentById(R.id.album_select_container)
        )
    }

    fun headerViews(): HeaderViews {
        val root = requireView()
        return HeaderViews(null, root.findViewById(R.id.album_list_container), null, root.findViewById(R.id.album_touch_shield))
    }

    /** The page under the title bar: the album pages. */
    fun currentFragment(): Fragment? = childFragmentManager.findFragmentById(R.id.album_home_container)

    /** The media are listed: the mask and the shield go, the folder arrow works. */
    fun onDataReady() {
        if (ready || view == null) return
        ready = true
        maskPresenter.alphaSubject.onNext(0f)
        headerViews().shield?.visibility = View.GONE
    }

    /** Closes the folder list when it is open: the arrow turns back and the pages show again. */
    fun resetPreview() {
        arrowView?.animate()?.rotation(0f)?.start()
        if (albumListFragment.isAdded) {
            val fm = if (pageConfig.listConfig.embedInFragment) childFragmentManager else requireActivity().supportFragmentManager
            fm.beginTransaction()
                .setCustomAnimations(R.anim.ksa_slide_in_from_bottom, R.anim.ksa_slide_out_to_bottom)
                .hide(albumListFragment)
                .commit()
        }
        headerViews().contentView?.visibility = View.GONE
        folderOpened = false
    }

    /** The folder list set the view model's current folder, which the pages follow. */
    override fun onAlbumSelected(album: ClipFolder) {
        resetPreview()
    }

    fun onIllegalArgument(e: IllegalArgumentException) {
        AppConstants.logError("@crash", e)
    }

    fun onIllegalState(e: IllegalStateException) {
        AppConstants.logError("@crash", e)
    }
}
