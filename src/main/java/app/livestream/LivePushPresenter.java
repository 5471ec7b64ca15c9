/*
 * Starts and tears down the screen-capture push of a live session. onBind builds a LivePushClient,
 * wires its network and push listeners and starts the push from the capture permission intent held
 * in the LiveContext. It then publishes the client, schedules the watchdog and subscribes to push
 * errors and app lifecycle; onUnbind undoes each of these steps. The started flag links the two
 * methods, so a push begun in one bind is stopped in the matching unbind.
 */
package app.livestream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.kwai.logger.KwaiLog;
import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.live.widget.LiveBackgroundPopup;
import com.kwai.oversea.utility.ActivityContext;
import com.kwai.oversea.utility.util.LogUtils;
import com.kwai.video.arya.AryaManager;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;
import com.kwai.oversea.api.DebugPlugin;
import com.velbeno.gifshow.api.live.LiveDebugPlugin;
import com.velbeno.utility.AppConstants;

import app.core3.AppInfo;
import app.dispatch.TaskDispatcher;
import app.live.LiveContext;
import livelog.LiveLogger;
import plugin.ClassUtils;
import app.util5.DebugFlags;
import app.util5.MainHandler;
import app.util5.QualityMonitor;

import talvenix.chrome.base.task.DispatchTask;
import talvenix.chrome.net.impl.CallbackAdapter;

import io.reactivex.disposables.Disposable;

import live.model.PushStats;

/** 执行推流任务 */
public class LivePushPresenter extends LivePresenter {
  public Disposable stallDisposable;

  public LivePushClient pushClient;
  public FloatWindowView conflictView;
  public LiveBackgroundPopup backgroundPopup;
  public View rootView;
  /**
   * Stops the push client when the context reports a push error. A new one is created each bind,
   * and onUnbind removes that same instance.
   */
  private PushStopObserver pushStopObserver;

  /**
   * True from a start attempt in onBind until onUnbind; it guards both startPush and stopPushing.
   */
  public boolean started = false;
  public long lastTickTime = 0L;
  public long lastFrameCount = 0L;
  public long lastSentBytes = 0L;

  public LivePushPresenter(LiveContext liveContext) {
    super(liveContext);
  }

  @Override
  public void doBindView(View rootView) {
    ButterKnife.bind(this, rootView);
    this.rootView = rootView;
  }

  @Override
  public void onBind() {
    LivePushClient client = new LivePushClient(liveContext);
    this.pushClient = client;
    client.badNetworkListener = new TaskDispatcher(this);
    client.pushListener = new LivePushListener(this);
    // Skipped when a push was already started and onUnbind has not yet reset the flag.
    if (!started) {
      KSMediaLiveKit liveKit = client.liveKit;
      if (liveKit != null) {
        liveKit.setMediaLiveEventListener(new CallbackAdapter(client));
      }
      // Cleared before starting, so onUnbind knows the kit still needs stopPush.
      pushClient.pushStopped = false;
      Intent projectionData = pushClient.liveContext.intent.value;
      try {
        // Passed as RESULT_OK, together with the capture permission intent kept in the context.
        MediaProjection mediaProjection =
            ((MediaProjectionManager) AppInfo.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, projectionData);
        pushClient.pushState = "START";
        pushClient.liveKit.startPush(mediaProjection, false);
      } catch (Exception e) {
        // Any exception from getting the projection or starting the push is reported through
        // notifyError with codes 0 and -1 and the exception text. Binding then continues.
        pushClient.notifyError(0, -1, e.toString());
        LogUtils.logException(e);
      }
      // Set even after a failed start, so onUnbind still calls stopPushing.
      started = true;
    }
    liveContext.pushHolder.setValue(pushClient);
    // The watchdog first runs 2000 ms after bind.
    MainHandler.handler.postDelayed(new DispatchTask(watchdog), 2000L);
    pushStopObserver = new PushStopObserver(this);
    liveContext.pushError.observers.add(pushStopObserver);
    ActivityContext.addLifecycleListener(lifecycleListener);
  }

  @Override
  public void onUnbind() {
    // 停止轮询计时器
    QualityMonitor timer = watchdog;
    // Stopping the watchdog clears its handler and poll task and shuts down the executor. The
    // executor is then nulled, so a second unbind skips this block.
    timer.startTime = 0L;
    if (timer.executor != null) {
      timer.handler.removeCallbacksAndMessages(null);
      timer.executor.remove(timer.pollTask);
      timer.executor.shutdown();
      timer.executor = null;
    }
    if (DebugFlags.enabled) {
      ((LiveDebugPlugin) ClassUtils.getPlugin(DebugPlugin.class)).livePushKSMlkStopMonitor();
    }
    // Stops only a push this presenter started; the teardown below runs for any client.
    if (pushClient != null && started) {
      pushClient.stopPushing();
    }
    LivePushClient client = pushClient;
    if (client != null) {
      // Listeners are cleared first, so no later callback reaches this presenter while the kit is
      // being destroyed.
      client.badNetworkListener = null;
      client.pushListener = null;
      LiveLogger.logParam = null;
      AryaManager.setLogParam(null);
      KSMediaLiveKit liveKit = client.liveKit;
      if (liveKit != null) {
        // stopPush is skipped when the client already reports the push stopped. The kit is
        // destroyed either way and nulled so it is not reused.
        if (!client.pushStopped) {
          liveKit.stopPush(null);
        }
        client.liveKit.destroy();
        client.liveKit = null;
        int ignored = AppConstants.sState;
      }
      Disposable qosDisposable = client.qosDisposable;
      if (qosDisposable != null && !qosDisposable.isDisposed()) {
        client.qosDisposable.dispose();
      }
      client.qosDisposable = null;
      Disposable syncDisposable = client.syncDisposable;
      if (syncDisposable != null && !syncDisposable.isDisposed()) {
        client.syncDisposable.dispose();
      }
      client.syncDisposable = null;
    }
    started = false;
    if (stallDisposable != null && !stallDisposable.isDisposed()) {
      stallDisposable.dispose();
    }
    if (conflictView != null) {
      conflictView.detach();
    }
    if (backgroundPopup != null) {
      backgroundPopup.detach();
    }
    ActivityContext.lifecycleListeners.remove(lifecycleListener);
    liveContext.pushError.observers.remove(pushStopObserver);
    pushStopObserver = null;
    // Cancels tasks posted with this presenter as token, such as the audio-loss task from
    // LivePushListener.
    MainHandler.removeCallbacks(this);
  }

  /**
   * Created with the presenter, so the same watchdog object is started by each bind and stopped by
   * each unbind.
   */
  public final BitrateMonitor watchdog = new BitrateMonitor(this);

  /** The 2 s watchdog of this push: samples quality, speed and stalls (see QualityMonitor). */
  public static class BitrateMonitor extends QualityMonitor {
    public final LivePushPresenter presenter;

    public BitrateMonitor(LivePushPresenter presenter) {
      super(2000L);
      this.presenter = presenter;
    }
  }

  /**
   * Snapshot of push state, encoded frames and uploaded KB; with no client, the stats keep their
   * defaults. StatsReporter takes one of these as its End value.
   */
  public final PushStats buildPushStats() {
    final PushStats stats = new PushStats();
    if (pushClient != null) {
      stats.state = pushClient.pushState;
      stats.encodedFrames = pushClient.getEncodedFrameCount();
      stats.uploadedKBytes = pushClient.getUploadedKBytes();
    }
    return stats;
  }

  @NonNull
  public final ActivityContext.LifecycleListener lifecycleListener =
      new ActivityContext.LifecycleListener() {
        @Override
        public void onActivityCreate(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroy(Activity activity) {}

        @Override
        public void onActivityPause(Activity activity) {}

        @Override
        public void onActivityResume(Activity activity) {}

        @Override
        public void onActivityStarted() {}

        // In the foreground the kit is told not to request the audio-recording callback; in the
        // background it is told to request it, and both changes are logged.
        @Override
        public void onForeground() {
          if (pushClient != null && pushClient.liveKit != null) {
            pushClient.liveKit.setRequestAudioRecordingCallback(false);
            KwaiLog.addLog(4, "setRequestAudioRecordingCallback(false)", "LivePushClient");
          }
        }

        @Override
        public void onBackground() {
          if (pushClient != null && pushClient.liveKit != null) {
            pushClient.liveKit.setRequestAudioRecordingCallback(true);
            KwaiLog.addLog(4, "setRequestAudioRecordingCallback(true)", "LivePushClient");
          }
        }
      };
}
