package app.livestream;

import androidx.lifecycle.Observer;

import live.partner.LivePushStatistics;
import live.partner.PartnerState;
import live.partner.StopReason;

/**
 * Type 0 records STOP_LIVE and reports the stop without an error event. Type 1 stops the audience
 * polling of an AudienceCountPresenter on a push error.
 */
public final class LiveStatusSubscriber implements Observer {
  public final int type;
  public final Object target;

  @Override
  public final void onChanged(Object o) {
    switch (type) {
      case 0:
        {
          LivePushStatPresenter presenter = (LivePushStatPresenter) target;
          LivePushStatistics statistics = presenter.statistics;
          PartnerState partnerState;
          // Statistics may be null; the stop is still reported.
          if (statistics == null) {
            partnerState = null;
          } else {
            partnerState = statistics.partnerState;
          }
          if (partnerState != null) {
            partnerState.setStopReason(StopReason.STOP_LIVE);
          }
          // Passing null tells this stop apart from the error stop reported by PushStopObserver.
          presenter.reportPushStop(null);
          return;
        }
      default:
        {
          // A push error ends the audience polling.
          AudienceCountPresenter presenter = (AudienceCountPresenter) target;
          presenter.stopPolling();
          return;
        }
    }
  }

  public LiveStatusSubscriber(LivePushStatPresenter presenter) {
    type = 0;
    target = presenter;
  }

  public LiveStatusSubscriber(AudienceCountPresenter presenter) {
    type = 1;
    target = presenter;
  }
}
