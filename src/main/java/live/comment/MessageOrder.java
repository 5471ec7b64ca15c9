package live.comment;

import java.util.Comparator;

import model.NoticeBase;

/** Orders feed lines by the time they were sent, oldest first. */
public final class MessageOrder {
    public static final Comparator<NoticeBase> comparator = (a, b) -> Long.compare(a.mTime, b.mTime);

    private MessageOrder() {
    }
}
