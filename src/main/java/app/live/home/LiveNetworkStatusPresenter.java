/*
 * Shows the network quality label on the live stream screen. The presenter listens on the default
 * EventBus from onBind until onUnbind, and each NetworkStatusChangeEvent picks a text and color
 * pair that is posted to the label.
 */
package app.live.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.event.NetworkStatusChangeEvent;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.obiwan.DispatchRunnable;
import app.util2.AppUtils;

public class LiveNetworkStatusPresenter extends BasePresenter {
  public TextView networkStatusText;

  @Override
  public void doBindView(View rootView) {
    ButterKnife.bind(this, rootView);
    networkStatusText = (TextView) rootView.findViewById(R.id.live_stream_network_status);
  }

  @Override
  public void onBind() {
    EventBus.getDefault().register(this);
  }

  @Override
  public void onUnbind() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * POSTING runs this on whichever thread posted the event, so the label is not changed here; the
   * runnable is posted to the view, whose queue runs on the UI thread.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(NetworkStatusChangeEvent networkStatusChangeEvent) {
    // Only BAD selects the bad-network text and color; every other status gets the good-network
    // pair.
    String statusText = NetworkStatusChangeEvent.NetworkStatus.BAD == networkStatusChangeEvent.mStatus ?
        AppUtils.getFormattedString(R.string.live_stream_badnetwork)
        : AppUtils.getFormattedString(R.string.live_stream_goodnetwork);

    int textColorId = NetworkStatusChangeEvent.NetworkStatus.BAD == networkStatusChangeEvent.mStatus ?
        R.color.live_bad_network_text_color
        : R.color.live_good_network_text_color;

    networkStatusText.post(
        new DispatchRunnable(this, textColorId, statusText)
    );
  }
}
