/*
 * Emits one Boolean saying whether OverlayUtils reports overlay permission for the presenter's
 * context, or false when the presenter has no context. It calls onNext once and never completes.
 */
package app.live.home;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.util7.OverlayUtils;

public class AnnouncementSubscriber implements ObservableOnSubscribe<Boolean> {
    public final LivePermissionPresenter presenter;

    public AnnouncementSubscriber(LivePermissionPresenter livePermissionPresenter) {
        this.presenter = livePermissionPresenter;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
        if (this.presenter.getContext() != null) {
            observableEmitter.onNext(Boolean.valueOf(OverlayUtils.hasOverlayPermission(this.presenter.getContext())));
        } else {
            observableEmitter.onNext(Boolean.FALSE);
        }
    }
}
