package tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;
import androidx.fragment.app.s_2;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.velbeno.gifshow.fragment.adapter.IFragmentInitListener;

import pager.TabItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentTabPagerAdapter extends TabPagerAdapterBase {
    public final List<TabItem> items = new ArrayList<>();
    public final FragmentManager fragmentManager;
    /**
     * Created lazily by k() and c(), and shared until e() runs it and resets it to null.
     */
    public s_2 currentTransaction = null;
    /**
     * Cached fragments keyed by page position; c() removes the entry when that page is destroyed.
     */
    public SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    /**
     * Filled from fragmentManager.g when a page is destroyed, keyed by position.
     */
    public SparseArray<Fragment.f_2> savedFragmentStates = new SparseArray<Fragment.f_2>();
    public SparseArray<Bundle> fragmentArgs = new SparseArray<Bundle>();
    public Fragment currentPrimary = null;

    @Override
    public PagerSlidingTabStrip.Tab getTab(int position) {
        if (items.isEmpty()) {
            return null;
        }
        if (position >= 0 && position < items.size()) {
            Objects.requireNonNull(items.get(position));
        }
        return null;
    }

    /**
     * The context is not stored.
     */
    public FragmentTabPagerAdapter(Context context, FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public void t(ViewGroup container) {
    }

    @Override
    public Object k(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            Objects.requireNonNull(items.get(position));
            return fragment;
        }

        if (currentTransaction == null) {
            k_2 managerImpl = (k_2) fragmentManager;
            Objects.requireNonNull(managerImpl);
            currentTransaction = new androidx.fragment.app.c_2(managerImpl);
        }

        Objects.requireNonNull(items.get(position));
        Objects.requireNonNull(items.get(position));
        throw new NullPointerException();
    }

    @Override
    public void c(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (currentTransaction == null) {
            k_2 managerImpl = (k_2) fragmentManager;
            Objects.requireNonNull(managerImpl);
            currentTransaction = new androidx.fragment.app.c_2(managerImpl);
        }
        // The state is stored before the cache entry is dropped, so the position keeps it after
        // the fragment leaves the cache.
        savedFragmentStates.put(position, fragmentManager.g(fragment));
        fragments.remove(position);
        currentTransaction.i(fragment);
    }

    @Override
    public void r(ViewGroup container, int position, Object object) {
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
    public void e(ViewGroup container) {
        // The field is cleared before fragmentManager.a(), so an IllegalStateException there,
        // which is only printed, leaves no stale transaction.
        if (currentTransaction != null) {
            currentTransaction.e();
            currentTransaction = null;
            try {
                fragmentManager.a();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean l(View view, Object object) {
        // A page matches only the fragment's own root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable p() {
        return null;
    }

    @Override
    public void o(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int f() {
        return items.size();
    }

    /**
     * Returns null when no fragment is cached at that position.
     */
    public Fragment getCachedFragment(int position) {
        return fragments.get(position);
    }

}
