package tab;

import androidx.viewpager.widget.PagerAdapter;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * Adapter base that also supplies a PagerSlidingTabStrip tab per position.
 */
public abstract class TabPagerAdapterBase extends PagerAdapter
        implements PagerSlidingTabStrip.Tab.TabProvider {

    public int getTabCount() {
        return getCount();
    }

    /** Tells the pager and its tab strip that the items changed. */
    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }
}
