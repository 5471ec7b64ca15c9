/*
 * Turns one SCFeedPush into the lines the live comment feed shows. fromProtoMessage walks
 * push.feeds in order and builds the NoticeBase subclass that matches each feed's type. It then
 * sets the fields every line shares and, when a user id is present, a UserInfo. Finally it appends
 * the line to liveStreamFeeds.
 */
package message;

import com.velbeno.gifshow.entity.UserInfo;
import com.velbeno.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

import kt.livestream.proto.livestream.nano.LiveStreamProto;
import model.CommentNotice;
import model.EnterRoomNotice;
import model.GiftNotice;
import model.LightenHeartNotice;
import model.Notice;
import model.NoticeBase;

/**
 * The feed lines carried by one SCFeedPush, in the order they are shown.
 */
public class LogItem {
    /**
     * Filled only by fromProtoMessage, in the order of push.feeds, minus any skipped feeds.
     */
    public final List<NoticeBase> liveStreamFeeds = new ArrayList<>();

    /**
     * One line per feed of the push, by its type; a feed of an unknown type is skipped. (The room
     * popularity of the push is read by LiveStreamInfoPresenter.)
     */
    public static LogItem fromProtoMessage(LiveStreamProto.SCFeedPush push) {
        LogItem item = new LogItem();
        for (LiveStreamProto.Feed feed : push.feeds) {
            NoticeBase line;
            switch (feed.type) {
                case LiveStreamProto.Feed.COMMENT:
                    line = new CommentNotice();
                    break;
                case LiveStreamProto.Feed.GIFT:
                    GiftNotice gift = new GiftNotice();
                    gift.mGiftId = feed.giftId;
                    gift.mCount = feed.count;
                    line = gift;
                    break;
                case LiveStreamProto.Feed.LIKE:
                    line = new LightenHeartNotice();
                    break;
                case LiveStreamProto.Feed.ENTER_ROOM:
                    EnterRoomNotice enter = new EnterRoomNotice();
                    enter.mEnterRoomDesc = feed.content;
                    line = enter;
                    break;
                case LiveStreamProto.Feed.NOTICE:
                    Notice notice = new Notice();
                    notice.mDisplayType = feed.displayType;
                    notice.mDisplayDuration = feed.displayDuration;
                    line = notice;
                    break;
                default:
                    // continue also skips the shared-field step below, so a feed of an unknown
                    // type never reaches the list.
                    continue;
            }
            // Shared fields are set after the switch, so each branch sets only its own fields; an
            // enter-room line thus holds feed.content in both mEnterRoomDesc and mContent.
            line.mId = feed.id;
            line.mContent = feed.content;
            line.mTime = feed.time;
            // An empty user id leaves mUser null rather than an empty UserInfo.
            if (!feed.userId.isEmpty()) {
                UserInfo user = new UserInfo();
                user.mId = feed.userId;
                user.mName = feed.userName;
                user.mLiveLevel = feed.liveLevel;
                if (!feed.headUrl.isEmpty()) {
                    // The head url is added as a CDN entry with only the url set and the other
                    // fields empty.
                    user.mHeadUrls.add(new CDNUrl("", feed.headUrl, "", ""));
                }
                line.mUser = user;
            }
            item.liveStreamFeeds.add(line);
        }
        return item;
    }
}
