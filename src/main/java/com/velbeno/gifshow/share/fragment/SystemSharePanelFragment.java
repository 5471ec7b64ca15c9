/*
 * Builds a bottom share sheet that lists every installed activity able to receive plain-text
 * shares, laid out across swipeable grid pages with a row of indicator dots. `onCreate` queries
 * the package manager once and stores the targets in `forwardItems`. After `onCreateView` has
 * captured the pager, the indicator and the pager's one-row height, `refreshPages` splits the
 * targets into `SystemMoreGridFragment` pages. It then installs a fresh pager adapter and resizes
 * the pager. The same split runs again on each configuration change. A tap on a target or on
 * cancel is passed to `forwardListener` before the panel dismisses itself.
 */
package com.velbeno.gifshow.share.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talvenix.chrome.net.impl.CallbackAdapter;

import announcement.MultiClickListener;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.share.NestedParentRelativeLayout;

import app.core3.AppInfo;

import dialog.BaseSheetFragment;

import forward.ForwardTarget;

import java.util.ArrayList;
import java.util.List;

import listener.ListenerUtils;

import app.util5.DensityUtils;
import app.util5.ViewInflater;
import app.util5.OvershootPreDrawListener;

public class SystemSharePanelFragment extends BaseSheetFragment {

    public static final int VISIBLE_FLAG = 0;

    /**
     * Pages are handed in ready-made, and the list is copied so later changes to the caller's list
     * do not affect the adapter.
     */
    public class FragmentPagesAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<Fragment>();

        /**
         * Runs before the constructor body, so it reads `nextPageId` before this adapter advances
         * it.
         */
        private final long idBase = nextPageId;

        public FragmentPagesAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments.addAll(fragments);
            // Reserves one id per page, so ids from this adapter never collide with those of any
            // earlier adapter.
            nextPageId += this.fragments.size();
        }

        /**
         * FragmentPagerAdapter looks up existing fragments by item id, so fresh ids make a rebuilt
         * adapter add its new pages instead of reusing pages from an older layout. For example, a
         * first adapter with 2 pages uses ids 0 and 1, and the next starts at 2.
         */
        @Override
        public long getItemId(int position) {
            return idBase + position;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public List<ForwardTarget> forwardItems;

    /**
     * Receives both target taps and cancel; may be null, in which case the panel still dismisses.
     */
    public SystemMoreGridFragment.OnForwardItemClickListener forwardListener;

    /**
     * Portrait shows 2 rows of 4 (8 per page), landscape 1 row of 6. For example, with 10 targets
     * in portrait, the loop makes pages for items [0,8) and [8,10), two dots, and a pager height
     * of pagerHeight × min(2, ceil(10/4)=3) = 2 × pagerHeight. With no targets there are no pages,
     * the dots are hidden and the height becomes 0. It needs `viewPager`, `pageIndicator` and
     * `pagerHeight`, so it must run after `onCreateView`.
     */
    public final void refreshPages() {
        boolean portrait = !DensityUtils.isLandscape(getActivity());

        int itemLines = portrait ? 2 : 1;
        int itemColumns = portrait ? 4 : 6;
        int itemsPerPage = itemLines * itemColumns;

        // Old dots are cleared so that the dot count matches the new page count after a rotation.
        pageIndicator.removeAllViews();

        List<Fragment> fragments = new ArrayList<Fragment>();
        for(int i = 0; i < this.forwardItems.size(); i += itemsPerPage) {
            SystemMoreGridFragment fragment = new SystemMoreGridFragment();
            int max = i + itemsPerPage;
            // Clamps the last page, which may be shorter than a full page.
            if (max > this.forwardItems.size()) {
                max = this.forwardItems.size();
            }
            List<ForwardTarget> pageItems = this.forwardItems.subList(i, max);
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(pageItems);
            GridView gridView = fragment.gridView;
            // A newly created page has no grid yet, so this rebind only happens if a grid is
            // already present.
            if (gridView != null) {
                gridView.setAdapter(fragment.adapter);
            }
            fragment.itemClickListener = new SystemMoreGridFragment.OnForwardItemClickListener() {
                @Override
                public void onForwardItemClick(ForwardTarget target, int position) {
                    // Taps that arrive after the panel is detached are dropped, without notifying
                    // or dismissing.
                    if (isDetached()) {
                        return;
                    }

                    SystemMoreGridFragment.OnForwardItemClickListener listener = forwardListener;
                    if (listener != null) {
                        listener.onForwardItemClick(target, position);
                    }

                    // A failure while dismissing is only logged, because the listener has already
                    // been told about the choice.
                    try {
                        dismissPanel();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onCancelClick() {
                    ListenerUtils.unbind(this);
                }
            };

            fragments.add(fragment);
            pageIndicator.addView(ViewInflater.inflate(pageIndicator, R.layout.layout_page_indicator));
        }
        // The first dot starts selected; this relies on one dot having been added for each page,
        // which is true whenever the list is non-empty.
        if (!forwardItems.isEmpty()) {
            pageIndicator.getChildAt(0).setBackgroundResource(R.drawable.background_page_status_selected);
        }

        pageIndicator.setVisibility(fragments.size() <= 1 ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new FragmentPagesAdapter(getChildFragmentManager(), fragments));
        // The previous listener is removed first so that repeated refreshes never stack listeners
        // on the pager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is marked selected: the one whose index equals the shown page.
                for (int i = 0; i < pageIndicator.getChildCount(); ++i) {
                    View child = pageIndicator.getChildAt(i);
                    child.setBackgroundResource(i == position ? R.drawable.background_page_status_selected : R.drawable.background_page_status_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The float division makes the ceiling count a partly filled row, so 5 targets in
        // landscape give ceil(5/6)=1 row.
        layoutParams.height = (int)(pagerHeight * Math.min(itemLines, Math.ceil(forwardItems.size() * 1.f / itemColumns)));
    }

    public ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Monotonic counter shared by all pager adapters this panel creates; it is never reset.
     */
    private long nextPageId;
    public LinearLayout pageIndicator;
    /**
     * Height of one item row, taken from the pager's inflated layout height and multiplied by the
     * visible row count.
     */
    public int pagerHeight;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The dialog is fetched before the super call; when there is one, its window gets the
        // slide-out animation style.
        Dialog dialog = getDialog();
        super.onActivityCreated(savedInstanceState);
        Window win = dialog == null ? null : dialog.getWindow();
        if (win != null) {
            win.setWindowAnimations(R.style.Theme_SlideOut);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshPages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = AppInfo.getApplication();

        List<ForwardTarget> forwardItems = new ArrayList<>();
        try {
            List<ResolveInfo> resolves = new ArrayList<ResolveInfo>();

            // Matches activities that accept an ACTION_SEND of text/plain in the default category,
            // which are the apps offered by the system share chooser for text.
            Intent intent = new Intent(Intent.ACTION_SEND, null);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("text/plain");

            List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            resolves.addAll(resInfos);

            if (!resolves.isEmpty()) {
                for(ResolveInfo resolve : resolves) {
                    ForwardTarget target = new ForwardTarget();
                    target.packageName = resolve.activityInfo.packageName;
                    target.activityName = resolve.activityInfo.name;
                    target.label = String.valueOf(resolve.loadLabel(context.getPackageManager()));
                    target.icon = resolve.loadIcon(context.getPackageManager());

                    forwardItems.add(target);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.forwardItems = forwardItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cancel reports through `onCancelClick` on the panel's listener and then dismisses; it
        // does nothing once the panel is detached.
        View root = inflater.inflate(R.layout.forward, container, false);

        View cancelButton = root.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetached()) {
                    return;
                }

                SystemMoreGridFragment.OnForwardItemClickListener listener = forwardListener;
                if (listener != null) {
                    listener.onCancelClick();
                }

                dismissPanel();
            }
        });

        pageIndicator = (LinearLayout)root.findViewById(R.id.page_indicator);

        viewPager = (ViewPager) root.findViewById(R.id.pager);
        // Read from the layout params here, before `refreshPages` overwrites them, so it keeps the
        // inflated one-row height.
        pagerHeight = viewPager.getLayoutParams().height;

        NestedParentRelativeLayout relativeLayout = (NestedParentRelativeLayout)root.findViewById(R.id.layout_nested_parent);
        relativeLayout.setDisableDirectionHorizonal(true);

        relativeLayout.setOnClickListener(new MultiClickListener(this));

        relativeLayout.setOnDragListener(new CallbackAdapter(this));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshPages();

        View cancelButton = view.findViewById(R.id.cancel_button);
        view.getViewTreeObserver().addOnPreDrawListener(
                new OvershootPreDrawListener(view, 0.0F, 300, cancelButton, null, false));
    }
}
