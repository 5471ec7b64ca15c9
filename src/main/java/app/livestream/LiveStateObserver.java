/*
 * Observes two values of a LivePushConnectPresenter, chosen by type. Type 0 stops the push when it
 * sees true; other types pass a float level to the push session if one exists.
 */
package app.livestream;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.push.PushSession;

public final class LiveStateObserver implements Observer {
  public final int type;
  public final LivePushConnectPresenter presenter;

  @Override
  public final void onChanged(Object o) {
    switch (type) {
      case 0:
        {
          Boolean value = (Boolean) o;
          // Objects.equals lets a null value pass without stopping the push.
          if (Objects.equals(value, Boolean.TRUE)) {
            presenter.stopPush();
          }
          return;
        }
      default:
        {
          float floatValue = (Float) o;
          PushSession pushSession = presenter.pushSession;
          if (pushSession != null) {
            pushSession.setLevel(floatValue);
          }
          return;
        }
    }
  }

  public LiveStateObserver(LivePushConnectPresenter presenter, int type) {
    this.type = type;
    this.presenter = presenter;
  }
}
