package live.comment.message;

import model.NoticeBase;

/** A folded card line (a highlighted event in the room). Shown with the fold layout. */
public class FoldCard extends NoticeBase {
}
