/*
 * Shows a live stream's watching count and the avatars of at most three watchers in a horizontal,
 * reverse-laid-out list. onBind sets up the list and registers with the default EventBus, and
 * onUnbind unregisters, so events arrive only between those two calls. Each
 * LiveStreamWatcherEvent, delivered on the main thread, updates the count text and diffs the
 * adapter's current watchers against the first three new ones. The changes are dispatched through
 * an AdapterUpdateCallback before the adapter's list is replaced, and WatchingUserDiffCallback
 * decides whether two watchers have the same contents.
 */
package app.live.home;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.event.LiveStreamWatcherEvent;
import com.smile.gifmaker.mvps.presenter.BasePresenter;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.image.KwaiImageViewExt;
import com.velbeno.gifshow.model.CDNUrl;

import app.util2.AppUtils;
import app.util2.CommonUtils2;
import app.diff.AdapterUpdateCallback;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import livedata.LiveTopWatcher;

public class LiveStreamImagesPresenter extends BasePresenter {
    /**
     * Pixel gap between adjacent avatars, read once when the class is loaded.
     */
    public static final int imagesGap = AppUtils.getDimensionPixelSize2(R.dimen.live_stream_images_gap);
    public TextView countView;
    public RecyclerView imageList;
    public ImageAdapter adapter;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        countView = view.findViewById(R.id.live_stream_images_count);
        imageList = view.findViewById(R.id.live_stream_images_rv);
    }

    @Override
    public void onBind() {
        // With no item animator, inserts, moves and removals from the diff apply without
        // animation.
        imageList.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Reverse layout puts position 0 at the far end of the row (the right edge for
        // left-to-right layouts), so the first watcher sits at the trailing edge.
        manager.setReverseLayout(true);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        imageList.setLayoutManager(manager);
        imageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                // The side that gets the gap follows the default locale's direction, not the
                // RecyclerView's own layout direction.
                boolean isRtl = false;
                int space = imagesGap;
                // Position 0 gets no gap, and every other item gets imagesGap on one side. With
                // three avatars, positions 1 and 2 are each padded by imagesGap and position 0 by
                // nothing, which gives two gaps between three images.
                if (recyclerView.getChildLayoutPosition(view) == 0) {
                    space = 0;
                }
                // In the right-to-left direction the row is mirrored and the gap moves to the left
                // side.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    isRtl = true;
                }
                if (isRtl) {
                    rect.left = space;
                } else {
                    rect.right = space;
                }
            }
        });
        this.adapter = new ImageAdapter();
        imageList.setAdapter(this.adapter);
        // Registration comes last so that no event reaches onEvent before the adapter exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStreamWatcherEvent event) {
        // Events without a response are dropped, and the count and avatars stay as they are.
        if (event != null && event.mResponse != null) {
            this.countView.setText(String.valueOf(event.mResponse.mWatchingCount));
            ImageAdapter adapter = this.adapter;
            // Keeps at most the first three users: a list of five gives indices 0 to 2, and a list
            // of two gives both. A null list stays null here and becomes empty below.
            List<LiveTopWatcher> watchers = event.mResponse.mWatchingUsers == null ? null
                    : event.mResponse.mWatchingUsers.subList(0, Math.min(3, event.mResponse.mWatchingUsers.size()));
            // Until the adapter has been attached (see onAttachedToRecyclerView), no diff runs and the shown list keeps
            // its old contents.
            if (adapter.recyclerView != null) {
                if (watchers == null) {
                    watchers = new ArrayList<>();
                }
                // Diff the shown watchers against the new ones and dispatch the changes in batches
                List<LiveTopWatcher> oldUsers = adapter.users;
                WatchingUserDiffCallback callback = new WatchingUserDiffCallback(adapter, oldUsers, watchers);
                AdapterUpdateCallback updateCallback = new AdapterUpdateCallback(adapter, adapter.recyclerView);
                DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(updateCallback);
                // Only when the dispatch reported changes is the flag reset and scrollToTop(3)
                // called.
                if (updateCallback.hasChanges) {
                    updateCallback.hasChanges = false;
                    updateCallback.scrollToTop(3);
                }
                // The diff has finished reading the old list, so it can be overwritten now; users
                // ends up holding the trimmed watchers.
                adapter.users.clear();
                adapter.users.addAll(watchers);
            }
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public KwaiImageViewExt image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_live_stream_image_iv);
        }
    }

    public static class ImageAdapter extends RecyclerView.Adapter {
        /**
         * The watchers currently shown; onEvent replaces them in place after each diff.
         */
        public List<LiveTopWatcher> users = new ArrayList();
        /**
         * Stays null until the adapter is attached, and while it is null onEvent makes no updates.
         */
        public RecyclerView recyclerView = null;

        ImageAdapter() {
        }

        @Override
        public int getItemCount() {
            return this.users.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets its own view type; onCreateViewHolder ignores viewType, so both inflate the same
            // layout.
            return position == 0 ? 1 : 0;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            LiveTopWatcher user = this.users.get(position);
            KwaiBindableImageView imageView = viewHolder.image;
            String headUrl = user.mHeadUrl;
            CDNUrl[] headUrls = user.mHeadUrls;
            // The avatar is bound from mHeadUrl. If parsing or binding throws, the avatar falls
            // back to the CDN url array mHeadUrls.
            try {
                imageView.bindUri(Uri.parse(headUrl), 0, 0);
            } catch (Exception e) {
                CommonUtils2.setPrefetchImages(imageView, headUrls, null);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_stream_image, parent, false));
        }
    }
}
