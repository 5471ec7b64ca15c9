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
import androidx.recyclerview.widget.k_2;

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

import org.greenrobot.eventbus.ThreadMode;

import livedata.LiveTopWatcher;

/**
 * Shows the live watcher count and avatars for up to three watchers, updating the avatar row by
 * diffing rather than refreshing it all.
 */
public class LiveStreamImagesPresenter extends BasePresenter {
    /**
     * Resolved once when the class loads and shared by every instance.
     */
    public static final int imagesGap = AppUtils.getDimensionPixelSize2(R.dimen.live_stream_images_gap);
    public TextView countView;
    public RecyclerView imageList;
    public ImageAdapter adapter;

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
        countView = view.findViewById(R.id.live_stream_images_count);
        imageList = view.findViewById(R.id.live_stream_images_rv);
    }

    @Override
    public void onBind() {
        // No item animator, so the diffed changes below apply without animation.
        imageList.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Reverse layout puts position 0 at the trailing end of the row, with later watchers
        // stacked towards the leading edge.
        manager.setReverseLayout(true);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        imageList.setLayoutManager(manager);
        imageList.addItemDecoration(new RecyclerView.m_2() {
            @Override
            public void a(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.s_2 state) {
                boolean isRtl = false;
                int space = imagesGap;
                // Position 0 sits at the outer end after reversing, so it gets no gap; every other
                // item is separated from its lower-positioned neighbour.
                if (recyclerView.getChildLayoutPosition(view) == 0) {
                    space = 0;
                }
                // A value of 1 is the right-to-left direction, where the row is mirrored and the
                // gap moves to the left side.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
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
        org.greenrobot.eventbus.a_2.b().l(this);
    }

    @Override
    public void onUnbind() {
        // Pairs with the call at the end of onBind, so each bind is matched by exactly one unbind.
        org.greenrobot.eventbus.a_2.b().n(this);
    }

    @org.greenrobot.eventbus.b_2(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStreamWatcherEvent event) {
        if (event != null && event.mResponse != null) {
            // The text shows the full watching count, even though at most three avatars are drawn.
            this.countView.setText(String.valueOf(event.mResponse.mWatchingCount));
            ImageAdapter adapter = this.adapter;
            // Keeps the first three users, e.g. five watchers give positions 0 to 2 and two give
            // both.
            List<LiveTopWatcher> watchers = event.mResponse.mWatchingUsers.subList(0, Math.min(3, event.mResponse.mWatchingUsers.size()));
            // Until the adapter has been attached (see g), no diff runs and the shown list keeps
            // its old contents.
            if (adapter.recyclerView != null) {
                if (watchers == null) {
                    watchers = new ArrayList<>();
                }
                // Diff the shown watchers against the new ones and dispatch the changes in batches
                List<LiveTopWatcher> oldUsers = adapter.users;
                // oldUsers is the adapter's own list, so it must not change until every update
                // below has been dispatched.
                WatchingUserDiffCallback callback = new WatchingUserDiffCallback(adapter, oldUsers, watchers);
                int oldSize = oldUsers.size();
                int newSize = watchers.size();
                // The search runs both ways over diagonals k, where x is an old index and y = x -
                // k is a new index.
                ArrayList<k_2.f_2> snakes = new ArrayList<>();
                ArrayList<k_2.e_2> ranges = new ArrayList<>();
                ranges.add(new k_2.e_2(0, oldSize, 0, newSize));
                // Offset that keeps every diagonal index non-negative, e.g. old 3 and new 2 give
                // max 6 and arrays of length 12.
                int max = Math.abs(oldSize - newSize) + (oldSize + newSize);
                int length = max * 2;
                int[] forward = new int[length];
                int[] backward = new int[length];
                ArrayList<k_2.e_2> rangePool = new ArrayList<>();
                // Pending ranges are handled last-in first-out; each found snake splits its range
                // into two smaller ones.
                while (!ranges.isEmpty()) {
                    k_2.e_2 range = ranges.remove(ranges.size() - 1);
                    int oldStart = range.a;
                    int oldEnd = range.b;
                    int newStart = range.c;
                    int newEnd = range.d;
                    int oldLength = oldEnd - oldStart;
                    int newLength = newEnd - newStart;
                    k_2.f_2 snake;
                    findSnake: {
                        // A range with an empty side has no snake; it drops to null and is
                        // recycled into rangePool.
                        if (oldLength >= 1 && newLength >= 1) {
                            int delta = oldLength - newLength;
                            // With old 3 and new 2: dLimit 3, delta 1, and the forward fill covers
                            // indices 2 to 9.
                            int dLimit = (oldLength + newLength + 1) / 2;
                            int fillStart = max - dLimit - 1;
                            int fillEnd = max + dLimit + 1;
                            Arrays.fill(forward, fillStart, fillEnd, 0);
                            // Backward diagonals are centred on delta and start at the far end, so
                            // the fill is shifted by delta and seeded with oldLength.
                            Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldLength);
                            // Odd delta means the paths can only meet after a forward step, even
                            // delta only after a backward step.
                            boolean checkInForward = delta % 2 != 0;
                            for (int step = 0; step <= dLimit; step++) {
                                int minK = -step;
                                for (int k = minK; k <= step; k += 2) {
                                    int x;
                                    boolean removal;
                                    // Continue from whichever neighbouring diagonal reached
                                    // further: k+1 keeps x (an insertion), k-1 advances x (a
                                    // removal).
                                    if (k != minK) {
                                        if (k != step) {
                                            int index = max + k;
                                            if (forward[index - 1] < forward[index + 1]) {
                                                x = forward[max + k + 1];
                                                removal = false;
                                            } else {
                                                x = forward[max + k - 1] + 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = forward[max + k - 1] + 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = forward[max + k + 1];
                                        removal = false;
                                    }
                                    int y = x - k;
                                    // Slide down the diagonal while callback.b reports the items
                                    // as the same.
                                    for (; x < oldLength && y < newLength && callback.b(oldStart + x, newStart + y); x++, y++) {}
                                    int index = max + k;
                                    forward[index] = x;
                                    // The overlap is only tested on diagonals the backward pass
                                    // has already reached this step.
                                    if (checkInForward && k >= delta - step + 1 && k <= delta + step - 1 && forward[index] >= backward[index]) {
                                        snake = new k_2.f_2();
                                        snake.b = (snake.a = backward[index]) - k;
                                        snake.c = forward[index] - backward[index];
                                        snake.d = removal;
                                        snake.e = false;
                                        break findSnake;
                                    }
                                }
                                for (int k = minK; k <= step; k += 2) {
                                    int backwardK = k + delta;
                                    int x;
                                    boolean removal;
                                    if (backwardK != step + delta) {
                                        if (backwardK != minK + delta) {
                                            int index = max + backwardK;
                                            if (backward[index - 1] < backward[index + 1]) {
                                                x = backward[max + backwardK - 1];
                                                removal = false;
                                            } else {
                                                x = backward[max + backwardK + 1] - 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = backward[max + backwardK + 1] - 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = backward[max + backwardK - 1];
                                        removal = false;
                                    }
                                    int y = x - backwardK;
                                    // Mirror of the forward slide, comparing the items just before
                                    // x and y.
                                    for (; x > 0 && y > 0 && callback.b(oldStart + x - 1, newStart + y - 1); x--, y--) {}
                                    int index = max + backwardK;
                                    backward[index] = x;
                                    if (!checkInForward && backwardK >= minK && backwardK <= step && forward[index] >= backward[index]) {
                                        snake = new k_2.f_2();
                                        snake.b = (snake.a = backward[index]) - backwardK;
                                        snake.c = forward[index] - backward[index];
                                        snake.d = removal;
                                        snake.e = true;
                                        break findSnake;
                                    }
                                }
                            }
                            // Reached only if no overlap was found within dLimit steps, which the
                            // message links to data changing mid-diff.
                            throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                        }
                        snake = null;
                    }
                    if (snake != null) {
                        // A zero-length snake still splits the range but is not recorded.
                        if (snake.c > 0) {
                            snakes.add(snake);
                        }
                        // Snake starts were relative to this range; adding its offsets makes them
                        // absolute positions in both lists.
                        snake.a += range.a;
                        snake.b += range.c;
                        k_2.e_2 left;
                        if (rangePool.isEmpty()) {
                            left = new k_2.e_2();
                        } else {
                            left = rangePool.remove(rangePool.size() - 1);
                        }
                        // The left part ends at the snake start, minus one on the side of the edit
                        // step when the snake was found forward.
                        left.a = range.a;
                        left.c = range.c;
                        if (snake.e) {
                            left.b = snake.a;
                            left.d = snake.b;
                        } else if (snake.d) {
                            left.b = snake.a - 1;
                            left.d = snake.b;
                        } else {
                            left.b = snake.a;
                            left.d = snake.b - 1;
                        }
                        ranges.add(left);
                        // The current range object is reused as the right part, starting after the
                        // snake plus the edit step when found backward.
                        if (snake.e) {
                            if (snake.d) {
                                int snakeX = snake.a;
                                int snakeSize = snake.c;
                                range.a = snakeX + snakeSize + 1;
                                range.c = snake.b + snakeSize;
                            } else {
                                int snakeX = snake.a;
                                int snakeSize = snake.c;
                                range.a = snakeX + snakeSize;
                                range.c = snake.b + snakeSize + 1;
                            }
                        } else {
                            int snakeX = snake.a;
                            int snakeSize = snake.c;
                            range.a = snakeX + snakeSize;
                            range.c = snake.b + snakeSize;
                        }
                        ranges.add(range);
                    } else {
                        rangePool.add(range);
                    }
                }
                Collections.sort(snakes, k_2.a);
                k_2.c_2 diffResult = new k_2.c_2(callback, snakes, forward, backward, true);
                AdapterUpdateCallback updateCallback = new AdapterUpdateCallback(adapter, adapter.recyclerView);
                androidx.recyclerview.widget.b_2 batchingCallback;
                // The update callback is wrapped only when it is not already the batching type.
                if ((Object) updateCallback instanceof androidx.recyclerview.widget.b_2) {
                    batchingCallback = (androidx.recyclerview.widget.b_2) (Object) updateCallback;
                } else {
                    batchingCallback = new androidx.recyclerview.widget.b_2(updateCallback);
                }
                ArrayList<k_2.d_2> postponedUpdates = new ArrayList<>();
                int posOld = diffResult.e;
                int posNew = diffResult.f;
                // Snakes are walked from last to first, so updates at higher positions never shift
                // positions still to be dispatched.
                for (int snakeIndex = snakes.size() - 1; snakeIndex >= 0; snakeIndex--) {
                    k_2.f_2 current = diffResult.a.get(snakeIndex);
                    int size = current.c;
                    int endOld = current.a + size;
                    int endNew = current.b + size;
                    if (endOld < posOld) {
                        int count = posOld - endOld;
                        if (!diffResult.g) {
                            batchingCallback.c(endOld, count);
                        } else {
                            // Removals go from the highest position down, so removing one item
                            // does not move the lower ones yet to come.
                            count--;
                            for (; count >= 0; count--) {
                                int[] oldStatuses = diffResult.b;
                                int pos = endOld + count;
                                // The low five bits hold a flag; the bits above 5 hold a position
                                // used to find the matching postponed entry.
                                int flag = oldStatuses[pos] & 0x1f;
                                if (flag != 0) {
                                    if (flag != 4 && flag != 8) {
                                        if (flag != 16) {
                                            // Any flag other than 0, 4, 8 or 16 throws.
                                            throw new IllegalStateException("unknown flag for pos " + pos + " " + Long.toBinaryString(flag));
                                        }
                                        postponedUpdates.add(new k_2.d_2(pos, pos, true));
                                    } else {
                                        k_2.d_2 update = k_2.c_2.b(postponedUpdates, oldStatuses[pos] >> 5, false);
                                        batchingCallback.a(pos, update.b - 1);
                                        if (flag == 4) {
                                            int changedPos = update.b - 1;
                                            Objects.requireNonNull(diffResult.d);
                                            batchingCallback.d(changedPos, 1, null);
                                        }
                                    }
                                } else {
                                    // Each plain removal shifts later items down, so every
                                    // postponed entry's position is decremented.
                                    batchingCallback.c(pos, 1);
                                    Iterator<k_2.d_2> iterator = postponedUpdates.iterator();
                                    while (iterator.hasNext()) {
                                        iterator.next().b--;
                                    }
                                }
                            }
                        }
                    }
                    if (endNew < posNew) {
                        int count = posNew - endNew;
                        if (!diffResult.g) {
                            batchingCallback.b(endOld, count);
                        } else {
                            while (--count >= 0) {
                                int[] newStatuses = diffResult.c;
                                int pos = endNew + count;
                                int flag = newStatuses[pos] & 0x1f;
                                if (flag != 0) {
                                    if (flag != 4 && flag != 8) {
                                        if (flag != 16) {
                                            throw new IllegalStateException("unknown flag for pos " + pos + " " + Long.toBinaryString(flag));
                                        }
                                        postponedUpdates.add(new k_2.d_2(pos, endOld, false));
                                        continue;
                                    }
                                    batchingCallback.a(k_2.c_2.b(postponedUpdates, newStatuses[pos] >> 5, true).b, endOld);
                                    if (flag == 4) {
                                        Objects.requireNonNull(diffResult.d);
                                        batchingCallback.d(endOld, 1, null);
                                    }
                                    continue;
                                }
                                // Each plain insertion shifts later items up, so every postponed
                                // entry's position is incremented.
                                batchingCallback.b(endOld, 1);
                                Iterator<k_2.d_2> iterator = postponedUpdates.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().b++;
                                }
                            }
                        }
                    }
                    // Items inside a snake are kept in place; only those whose flag is 2 get a
                    // change dispatched.
                    while (--size >= 0) {
                        int[] oldStatuses = diffResult.b;
                        int pos = current.a + size;
                        if ((oldStatuses[pos] & 0x1f) == 2) {
                            Objects.requireNonNull(diffResult.d);
                            batchingCallback.d(pos, 1, null);
                        }
                    }
                    posOld = current.a;
                    posNew = current.b;
                }
                // Sends any updates still held back by the batching callback.
                batchingCallback.e();
                // A pending change is reported once, and the flag is cleared first so it is not
                // reported twice.
                if (updateCallback.hasPendingChange) {
                    updateCallback.hasPendingChange = false;
                    updateCallback.notifyPendingChange(3);
                }
                // The new list is copied in only after dispatch, because oldUsers is this same
                // list object.
                adapter.users.clear();
                adapter.users.addAll(watchers);
            }
        }
    }

    public static class ImageViewHolder extends RecyclerView.u_2 {
        public KwaiImageViewExt image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_live_stream_image_iv);
        }
    }

    public static class ImageAdapter extends RecyclerView.g_2 {
        public List<LiveTopWatcher> users = new ArrayList();
        public RecyclerView recyclerView = null;

        ImageAdapter() {
        }

        @Override
        public int a() {
            return this.users.size();
        }

        @Override
        public int b(int position) {
            // Position 0 gets its own view type; j ignores viewType, so both inflate the same
            // layout.
            return position == 0 ? 1 : 0;
        }

        @Override
        public void g(@NonNull RecyclerView recyclerView) {
            // Kept so onEvent only diffs once the adapter is attached to a RecyclerView.
            this.recyclerView = recyclerView;
        }

        @Override
        public void h(@NonNull RecyclerView.u_2 holder, int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            LiveTopWatcher user = this.users.get(position);
            KwaiBindableImageView imageView = viewHolder.image;
            String headUrl = user.mHeadUrl;
            CDNUrl[] headUrls = user.mHeadUrls;
            // Any exception from binding the head URL falls back to the CDN URL list.
            try {
                imageView.bindUri(Uri.parse(headUrl), 0, 0);
            } catch (Exception e) {
                CommonUtils2.setPrefetchImages(imageView, headUrls, null);
            }
        }

        @Override
        @NonNull
        public RecyclerView.u_2 j(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_stream_image, parent, false));
        }
    }
}
