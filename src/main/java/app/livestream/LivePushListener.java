/*
 * Receives push-client callbacks for a LivePushPresenter and acts on two of them. Lost audio
 * recording schedules a task on the main handler, and a stopped screen capture shows a conflict
 * overlay and records a stat event. The other callbacks are accepted and ignored.
 */
package app.livestream;

import android.view.LayoutInflater;
import android.view.View;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.logger.KwaiLog;
import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.utility.ActivityContext;

import talvenix.chrome.base.task.DispatchTask;

import io.reactivex.disposables.Disposable;

import app.evmero.task.EvmeroManager;
import app.util5.MainHandler;
import ui.util.ClickThrottle;

public class LivePushListener implements LivePushClient.PushClientListener {

  public final LivePushPresenter presenter;

  public LivePushListener(LivePushPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onQoSEventUpdated(int statusCode, String description) {}

  @Override
  public void onAudioRecordingLoss() {
    // The logged flag is the negation of inBackground, so it reads true while the app is in the
    // foreground.
    final boolean inBackground = ActivityContext.instance.inBackground;
    KwaiLog.addLog(
        4,
        new StringBuilder("MediaLiveEventListener: AudioRecordingLoss ，")
            .append(!inBackground)
            .toString(),
        "LivePushClient");
    // Posted with zero delay and the presenter as token, so LivePushPresenter.onUnbind removes it
    // if it has not yet run.
    MainHandler.postDelayed(new DispatchTask(presenter), presenter, 0L);
  }

  @Override
  public void onScreenStopped() {
    final View rootView = presenter.rootView;
    // rootView is set in doBindView; before that, or without a context, the callback does nothing.
    if (rootView != null && rootView.getContext() != null) {
      // The overlay and its back-button subscription are created once per presenter; later stops
      // only attach the overlay again.
      if (presenter.conflictView == null) {
        presenter.conflictView =
            (FloatWindowView)
                LayoutInflater.from(presenter.rootView.getContext())
                    .inflate(R.layout.floatwindow_record_conflict, null, false);
        final Disposable subscription =
            ClickThrottle.throttleClicks(
                presenter.conflictView.findViewById(R.id.live_stream_dialog_back),
                new ConsumerDispatcher(presenter));
        presenter.disposables.add(subscription);
      }
      presenter.conflictView.attach();
      showLiveRecordConflict();
    }
  }

  private void showLiveRecordConflict() {
    EvmeroManager.Holder.INSTANCE.addStatEvent("LIVE_RECORD_CONFLICT", "");
  }

  @Override
  public void onRestartPush() {}
}
