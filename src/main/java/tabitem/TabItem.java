package tabitem;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * One tab of a tab pager (FragmentTabPagerAdapter): the tab shown in the strip and the fragment
 * class, with its arguments, that the adapter creates for the page.
 */
public class TabItem {
    public PagerSlidingTabStrip.Tab tab;
    public Class<? extends Fragment> fragmentClass;
    /** Arguments for the page's fragment; may be null. */
    public Bundle args;

    public TabItem() {
    }

    public TabItem(PagerSlidingTabStrip.Tab tab, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.tab = tab;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArgs() {
        return args;
    }
}
