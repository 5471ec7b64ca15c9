package live.comment.message;

import model.NoticeBase;

/** A run of comments folded into one line. Shown with the fold layout. */
public class FoldMessage extends NoticeBase {
}
