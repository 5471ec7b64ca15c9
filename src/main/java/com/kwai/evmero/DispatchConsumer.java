/*
 * Routes values emitted by RxJava streams to one of many unrelated receivers through a single
 * Consumer class. Each constructor stores its receiver in target and fixes kind, and accept
 * switches on kind, casts target back to that receiver's type and casts the event to whatever that
 * branch expects. The event types differ from branch to branch: report events, throwables, Long
 * ticks, Booleans, fragment lifecycle events and editor projects, and several branches ignore the
 * event entirely. The only link between a constructor and its branch is the kind number, so the
 * two must be kept in step.
 */
package com.kwai.evmero;

import app.live.presenter.LiveWatcherPresenter;
import app.live.presenter.WatcherCountConsumer;

import talvenix.chrome.base.v_2;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;

import logging.AppLogger;
import app.network.NetworkState;
import app.report.ReportManager;
import app.util2.ActivityUtils;
import app.util2.MainThreadHandler;

import media.MediaTypeRegistry;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiUploadListener;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;
import com.kwai.oversea.live.connect.ErrorLogConsumer;
import com.kwai.oversea.live.connect.ErrorReportConsumer;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.live.connect.LowBitrateConsumer;
import com.kwai.oversea.live.connect.PoorNetworkToastConsumer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.album.preview.MediaPreviewActivity;
import com.velbeno.gifshow.album.preview.MediaPreviewFragment;
import com.velbeno.gifshow.dialog.ObservableBox$CancelException;
import com.velbeno.gifshow.live.widget.LiveMessageTextView;
import com.velbeno.utility.AppConstants;

import dialog.CancelState;

import heartbeat.HeartBeatReporter;
import evmero.HeartBeatStore;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import albumplayer.CrashPresenter;

import live.ui.LiveClosePresenter;
import liveui.LiveResumeHandler;
import liveui.LiveResumeRunnable;
import live.ui.ScreencastEntryPresenter;

import livestream.LiveStreamEvent;

import schedulers.SchedulerProvider;

import service.ServiceLocator;

import mapper.EventMapper;

import previewui.PreviewControls;

public final class DispatchConsumer implements Consumer {

   // selects which branch of accept() runs for the wrapped target
   public final int kind;
   /**
    * Receiver passed to the constructor; each branch of accept() casts it back to the type that
    * the matching constructor accepted.
    */
   public final Object target;

   /**
    * Each constructor pairs its argument type with one kind value from 0 to 13; changing a number
    * without changing the matching case in accept() would cast target to the wrong type.
    */
   public DispatchConsumer(CancelState state) {
      kind = 13;
      target = state;
   }

   public DispatchConsumer(CrashPresenter presenter) {
      kind = 12;
      target = presenter;
   }

   public DispatchConsumer(MediaPreviewFragment fragment) {
      kind = 11;
      target = fragment;
   }

   public DispatchConsumer(MediaPreviewActivity activity) {
      kind = 10;
      target = activity;
   }

   public DispatchConsumer(Runnable runnable) {
      kind = 9;
      target = runnable;
   }

   public DispatchConsumer(LiveWatcherPresenter presenter) {
      kind = 8;
      target = presenter;
   }

   public DispatchConsumer(ScreencastEntryPresenter presenter) {
      kind = 7;
      target = presenter;
   }

   public DispatchConsumer(LiveClosePresenter presenter) {
      kind = 6;
      target = presenter;
   }

   public DispatchConsumer(LiveResumeHandler handler) {
      kind = 5;
      target = handler;
   }

   public DispatchConsumer(LivePushClient client) {
      kind = 4;
      target = client;
   }

   public DispatchConsumer(KwaiUploadListener uploadListener) {
      kind = 3;
      target = uploadListener;
   }

   public DispatchConsumer(HeartBeatReporter reporter) {
      kind = 2;
      target = reporter;
   }

   public DispatchConsumer(MediaTypeRegistry registry) {
      kind = 1;
      target = registry;
   }

   public DispatchConsumer(ReportManager manager) {
      kind = 0;
      target = manager;
   }

   /**
    * The event must have the runtime type the chosen branch casts to, otherwise a
    * ClassCastException is thrown, so a subscription that feeds the wrong value type fails on its
    * first emission rather than at construction.
    */
   @Override
   public final void accept(Object event) throws ObservableBox$CancelException {
      switch (kind) {
         case 0: {
            ReportManager reportManager = (ReportManager) target;
            ClientLog.ReportEvent reportEvent = (ClientLog.ReportEvent) event;
            // A missing manager fails fast here even when the event is null and the rest is
            // skipped.
            Objects.requireNonNull(reportManager);
            // A null report event is dropped without scheduling anything or marking the heartbeat
            // store.
            if (reportEvent != null) {
               // The manager and event are handed to a task on the manager's handler 5000 ms
               // later, while the store is marked reported immediately, before that task runs.
               reportManager.handler.postDelayed(new v_2(reportManager, reportEvent), 5000L);
               HeartBeatStore.Holder.instance.markReported();
            }
         } break;
         case 1: {
            MediaTypeRegistry mediaTypeRegistry = (MediaTypeRegistry) target;

            mediaTypeRegistry.handleError((Throwable) event);
         } break;
         case 2: {
            HeartBeatReporter heartBeatReporter = (HeartBeatReporter) target;
            // The Long tick value itself is not used; only the time this branch runs matters.
            Long l = (Long) event;
            Objects.requireNonNull(heartBeatReporter);

            long latest = SystemClock.elapsedRealtime();
            // The duration accumulates as time since the last snapshot plus the stored total:
            // lastSnapshotTime 10000, now 25000 and a stored 3000 give 18000, which is saved and
            // becomes the stored total for the next tick.
            long duration = (latest - heartBeatReporter.lastSnapshotTime) + HeartBeatStore.Holder.instance.getSnapshotDuration();
            // Moving lastSnapshotTime forward before the next tick keeps each interval from being
            // counted twice.
            heartBeatReporter.lastSnapshotTime = latest;
            // The snapshot is numbered count + 1, and count itself is not changed here.
            ClientLog.ReportEvent defaultSnapshot = heartBeatReporter.snapshotBuilder.buildSnapshot(heartBeatReporter.count + 1,
                  heartBeatReporter.getSessionId(), duration);
            // The snapshot is saved as Base64 text of its protobuf bytes (flag 0 is
            // Base64.DEFAULT) next to the duration.
            HeartBeatStore.Holder.instance.getEditor()
                  .putLong("heart_beat_snapshot_duration", duration).putString(
                        "heart_beat_snapshot", Base64.encodeToString(MessageNano.toByteArray(defaultSnapshot), 0))
                  .apply();
            Azeroth2.logger.debug("Evmero-HeartBeatHelper",
                  "snapshot duration: " + duration + "， mLastSnapshotTime: " + heartBeatReporter.lastSnapshotTime, null);
         } break;
         case 3: {
            KwaiUploadListener kwaiUploadListener = (KwaiUploadListener) target;
            Throwable error = (Throwable) event;

            // The failure is logged, then reported to the upload listener through KwaiLog with
            // code -20 and the error's string form; ensureInit is called before that dispatch.
            AppLogger.logError(16, "", "KwaiLog", error);
            KwaiLog.ensureInit();
            KwaiLog.dispatchFailure(kwaiUploadListener, -20, error.toString());
         } break;
         case 4: {
            LivePushClient client = (LivePushClient) target;
            Boolean healthy = (Boolean) event;
            Objects.requireNonNull(client);
            // A true value cancels both pending warnings; a null value would throw while unboxing.
            if (healthy) {
               Disposable qosTimer = client.qosDisposable;
               if (qosTimer != null && !qosTimer.isDisposed()) {
                  client.qosDisposable.dispose();
               }
               Disposable networkTimer = client.networkDisposable;
               if (networkTimer != null && !networkTimer.isDisposed()) {
                  client.networkDisposable.dispose();
               }
            } else {
               // A false value restarts both timers, disposing any earlier one first, so at most
               // one of each is pending and repeated false values push the warnings back rather
               // than stacking them.
               Disposable previousQosTimer = client.qosDisposable;
               if (previousQosTimer != null && !previousQosTimer.isDisposed()) {
                  client.qosDisposable.dispose();
               }
               // After 5 seconds the poor-network consumer runs on the main thread; errors from
               // the timer go to the log consumer.
               client.qosDisposable = Observable.timer(5, TimeUnit.SECONDS).take(1).observeOn(SchedulerProvider.mainThread).subscribe(new PoorNetworkToastConsumer(client), new ErrorLogConsumer(client));
               Disposable previousNetworkTimer = client.networkDisposable;
               if (previousNetworkTimer != null && !previousNetworkTimer.isDisposed()) {
                  client.networkDisposable.dispose();
               }
               // The 60-second low-bitrate consumer fires only if no true value arrived in
               // between, since that would have disposed this timer.
               client.networkDisposable = Observable.timer(60, TimeUnit.SECONDS).take(1).observeOn(SchedulerProvider.mainThread).subscribe(new LowBitrateConsumer(client), new ErrorReportConsumer(client));
            }
            // Status 1 means healthy and 2 unhealthy.
            client.clientStatus = healthy ? 1 : 2;
            // Without network no sync is scheduled and retryExhausted is set, so the next event
            // seen with network syncs even if the status is unchanged; otherwise, with lastStatus
            // 1, a false event gives status 2, which differs, so scheduleStatusSync(0, 2) is
            // called.
            if (!NetworkState.INSTANCE.isNetworkAvailable()) {
               client.retryExhausted = true;
            } else if (client.clientStatus != client.lastStatus || client.retryExhausted) {
               client.scheduleStatusSync(0, client.clientStatus);
            }
         } break;
         case 5: {
            LiveResumeHandler handler = (LiveResumeHandler) target;
            FragmentEvent fragmentEvent = (FragmentEvent) event;
            Objects.requireNonNull(handler);
            // resumePending is cleared before posting, so later RESUME events do nothing until it
            // is set again; the resume runnable is posted with a 500 ms delay, with the handler
            // passed along as well.
            if (FragmentEvent.RESUME == fragmentEvent && handler.resumePending) {
               handler.resumePending = false;
               MainThreadHandler.postDelayed(new LiveResumeRunnable(handler), handler, 500L);
            }
         } break;
         case 6: {
            LiveClosePresenter presenter = (LiveClosePresenter) target;
            // The event is ignored; any emission triggers the back-press handling.
            presenter.onBackPressed();
         } break;
         case 7: {
            ScreencastEntryPresenter presenter = (ScreencastEntryPresenter) target;
            // The home intent is started only from a live activity; 268435456 is
            // Intent.FLAG_ACTIVITY_NEW_TASK.
            if (ActivityUtils.isActivityAlive(presenter.getActivity())) {
               Intent intent = new Intent("android.intent.action.MAIN");
               intent.setFlags(268435456);
               intent.addCategory("android.intent.category.HOME");
               presenter.getActivity().startActivity(intent);
            }
         } break;
         case 8: {
            LiveWatcherPresenter liveWatcherPresenter = (LiveWatcherPresenter) target;
            Long l2 = (Long) event;

            // Each tick, whose Long value is unused, starts a fresh watcher fetch for the current
            // stream id only while the settings flag is on, and the resulting subscription is
            // stored in pendingSubscription.
            if (liveWatcherPresenter.session.config.settings.enabled) {
               liveWatcherPresenter.pendingSubscription = ServiceLocator.get(LiveStreamEvent.class).fetch(liveWatcherPresenter.session.info.details.liveStreamId).map(new EventMapper<>()).subscribe(liveWatcherPresenter.subscriber, new WatcherCountConsumer(liveWatcherPresenter, 1));
            }
         } break;
         case 9: {
            Runnable runnable = (Runnable) target;
            // The event is ignored and the wrapped runnable runs synchronously on the emitting
            // thread.
            runnable.run();
         } break;
         case 10: {
            MediaPreviewActivity activity = (MediaPreviewActivity) target;
            // finishDisposable is set to null whether or not a preview fragment is held.
            activity.finishDisposable = null;
            // A held preview fragment is passed to a transaction on the activity's fragment
            // manager, and the field is then cleared so a second emission does nothing more.
            if (activity.previewFragment != null) {
               int constant = AppConstants.constant;
               androidx.fragment.app.k_2 manager = (androidx.fragment.app.k_2) activity.getSupportFragmentManager();
               Objects.requireNonNull(manager);
               androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(manager);
               transaction.i(activity.previewFragment);
               transaction.e();
               activity.previewFragment = null;
            }
         } break;
         case 11: {
            MediaPreviewFragment fragment = (MediaPreviewFragment) target;
            PreviewControls controls = fragment.controls;
            // While the play button is selected, message 0 is sent again after 30 ms instead of
            // hiding; with no controls or an unselected button, hideControls runs at once.
            if (controls != null && controls.playButton.isSelected()) {
               fragment.handler.sendEmptyMessageDelayed(0, 30);
            } else {
               fragment.hideControls();
            }
         } break;
         case 12: {
            CrashPresenter crashPresenter = (CrashPresenter) target;
            EditorSdk2.VideoEditorProject videoEditorProject = (EditorSdk2.VideoEditorProject) event;

            KsAlbumVideoSDKPlayerView ksAlbumVideoSDKPlayerView = crashPresenter.playerView;
            // With no player view the emitted project is dropped.
            if (ksAlbumVideoSDKPlayerView == null) {
               int constant = AppConstants.constant;
            } else {
               // The view is loaded, made visible (0 is View.VISIBLE) and prepared, then plays
               // unless needsReset is set, in which case it pauses; needsReset is cleared, so it
               // applies only to this one project.
               ksAlbumVideoSDKPlayerView.setProject(videoEditorProject, false);
               crashPresenter.playerView.setVisibility(0);
               crashPresenter.playerView.prepare();
               if (!crashPresenter.needsReset) {
                  crashPresenter.playerView.play();
               } else {
                  crashPresenter.playerView.pause();
               }
               crashPresenter.needsReset = false;
            }
         } break;
         case 13: {
            CancelState state = (CancelState) target;

            // Throwing from accept makes RxJava end the stream carrying this consumer with the
            // cancel exception; when not cancelled the value passes through with no effect.
            if (state.cancelled) {
               int constant = AppConstants.constant;
               throw new ObservableBox$CancelException();
            }
         } break;
         case 14: {
            LiveMessageTextView textView = (LiveMessageTextView) target;
            Boolean handled = (Boolean) event;

            int defaultState = LiveMessageTextView.DEFAULT_STATE;
            Objects.requireNonNull(textView);
            // Records on the view whether the click was handled, as carried by the Boolean event.
            textView.clickHandled = handled;
         } break;
      }
   }
}
