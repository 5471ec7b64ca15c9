/*
 * Turns throttled clicks in the float window into actions. The type picks the action, and the
 * presenter supplies the context and views. FloatWindowPresenter.onBind creates one of each type:
 * 0 for the entrance view and 1 for the expand-open view.
 */
package app.livestream;

import android.content.Context;

import com.kwai.oversea.live.activity.LiveStreamActivity;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import model.LiveStreamParams;

/**
 * Type 0 opens the live screen with mode 0. Other types expand the float window; collapsing
 * is handled by ToggleClickHandler.
 */
public final class AdButtonClickHandler implements Consumer<Object> {
  public final int type;
  public final FloatWindowPresenter presenter;

  @Override
  public final void accept(Object o) {
    switch (type) {
      case 0:
        {
          // 获取点击事件，此时跳转到直播界面
          BasePresenter presenter = this.presenter;
          // When the presenter has no context, the click is dropped instead of launching the
          // screen.
          if (presenter.getContext() != null) {
            Context context = presenter.getContext();
            LiveStreamParams params = new LiveStreamParams();
            params.mode = 0;
            LiveStreamActivity.launch(context, params);
          }
          return;
        }
      default:
        presenter.setExpanded(true);
        return;
    }
  }

  public AdButtonClickHandler(FloatWindowPresenter presenter, int type) {
    this.type = type;
    this.presenter = presenter;
  }
}
