/*
 * Routes ad notices pushed over the long connection either to the float window or to the comment
 * list. The constructor sets type and target together, so the cast in onMessageListReceived always
 * matches the target. FloatWindowPresenter registers its type 0 instance on the session once its
 * params event arrives.
 */
package app.livestream;

import com.velbeno.livestream.longconnection.SCActionSignalMessageListener;

import java.util.List;

import kt.livestream.proto.livestream.nano.LiveStreamProto;
import live.comment.LiveCommentPresenter;
import live.message.AdNoticeMessage;
import model.NoticeBase;

/**
 * Type 0 shows the notice in the float window. Type 1 adds it to the comments, but only when
 * displayStyle is 0.
 */
public final class AdNoticeListener implements SCActionSignalMessageListener<LiveStreamProto.SCAdLiveNotice> {
  public final int type;
  public final Object target;

  @Override
  public final void onMessageListReceived(List<LiveStreamProto.SCAdLiveNotice> list) {
    switch (type) {
      case 0:
        {
          FloatWindowPresenter presenter = (FloatWindowPresenter) target;
          // Only the first notice of the batch is used; an empty list makes get(0) throw.
          LiveStreamProto.SCAdLiveNotice notice = list.get(0);
          if (notice != null) {
            presenter.showAdNotice(notice);
          }
          return;
        }
      default:
        {
          LiveCommentPresenter presenter = (LiveCommentPresenter) target;
          if (presenter.displayStyle == 0) {
            LiveStreamProto.SCAdLiveNotice notice = list.get(0);
            if (notice != null) {
              NoticeBase message = new AdNoticeMessage();
              // Only the tips text is carried into the comment message; the other notice fields
              // are not used.
              message.setContent(notice.tips);
              presenter.appendMessage(message);
            }
          }
          return;
        }
    }
  }

  public AdNoticeListener(FloatWindowPresenter presenter) {
    type = 0;
    target = presenter;
  }

  public AdNoticeListener(LiveCommentPresenter presenter) {
    type = 1;
    target = presenter;
  }
}
