package message;

import java.util.ArrayList;
import java.util.List;

import kt.livestream.proto.livestream.nano.LiveStreamProto;
import model.NoticeBase;

/**
 * The feed lines carried by one SCFeedPush, in the order they are shown.
 */
public class LogItem {
    public final List<NoticeBase> liveStreamFeeds = new ArrayList<>();

    /**
     * SCFeedPush carries the room popularity only (LiveStreamInfoPresenter reads it), so no comment
     * lines come from it.
     */
    public static LogItem fromProtoMessage(LiveStreamProto.SCFeedPush push) {
        return new LogItem();
    }
}
