package live.comment.message;

import model.NoticeBase;

/** A folded line for a room signal (an action the room took). Shown with the fold layout. */
public class FoldSignal extends NoticeBase {
}
