/*
 * Reacts to changes in a LivePushConnectPresenter, with the type given at construction deciding
 * how. Type 0 asks the shared session to reconnect when a true value arrives. Any other type
 * treats the change as a connection error: it stops the push, reopens the live screen from the
 * application context and reports the end.
 */
package app.livestream;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.kwai.oversea.live.activity.LiveStreamActivity;

import app.core3.AppInfo;
import app.fenlevik.FenleVikSession;
import model.LiveStreamParams;
import live.partner.PartnerUtils;

public final class ConnectionObserver implements Observer {
  public final int type;
  public final LivePushConnectPresenter presenter;

  @Override
  public final void onChanged(Object o) {
    switch (type) {
      case 0:
        {
          boolean value = (Boolean) o;
          if (value) {
            FenleVikSession session = presenter.fenleVikSession;
            if (session != null) {
              session.reconnect(0, null);
            }
          }
          return;
        }
      default:
        {
          // The push is stopped before the screen is relaunched and the end is reported.
          presenter.stopPush();
          Application application = AppInfo.getApplication();
          LiveStreamParams params = new LiveStreamParams();
          // Mode 1 differs from the 0 used by the float window entrance.
          params.mode = 1;
          params.reason = true;
          LiveStreamActivity.launch(application, params);
          // report event
          PartnerUtils.reportPartnerPushEnd("connection_error");
          return;
        }
    }
  }

  public ConnectionObserver(LivePushConnectPresenter presenter, int type) {
    this.type = type;
    this.presenter = presenter;
  }
}
