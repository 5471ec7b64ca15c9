/*
 * Binds the live stream privacy button and sends its clicks, throttled by ClickThrottle, to an
 * EventConsumer built on this presenter; the returned subscription is kept in disposables.
 */
package app.live.home;

import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import app.evmero.task.EventConsumer;

import ui.util.ClickThrottle;

public class LivePrivacyButtonPresenter extends BasePresenter {
  public View privacyButton;

  @Override
  public void doBindView(View rootView) {
    ButterKnife.bind(this, rootView);
    privacyButton = rootView.findViewById(R.id.live_stream_privacy_btn);
  }

  @Override
  public void onBind() {
    disposables.add(
        ClickThrottle.throttleClicks(
            privacyButton,
            new EventConsumer(this)
        )
    );
  }
}
