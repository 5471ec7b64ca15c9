/*
 * Fills one announcement row of the live comment list: onCreate looks up the three views once, and
 * every onBind writes the on/off status, the guide text and the current live user's avatars into
 * them, so onCreate has to run before the first bind. The root view's throttled click, which runs
 * the shared announcement edit action, is subscribed through the bound flag and released in
 * onUnbind.
 */
package com.velbeno.gifshow.live.presenter.comment.adapter.presenter;

import model.AnnouncementMessage;
import model.NoticeBase;

import android.widget.TextView;

import user.CurrentLiveUser;
import app.evmero.task.ActionConsumer;
import app.util2.AppUtils;
import app.util2.CommonUtils2;
import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.recycler.RecyclerPresenter;

import io.reactivex.disposables.Disposable;

import ui.util.ClickThrottle;

public class LiveCommentsAnnouncementMessagePresenter extends RecyclerPresenter {

    public TextView statusView;
    public KwaiImageView avatarView;
    public TextView contentView;

    public boolean bound = false;
    public Disposable disposable;

    @Override
    public void onBind(Object object, Object callerContext) {
        // Both casts assume the item is an AnnouncementMessage; any other type throws
        // ClassCastException here.
        final NoticeBase message = (NoticeBase) object;
        // Views are refreshed on every bind; the click subscription is set up once until
        // onUnbind releases it.
        final AnnouncementMessage announcementMessage = (AnnouncementMessage) message;
        statusView.setText(AppUtils.getTextSafe(announcementMessage.mAnnouncementConfig.mSwitchStatus ? R.string.text_on : R.string.text_off));
        contentView.setText(announcementMessage.mAnnouncementConfig.mGuideContent);
        CommonUtils2.setPrefetchImages(avatarView, CurrentLiveUser.INSTANCE.getAvatars(), null);
        if (! bound) {
            bound = true;
            disposable = ClickThrottle.throttleClicks(rootView, ActionConsumer.announcementEditInstance);
        }
    }

    @Override
    public void onCreate() {
        statusView = (TextView) rootView.findViewById(R.id.board_open_status);
        avatarView = (KwaiImageView) rootView.findViewById(R.id.board_avatar);
        contentView = (TextView) rootView.findViewById(R.id.board_content);
    }

    @Override
    public void onUnbind() {
        // Skips the dispose when no subscription was made or it is already disposed; clearing
        // bound afterwards lets the next onBind subscribe again.
        if (disposable != null && ! disposable.isDisposed()) {
            disposable.dispose();
        }
        bound = false;
    }
}
