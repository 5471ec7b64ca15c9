package message;

import model.NoticeBase;

/** A system message of the room feed; it is not shown as a comment line. */
public class SystemMessage extends NoticeBase {
}
