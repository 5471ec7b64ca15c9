package app.livestream;

import androidx.lifecycle.Observer;

import live.partner.LivePushStatistics;
import live.partner.PartnerState;
import live.partner.StopReason;

/**
 * Type 0 records STOP_LIVE and reports the stop without an error event. Other types forward to
 * onPushError.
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
          PushErrorPresenter presenter = (PushErrorPresenter) target;
          Object companion = PushErrorPresenter.Companion;
          presenter.onPushError();
          return;
        }
    }
  }

  public LiveStatusSubscriber(LivePushStatPresenter presenter) {
    type = 0;
    target = presenter;
  }

  public LiveStatusSubscriber(PushErrorPresenter presenter) {
    type = 1;
    target = presenter;
  }
}
