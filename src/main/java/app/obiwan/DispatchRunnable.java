/*
 * Packages a callback target, an int code and a payload so the call can be posted and run later,
 * with one class serving four target kinds. Each constructor fixes type by the class of its
 * target, and run switches on type to cast target and data back. An upload listener gets
 * onFailure, and the network presenter shows a colored status text. A session notifies each of its
 * reconnect listeners, and the push client reports its current status.
 */
package app.obiwan;

import android.view.View;

import app.live.home.LiveNetworkStatusPresenter;
import app.fenlevik.FenleVikSession;
import app.util2.AppUtils;

import com.kwai.logger.KwaiUploadListener;
import com.kwai.video.ksmedialivekit.LivePushClient;
import com.velbeno.livestream.longconnection.LiveMessageListener;

public final class DispatchRunnable implements Runnable {
  // Selects which kind of target this runnable dispatches to.
  public final int type;
  public final Object target;
  public final int code;
  public final Object data;

  public DispatchRunnable(LiveNetworkStatusPresenter target, int code, String data) {
    this.type = 1;
    this.target = target;
    this.code = code;
    this.data = data;
  }

  public DispatchRunnable(KwaiUploadListener target, int code, String data) {
    this.type = 0;
    this.target = target;
    this.code = code;
    this.data = data;
  }

  public DispatchRunnable(LivePushClient target, int code, String data) {
    this.type = 3;
    this.target = target;
    this.code = code;
    this.data = data;
  }

  public DispatchRunnable(FenleVikSession target, int code, Throwable data) {
    this.type = 2;
    this.target = target;
    this.code = code;
    this.data = data;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        KwaiUploadListener target = (KwaiUploadListener)this.target;
        target.onFailure(code, (String)data);
        break;
      }
      case 1: {
        LiveNetworkStatusPresenter target = (LiveNetworkStatusPresenter)this.target;
        // code is passed to AppUtils.getColor. This branch touches views, so run it on the main
        // thread.
        target.networkStatusText.setTextColor(AppUtils.getColor2(code));
        target.networkStatusText.setText((String)data);
        target.networkStatusText.setVisibility(View.VISIBLE);
        break;
      }
      case 2: {
        FenleVikSession target = (FenleVikSession)this.target;
        for (LiveMessageListener l : target.listeners) l.onConnectionReconnect(code, (Throwable)data);
        break;
      }
      // Type 3 reaches this default branch, since the constructors set no other value besides 0, 1
      // and 2.
      default: {
        LivePushClient target = (LivePushClient)this.target;
        // currentStatus is read when the runnable executes, not when it was created.
        target.statusListener.onStatus(target.currentStatus.get(), code, (String)data);
        break;
      }
    }
  }
}
