package tab;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * Adapter base that also supplies a PagerSlidingTabStrip tab per position.
 */
public abstract class TabPagerAdapterBase extends l1.a_2
        implements PagerSlidingTabStrip.Tab.TabProvider {
}
