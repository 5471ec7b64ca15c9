/*
 * Observes push errors for one of two presenters, with the constructor setting type and target
 * together. Type 0 stops the LivePushPresenter's client; type 1 records STOP_PUSH and reports the
 * stop for a LivePushStatPresenter.
 */
package app.livestream;

import androidx.lifecycle.Observer;

import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.live.connect.PushErrorEvent;

import live.partner.LivePushStatistics;
import live.partner.PartnerState;
import live.partner.StopReason;

public final class PushStopObserver implements Observer {
  public final int type;
  public final Object target;

  @Override
  public final void onChanged(Object o) {
    switch (type) {
      case 0:
        {
          LivePushPresenter presenter = (LivePushPresenter) target;
          LivePushClient pushClient = presenter.pushClient;
          // Checking pushStopped keeps a repeated error from stopping a client that has already
          // stopped.
          if (!pushClient.pushStopped) {
            pushClient.stopPushing();
          }
          return;
        }
      default:
        {
          LivePushStatPresenter presenter = (LivePushStatPresenter) target;
          PushErrorEvent event = (PushErrorEvent) o;
          LivePushStatistics statistics = presenter.statistics;
          PartnerState partnerState;
          // With no statistics there is no partner state to update, but the stop is still
          // reported.
          if (statistics == null) {
            partnerState = null;
          } else {
            partnerState = statistics.partnerState;
          }
          if (partnerState != null) {
            partnerState.setStopReason(StopReason.STOP_PUSH);
          }
          // Unlike LiveStatusSubscriber, which reports with null, this passes the error event on
          // with the report.
          presenter.reportPushStop(event);
          return;
        }
    }
  }

  public PushStopObserver(LivePushPresenter presenter) {
    type = 0;
    target = presenter;
  }

  public PushStopObserver(LivePushStatPresenter presenter) {
    type = 1;
    target = presenter;
  }
}
