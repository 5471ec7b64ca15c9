package tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.velbeno.gifshow.fragment.adapter.IFragmentInitListener;

import tabitem.TabItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabPagerAdapter extends TabPagerAdapterBase {
    public final List<TabItem> items = new ArrayList<>();
    public final FragmentManager fragmentManager;
    /**
     * Created lazily by instantiateItem and destroyItem, and shared until finishUpdate commits it and resets it to null.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Cached fragments keyed by page position; destroyItem removes the entry when that page is destroyed.
     */
    public SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    /**
     * Filled from saveFragmentInstanceState when a page is destroyed, keyed by position.
     */
    public SparseArray<Fragment.SavedState> savedFragmentStates = new SparseArray<Fragment.SavedState>();
    public SparseArray<Bundle> fragmentArgs = new SparseArray<Bundle>();
    public Fragment currentPrimary = null;

    @Override
    public PagerSlidingTabStrip.Tab getTab(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position).getTab();
    }

    /**
     * The context is not stored.
     */
    public FragmentTabPagerAdapter(Context context, FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // The page's fragment is created from its tab item. Arguments stored for the position
        // (restored state merged in by the host) win over the item's own.
        TabItem item = items.get(position);
        Bundle args = fragmentArgs.get(position);
        if (args == null) {
            args = item.getArgs();
        }
        fragment = Fragment.instantiate(container.getContext(), item.getFragmentClass().getName(), args);
        Fragment.SavedState savedState = savedFragmentStates.get(position);
        if (savedState != null) {
            fragment.setInitialSavedState(savedState);
        }
        // Only the primary page gets menu visibility and the user-visible hint (setPrimaryItem).
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.put(position, fragment);
        currentTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // The state is stored before the cache entry is dropped, so the position keeps it after
        // the fragment leaves the cache.
        savedFragmentStates.put(position, fragmentManager.saveFragmentInstanceState(fragment));
        fragments.remove(position);
        currentTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only one fragment at a time has menu visibility and the user-visible hint set; the
        // previous primary is cleared first.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
        // onFragmentInit(true) runs on every call, even when the primary fragment is unchanged.
        if (fragment instanceof IFragmentInitListener) {
            IFragmentInitListener listener = (IFragmentInitListener) fragment;
            if (listener.canWatchFragmentInit()) {
                listener.onFragmentInit(true);
            }
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The field is cleared before executePendingTransactions(), so an IllegalStateException there,
        // which is only printed, leaves no stale transaction.
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            try {
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the fragment's own root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The position the tab strip shows as selected. */
    public int selectedPosition;

    public void selectItem(int position) {
        selectedPosition = position;
    }

    /**
     * Returns null when no fragment is cached at that position.
     */
    public Fragment getCachedFragment(int position) {
        return fragments.get(position);
    }

}
