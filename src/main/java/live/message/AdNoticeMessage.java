package live.message;

import model.NoticeBase;

/** An advertising notice of the room, shown as a comment line. */
public class AdNoticeMessage extends NoticeBase {
}
