package live.comment.message;

import model.NoticeBase;

/** The hint line shown where comments were folded. Shown with the fold layout. */
public class FoldHint extends NoticeBase {
}
