package feed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import live.comment.adapter.LiveCommentAdapter;
import model.NoticeBase;
import scroll.TypedArrayWrapper;

/**
 * The lines waiting to be shown in the comment list. flush moves them into the adapter, keeping
 * at most MAX_ITEMS lines on screen; lines dropped from the top go to discarded.
 */
public class MessageFeed {
    public static final int MAX_ITEMS = 100;

    public final LiveCommentAdapter adapter;
    public final TypedArrayWrapper autoScroller;
    public final LinkedList<NoticeBase> messages = new LinkedList<>();
    public final List<NoticeBase> discarded = new ArrayList<>();

    public MessageFeed(LiveCommentAdapter adapter, TypedArrayWrapper autoScroller) {
        this.adapter = adapter;
        this.autoScroller = autoScroller;
    }

    @SuppressWarnings("unchecked")
    public void flush() {
        if (adapter == null || messages.isEmpty()) {
            return;
        }
        List<NoticeBase> items = adapter.items;
        items.addAll(messages);
        messages.clear();
        while (items.size() > MAX_ITEMS) {
            discarded.add(items.remove(0));
        }
        adapter.notifyDataSetChanged();
        refresh();
    }

    /** Keeps the newest line in view. */
    public void refresh() {
        if (autoScroller != null && !autoScroller.isBlocked()) {
            autoScroller.scrollToBottom();
        }
    }
}
