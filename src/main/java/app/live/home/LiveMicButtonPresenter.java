/*
 * Binds the live stream mic button and sends its clicks, throttled by ClickThrottle, to a
 * ConsumerDispatcher built on this presenter; the returned subscription is kept in disposables.
 */
package app.live.home;

import android.view.View;

import butterknife.ButterKnife;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kibt.livepartner.game.R;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import ui.util.ClickThrottle;

public class LiveMicButtonPresenter extends BasePresenter {
  public View micButton;

  @Override
  public void doBindView(View rootView) {
    ButterKnife.bind(this, rootView);
    micButton = rootView.findViewById(R.id.live_stream_mic_btn);
  }

  @Override
  public void onBind() {
    disposables.add(
        ClickThrottle.throttleClicks(
            micButton,
            new ConsumerDispatcher(this)
        )
    );
  }
}
