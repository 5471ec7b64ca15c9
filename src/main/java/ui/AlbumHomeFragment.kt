package ui

import album.preview.AlbumPreviewViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider

/**
 * The album's pages: a pager of grid pages (AlbumGridFragment), one a media type, under the
 * collapsible header that [extensionHolder] runs.
 */
open class AlbumHomeFragment : AlbumHeaderFragment() {

    /** The header's presenter; its expand listener opens and collapses the header. */
    val extensionHolder = AlbumHeaderPresenter(this)

    /** The page types, as the view model's loadByType takes them: 0 all, 1 images, 2 videos. */
    var pageTypes: List<Int> = emptyList()

    /** The grid page shown (the pager names its pages by tag). */
    override fun listFragment(): Fragment? {
        val pager = binding().viewPager ?: return null
        return childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(AlbumPreviewViewModel::class.java)
        // The holder's media type: 0 images, 1 videos, 2 both (all, videos, images).
        pageTypes = when (viewModel.holder.mediaType) {
            0 -> listOf(1)
            1 -> listOf(2)
            else -> listOf(0, 2, 1)
        }
        extensionHolder.expandedFlags.clear()
        pageTypes.forEach { _ -> extensionHolder.expandedFlags.add(false) }
        binding().viewPager?.adapter = PageAdapter()
        extensionHolder.onLifecycleChanged(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        extensionHolder.onDetach()
        super.onDestroyView()
    }

    inner class PageAdapter : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = pageTypes.size

        override fun getItem(position: Int): Fragment {
            return AlbumGridFragment.newInstance(pageTypes[position], position)
        }
    }

}
