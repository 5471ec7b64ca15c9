/*
 * Records which list entries have been shown on screen. Binding code hands each entry to enqueue
 * as an ExposeItem, which goes into an insertion-ordered pending set unless it is already pending
 * or exposed. While the list is idle, scheduleFlush posts a delayed message that replaces any
 * earlier one. When that message arrives, ExposeHandler moves every pending item into the exposed
 * set, provided the helper still exists, is active and has a callback. The handler holds the
 * helper only weakly, and the no-argument Handler constructor ties it to the looper of the thread
 * that builds the helper.
 */
package com.velbeno.gifshow.recycler;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;

public class ExposeHelper<T> {

    /**
     * Flushing happens only while this is true; the constructor starts it at true.
     */
    public boolean active;
    /**
     * Starts false, and while it is false enqueue drops items and scheduleFlush posts nothing.
     */
    public boolean exposeEnabled;
    public RecyclerView recyclerView;
    public ExposeCallback<T> callback;
    public ExposeHandler handler;
    /**
     * Items already flushed; enqueue refuses anything found here, so each item and position pair
     * is moved over at most once.
     */
    public final HashSet<ExposeItem<T>> exposed;
    public final LinkedHashSet<ExposeItem<T>> pending;
    /**
     * Compared with SCROLL_STATE_IDLE here and in PresenterAdapter, so a flush is only scheduled
     * while the list is at rest.
     */
    public int scrollState;

    public ExposeHelper(ExposeCallback<T> callback) {
        this.exposed = new HashSet();
        this.pending = new LinkedHashSet();
        this.active = true;
        this.callback = callback;
        this.handler = new ExposeHandler(this);
    }

    /**
     * Passing needFlush as false leaves the item waiting until a later call schedules a flush.
     */
    public final void enqueue(ExposeHelper.ExposeItem<T> exposeItem, boolean needFlush) {
        if (!this.exposed.contains(exposeItem) && this.exposeEnabled && !this.pending.contains(exposeItem)) {
            this.pending.add(exposeItem);
            if (needFlush) {
                this.scheduleFlush();
            }
        }

    }

    public final void scheduleFlush() {
        if (this.scrollState == RecyclerView.SCROLL_STATE_IDLE && this.exposeEnabled) {
            // Removing the pending message before sending makes this a debounce: enqueues at 0 s
            // and 0.4 s give a single flush at 1.4 s.
            this.handler.removeMessages(4097);
            this.handler.sendEmptyMessageDelayed(4097, 1000L);
        }
    }

    public static class ExposeHandler extends Handler {
        public WeakReference<ExposeHelper> exposeHelper;

        public ExposeHandler(ExposeHelper exposeHelper) {
            this.exposeHelper = new WeakReference(exposeHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes, and a helper that has already been collected, are ignored.
            if (this.exposeHelper != null && this.exposeHelper.get() != null && msg.what == 4097) {
                ExposeHelper exposeHelper = this.exposeHelper.get();
                if (exposeHelper.callback != null && exposeHelper.pending.size() > 0 && exposeHelper.active) {
                    exposeHelper.exposed.addAll(exposeHelper.pending);
                    exposeHelper.pending.clear();
                }
            }

        }
    }

    public interface ExposeCallback<T> {

    }

    /**
     * Equality uses both position and item, so the same item bound at positions 3 and 5 counts as
     * two separate exposures.
     */
    public static class ExposeItem<T> {
        public int position;
        public T item;

        public ExposeItem() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && ExposeHelper.ExposeItem.class == o.getClass()) {
                ExposeHelper.ExposeItem<T> exposeItem = (ExposeHelper.ExposeItem)o;
                return this.position == exposeItem.position && Objects.equals(this.item, exposeItem.item);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.item, this.position);
        }
    }
}
