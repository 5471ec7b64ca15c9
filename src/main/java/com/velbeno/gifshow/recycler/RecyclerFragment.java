package com.velbeno.gifshow.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;
import com.kuaishou.android.toast.Toasts;
import com.velbeno.gifshow.IRecyclerExpose;
import com.velbeno.gifshow.fragment.PageSelectListener;
import fragment.BaseFragment;
import com.velbeno.gifshow.recycler.widget.CustomRecyclerView;
import com.velbeno.gifshow.tips.TipsContainer;
import com.velbeno.utility.NetworkUtils;
import com.velbeno.utility.NetworkUtilsCached;
import com.velbeno.widget.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adapter.WrapperAdapter;
import androidx.annotation.NonNull;
import app.core3.AppInfo;
import config.TipsConfig;
import expose.ExposeScrollListener;
import expose.ExposeTracker;
import listener.RetryClickListener;
import app.paging.PageDataSource;
import app.paging.PageListener;
import plugin.ClassUtils;
import app.live.tabs.TabHostFragment;
import app.tips.TipsPresets;
import app.tips.TipsViewHolder;
import app.tips.TipsViews;
import tipshelper.RecyclerTipsHelper;
import tipshelper.TipsHelper;
import app.util5.FontLoader;
import app.util5.StringUtils;

/**
 * Fragment that shows a paged list in a RecyclerView inside a RefreshLayout. Setup runs in
 * lifecycle order: onCreate installs the pre-checks, and onCreateView inflates the layout and
 * builds an ExposeHelper with exposure off. onViewCreated then wires the load-more listener, the
 * adapter wrapped in a WrapperAdapter, the pull-to-refresh handler, the pager and the tips helper,
 * and tries a first load. Each load, whether pulled by the user or started through
 * refreshIfAllowed, runs the pre-checks in order. The first one that returns true cancels the load
 * and stops the spinner; otherwise pager.load() runs and the refresh listeners are told which kind
 * of refresh it was.
 */
public abstract class RecyclerFragment<MODEL> extends BaseFragment implements PageListener, ExposeHelper.ExposeCallback<MODEL>, PageSelectListener {
    public PresenterAdapter<MODEL> presenterAdapter;
    public PageDataSource<?, MODEL> pager;
    public View rootView;
    public RefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    public TipsHelper tipsHelper;
    @NonNull
    public ExposeTracker tracker;
    public WrapperAdapter wrapperAdapter;
    public ExposeHelper<MODEL> exposeHelper;
    /**
     * Null until onCreate and then holds the network check followed by the parent check. Order
     * matters, because the network check shows toasts and tips before the parent check is
     * consulted.
     */
    public List<PreCheck> preChecks;
    public final RefreshHandler refreshHandler;
    public final LoadMoreListener loadMoreListener;

    /**
     * A copy-on-write list lets listeners add or remove themselves while being notified, with no
     * ConcurrentModificationException.
     */
    public final List<RefreshListener> refreshListeners;


    public final class ParentFragmentPreCheck implements PreCheck {
        @Override
        public boolean check() {
            // Blocks the load when this fragment sits in a TabHostFragment whose current tab is a
            // different fragment, or when no pager exists yet. With any other parent, only a
            // missing pager blocks.
            return (RecyclerFragment.this.getParentFragment() instanceof TabHostFragment
                    && ((TabHostFragment) RecyclerFragment.this.getParentFragment()).getCurrentFragment() != RecyclerFragment.this)
                    || RecyclerFragment.this.pager == null;
        }
    }


    /**
     * When offline, shows an error toast and removes the loading tips. If the list is empty, it shows the
     * failed-loading tips with a retry button. Returning true ends the refresh there.
     */
    public final class NetworkPreCheck implements PreCheck {
        public NetworkPreCheck() {
        }

        @Override
        public boolean check() {
            AppInfo.getApplication();
            // When a connection exists this check passes, and the next pre-check decides.
            boolean networkAvailable = NetworkUtils.isNetworkConnected(AppInfo.getApplication());
            if (networkAvailable) {
                return false;
            }
            int cachedState = NetworkUtilsCached.networkType;
            Toasts.error(R.string.network_unavailable);
            RecyclerTipsHelper helper = (RecyclerTipsHelper) RecyclerFragment.this.tipsHelper;
            View targetView = helper.targetView;
            // Each tips config in this array has its view removed from the container that wraps
            // the target. Here the array holds only the loading tips.
            TipsConfig[] hiddenTips = {TipsPresets.loadingTips};
            if (targetView != null) {
                for (int index = 0; index < hiddenTips.length; index++) {
                    int layoutId = hiddenTips[index].layoutId;
                    ViewGroup parent = (ViewGroup) targetView.getParent();
                    if (parent instanceof TipsContainer) {
                        View tipsView = TipsViews.findTipsView(parent, layoutId);
                        ViewGroup container = (ViewGroup) targetView.getParent();
                        if (container instanceof TipsContainer) {
                            container.removeView(tipsView);
                            // The target is made invisible if any remaining child tagged with a
                            // TipsViewHolder asks to hide its anchor; the scan stops at the first
                            // such child.
                            boolean hideTarget = false;
                            for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
                                TipsViewHolder tag = (TipsViewHolder) container.getChildAt(childIndex).getTag();
                                if (tag != null) {
                                    hideTarget = tag.hideAnchor;
                                    if (hideTarget) {
                                        break;
                                    }
                                }
                            }
                            targetView.setVisibility(hideTarget ? View.INVISIBLE : View.VISIBLE);
                            // Only the target view is left: put it back where the tips container was.
                            if (container.getChildCount() == 1) {
                                ViewGroup grandParent = (ViewGroup) container.getParent();
                                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                                // The container's index and layout params are kept so that the
                                // target takes over its exact slot and size.
                                int indexOfChild = grandParent.indexOfChild(container);
                                grandParent.removeViewAt(indexOfChild);
                                // The target is detached from its old parent first, because a view
                                // with a parent cannot be added to another group.
                                if (targetView.getParent() != null) {
                                    ((ViewGroup) targetView.getParent()).removeView(targetView);
                                }
                                grandParent.addView(targetView, indexOfChild, layoutParams);
                            }
                        }
                    }
                }
            }
            // An empty list gets the failed-loading tips with a retry button wired to the tips
            // helper, whereas a list that already has items keeps showing them and only the
            // plugin's handleException runs.
            if (helper.fragment.presenterAdapter.items.isEmpty()) {
                View anchor = helper.targetView;
                TipsConfig failedTips = TipsPresets.loadingFailedTips;
                Context context = anchor.getContext();
                View view = new TipsViewHolder(context, failedTips.layoutId).wrapAndAttach(anchor, failedTips.layoutId);
                view.findViewById(R.id.retry_btn).setOnClickListener(new RetryClickListener(helper));
                if (!StringUtils.isEmpty(null)) {
                    ((TextView) view.findViewById(R.id.description)).setText(null);
                }
                Typeface typeface = FontLoader.getTypeface("gilroy_extraBoldItalic.otf", AppInfo.getApplication());
                ((TextView) view.findViewById(R.id.retry_btn)).setTypeface(typeface);
                ClassUtils.getPlugin(IRecyclerExpose.class).handleUserNotLoginFirstTimeAlert(null, view);
            } else {
                ClassUtils.getPlugin(IRecyclerExpose.class).handleException(AppInfo.getApplication(), null);
            }
            // Offline always ends the refresh, so the parent check is not consulted.
            return true;
        }
    }

    /**
     * Calls pager.load() for the next page whenever the last laid-out child is the adapter's final
     * position.
     */
    public final class LoadMoreListener extends RecyclerView.OnScrollListener {
        public LoadMoreListener() {
        }

        /**
         * Loads only when at least one child is laid out and the pager already has items. For
         * example, with 20 items a last child at adapter position 19 triggers load, while a last
         * child at 18 does not.
         */
        public void checkLoadMore(RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager.getChildCount() > 0) {
                PageDataSource<?, MODEL> currentPager = RecyclerFragment.this.pager;
                if (currentPager != null && currentPager.getItems() != null && !RecyclerFragment.this.pager.getItems().isEmpty()) {
                    int itemCount = layoutManager.getItemCount();
                    if (((RecyclerView.LayoutParams) layoutManager.getChildAt(layoutManager.getChildCount() - 1).getLayoutParams()).getViewAdapterPosition() == itemCount - 1) {
                        RecyclerFragment.this.pager.load();
                    }
                }
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The check also runs when a drag begins.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                this.checkLoadMore(recyclerView);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This runs on every scroll step, so load can be called repeatedly while the end
            // stays on screen.
            checkLoadMore(recyclerView);
        }
    }

    /**
     * Handles the pull gesture. The spinner is turned off here only when a pre-check cancels the
     * load.
     */
    public final class RefreshHandler implements RefreshLayout.OnRefreshListener {
        public RefreshHandler() {
        }

        @Override
        public void onRefresh() {
            // Assumes preChecks is set, which onCreate does before any view exists.
            Iterator iterator = RecyclerFragment.this.preChecks.iterator();

            while (iterator.hasNext()) {
                RecyclerFragment.PreCheck preCheck = (RecyclerFragment.PreCheck) iterator.next();
                if (preCheck.check()) {
                    if (RecyclerFragment.this.refreshLayout != null) {
                        RecyclerFragment.this.refreshLayout.setRefreshing(false);
                    }

                    return;
                }
            }

            if (RecyclerFragment.this.pager != null) {
                RecyclerFragment.this.pager.load();
                iterator = RecyclerFragment.this.refreshListeners.iterator();
                while (iterator.hasNext()) {
                    ((RecyclerFragment.RefreshListener) iterator.next()).onManualRefresh();
                }
            }
        }
    }

    /**
     * Returning true cancels the pending load.
     */
    public interface PreCheck {
        boolean check();
    }

    public interface RefreshListener {
        /**
         * onAutoRefresh follows loads from refreshIfAllowed, and onManualRefresh follows loads
         * from a pull.
         */
        void onAutoRefresh();

        void onManualRefresh();
    }

    public RecyclerFragment() {
        // Both are built here so that onViewCreated can attach them and onDestroyView can remove
        // the same instances.
        this.refreshHandler = new RefreshHandler();
        this.loadMoreListener = new RecyclerFragment.LoadMoreListener();
        this.refreshListeners = new CopyOnWriteArrayList();
        new CopyOnWriteArrayList<>();
        this.tracker = new ExposeTracker();
    }

    @NonNull
    public abstract PresenterAdapter<MODEL> createAdapter();

    @NonNull
    public abstract PageDataSource<?, MODEL> createPager();

    /**
     * The do-while loop stops at the first pre-check that returns true and then only stops the
     * spinner. If every check passes, it stops the spinner, loads, and notifies each listener with
     * onAutoRefresh. The caller must have created the pager.
     */
    public void refreshIfAllowed() {
        if (this.preChecks != null) {
            Iterator iterator = this.preChecks.iterator();

            do {
                if (!iterator.hasNext()) {
                    if (this.refreshLayout != null) {
                        this.refreshLayout.setRefreshing(false);
                    }

                    this.pager.load();
                    iterator = this.refreshListeners.iterator();

                    while (iterator.hasNext()) {
                        ((RecyclerFragment.RefreshListener) iterator.next()).onAutoRefresh();
                    }

                    return;
                }
            } while (!((RecyclerFragment.PreCheck) iterator.next()).check());

            if (this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(false);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List tmpPreChecks = new ArrayList();
        tmpPreChecks.add(new RecyclerFragment.NetworkPreCheck());
        tmpPreChecks.add(new RecyclerFragment.ParentFragmentPreCheck());
        this.preChecks = tmpPreChecks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.base_refresh_recycler_list_layout, container, false);
        this.recyclerView = (CustomRecyclerView) this.rootView.findViewById(R.id.recycler_view);
        // Built per view and before the adapter exists, so PresenterAdapter can copy it onto
        // holders during the first bind.
        this.exposeHelper = new ExposeHelper<>(this);
        this.exposeHelper.recyclerView = this.recyclerView;
        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(new ExposeScrollListener(this.exposeHelper));
        }
        // With exposure off, enqueue and scheduleFlush do nothing until this flag is set true.
        this.exposeHelper.exposeEnabled = false;

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this.loadMoreListener);

            try {
                // Any throwable from clearing the adapter is printed rather than allowed to stop
                // teardown.
                this.recyclerView.setAdapter(null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        if (this.pager != null) {
            // Detaching stops pager callbacks from reaching this fragment after its view is gone.
            this.pager.removeListener(this);
        }

    }

    @Override
    public void onPageSelect() {
        System.currentTimeMillis();
        setPageVisible(true);
        // Loads only when the adapter is empty, so returning to a tab that already has content
        // does not reload it.
        if (this.presenterAdapter != null && this.presenterAdapter.getItemCount() == 0) {
            this.refreshIfAllowed();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView.addOnScrollListener(this.loadMoreListener);
        // A null animator turns off the item change animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.presenterAdapter = createAdapter();
        this.wrapperAdapter = new WrapperAdapter(this.presenterAdapter, true);
        this.recyclerView.setAdapter(this.wrapperAdapter);
        this.refreshLayout = (RefreshLayout) this.rootView.findViewById(R.id.refresh_layout);
        if (this.refreshLayout != null) {
            this.refreshLayout.setNestedScrollingEnabled(true);
            this.refreshLayout.setOnRefreshListener(this.refreshHandler);
        }

        this.pager = createPager();
        this.tipsHelper = new RecyclerTipsHelper(this);
        this.pager.addListener(this);
        // Setting this lets each bind copy this fragment's ExposeHelper onto its holders.
        this.presenterAdapter.fragment = this;

        // Called last because refreshIfAllowed calls pager.load() and needs the pager created
        // above.
        this.refreshIfAllowed();
    }


}
