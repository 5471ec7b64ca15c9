/*
 * An abstract base fragment that hosts a ViewPager of child fragments with a TabLayout strip;
 * subclasses supply the layout id and the tab items. onCreateView inflates the layout.
 * onViewCreated builds a FragmentTabPagerAdapter on the child fragment manager, fills it with the
 * tab items and picks the starting page. The current position is saved under one bundle key and
 * read back on restore. pageChangeListener keeps selectedIndex and tells the leaving and entering
 * fragments about visibility and selection. The views and adapter are set in onViewCreated, so
 * methods that use them expect it to have run.
 */
package app.live.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import app.util5.StringUtils;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.IRecyclerExpose;
import fragment.BaseFragment;
import com.velbeno.gifshow.fragment.PageSelectListener;

import tabitem.TabItem;

import tab.FragmentTabPagerAdapter;
import tab.TabPagerAdapterBase;

import widget.TabLayout;

import plugin.ClassUtils;

import java.util.List;

public abstract class TabHostFragment extends BaseFragment
{
    // region variables
    private static final String LAST_SELECTED_ITEM_BUNDLE = "last_selected_item_pos";
    /**
     * When this index is zero or more, getPageTag passes it to the adapter's selectItem; -1 means
     * nothing is pending.
     */
    public int pendingIndex = -1;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Position of the page last reported as selected; onPageSelected reads it to find the fragment
     * being left before it overwrites it.
     */
    public int selectedIndex;
    public View rootView;
    public TabPagerAdapterBase pagerAdapter;

    // endregion

    /**
     * 当前viewpager选中的fragment
     */
    public Fragment getCurrentFragment()
    {
        // Falls back to prepareTabs while the pager isn't built yet; with no adapter the result is
        // null whatever the position.
        int position = viewPager != null ? viewPager.getCurrentItem() :
                prepareTabs();
        return pagerAdapter == null ? null :
                ((FragmentTabPagerAdapter) pagerAdapter).fragments.get(position);
    }


    public String getPageTag()
    {
        String basePageTag = null;
        if (!StringUtils.isEmpty(basePageTag))
        {
            return basePageTag;
        }
        // Each call with a pending index selects that tab on the adapter again, so every caller of
        // getPageTag, including prepareTabs, triggers this side effect.
        if (pendingIndex >= 0)
        {
            ((FragmentTabPagerAdapter) pagerAdapter).selectItem(pendingIndex);
        }
        return "";
    }


    public final int prepareTabs()
    {
        // Returns 0 before onViewCreated has created the adapter.
        if (pagerAdapter == null || getPageTag() == null)
        {
            return 0;
        }
        int selectedIndex;
        String tabName = getPageTag();
        FragmentTabPagerAdapter fragmentTabPagerAdapter = ((FragmentTabPagerAdapter) pagerAdapter);
        if (fragmentTabPagerAdapter.items == null || StringUtils.isEmpty(tabName))
        {
            selectedIndex = 0;
        } else
        {
            selectedIndex = 0;
            for (int i = 0; i < fragmentTabPagerAdapter.items.size(); i++)
            {
                TabItem item = fragmentTabPagerAdapter.items.get(i);
            }
        }
        return selectedIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ClassUtils.getPlugin(IRecyclerExpose.class).onTabHostResume(getCurrentFragment());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the pager's current item when the pager exists, otherwise the computed default,
        // under the key that onViewStateRestored reads back.
        int position = viewPager != null ? viewPager.getCurrentItem() : prepareTabs();
        outState.putInt(LAST_SELECTED_ITEM_BUNDLE, position);
        super.onSaveInstanceState(outState);
    }

    /**
     * 填充 viewpager
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // rootView must already come from onCreateView, and the layout must contain views with the
        // ids tabs and view_pager.
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        final FragmentActivity activity = getActivity();
        final FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new FragmentTabPagerAdapter(activity, fragmentManager);
        List<TabItem> tabItems = getTabItems();
        // The adapter is attached before it has items; the notifyItemsChanged calls below refresh
        // the pager once the items are filled.
        viewPager.setAdapter(pagerAdapter);
        if (tabItems != null && !tabItems.isEmpty())
        {
            FragmentTabPagerAdapter pagerAdapter = (FragmentTabPagerAdapter) this.pagerAdapter;
            // Clearing first makes positionStart 0, so with three tabs the loop maps fragmentArgs
            // keys 0, 1 and 2, each to null.
            pagerAdapter.items.clear();
            int positionStart =
                    pagerAdapter.items.size();
            int positionEnd = positionStart + tabItems.size();


            Bundle arguments = null;
            for (int i = positionStart; i < positionEnd; i++)
            {
                TabItem item = tabItems.get(i - positionStart);
                pagerAdapter.fragmentArgs.put(i, arguments);
            }
            pagerAdapter.items.addAll(tabItems);
            pagerAdapter.notifyItemsChanged();
            this.pagerAdapter.notifyItemsChanged();

            selectedIndex = prepareTabs();
            // A position passed in the fragment arguments under the saved-state key takes priority
            // over the computed index and is applied without animation.
            if (getArguments() != null && getArguments().containsKey(LAST_SELECTED_ITEM_BUNDLE))
            {
                viewPager.setCurrentItem(getArguments().getInt(LAST_SELECTED_ITEM_BUNDLE), false);
            } else
            {
                viewPager.setCurrentItem(selectedIndex);
            }
        }
        // Runs even with no tab items, so the strip is bound to the pager and the page listener in
        // every case.
        tabLayout.setViewPager(viewPager);
        tabLayout.addPageChangeListener(pageChangeListener);
    }



    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // -1 marks a missing saved position, and a position past the tab count is ignored; for
            // example, a saved 4 with three tabs leaves the pager as it is.
            int position = savedInstanceState.getInt(LAST_SELECTED_ITEM_BUNDLE, -1);
            if (position != -1 && position < pagerAdapter.getTabCount())
            {
                FragmentTabPagerAdapter fragmentPagerAdapter = ((FragmentTabPagerAdapter) pagerAdapter);
                // The whole saved state is merged into that tab's fragment arguments, or becomes
                // them when none exist, before the pager switches to it.
                Bundle fragmentArgs = fragmentPagerAdapter.fragmentArgs.get(position);
                if (fragmentArgs == null)
                {
                    fragmentArgs = savedInstanceState;
                } else
                {
                    fragmentArgs.putAll(savedInstanceState);
                }
                fragmentPagerAdapter.fragmentArgs.put(position, fragmentArgs);
                viewPager.setCurrentItem(position, false);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public boolean shouldPreload()
    {
        return false;
    }

    /**
     * Layout resource that onCreateView inflates; it must contain the tab strip and the pager.
     */
    public abstract int getLayoutId();

    /**
     * Tabs to show; null or empty leaves the adapter without items and skips the initial
     * selection.
     */
    public abstract List<TabItem> getTabItems();

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // leave is taken from the adapter's cache at the old selectedIndex and enter from the
            // fragments list at the new position; selectedIndex changes only after both are
            // notified.
            Fragment leave = ((FragmentTabPagerAdapter) pagerAdapter).getCachedFragment(selectedIndex);
            Fragment enter = ((FragmentTabPagerAdapter) pagerAdapter).fragments.get(position);
            // Visibility is switched before the select callbacks run, and in each pair the leaving
            // fragment is handled before the entering one.
            if (leave instanceof BaseFragment)
            {
                ((BaseFragment) leave).setPageVisible(false);
            }
            if (enter instanceof BaseFragment)
            {
                ((BaseFragment) enter).setPageVisible(true);
            }
            if (leave instanceof PageSelectListener)
            {
                ((PageSelectListener) leave).onPageUnSelect();
            }
            if (enter instanceof PageSelectListener)
            {
                ((PageSelectListener) enter).onPageSelect();
            }
            if (selectedIndex != position)
            {
                selectedIndex = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    };

}
