/*
 * Adapts many unrelated objects to one RxJava Consumer. Each constructor overload stores its
 * argument as the target and fixes an integer kind. accept() then switches on that kind, casts the
 * target back to its type and runs the matching action with the emitted value. The actions include
 * posting a delayed report event, snapshotting heartbeat totals into the duration store, notifying
 * upload listeners, forwarding to another Consumer or Runnable, updating live push, mic and
 * preview state, and throwing on cancellation. The dispatcher keeps nothing beyond kind and
 * target, so every state change made by accept lives in the targets.
 */
package com.kwai.evmero;

import log.storage.DurationStore;

import app.live.home.BackPressPresenter;
import app.live.home.GameGuidePresenter;
import app.live.home.LiveAnnouncementPresenter;
import app.live.home.LiveFinishTipPresenter;
import app.live.home.LogoutConsumer;
import app.live.home.LogoutPresenter;
import app.live.home.LiveMicButtonPresenter;
import app.live.home.LivePermissionPresenter;
import app.live.home.SafetyTipTask;
import app.live.home.ShowTipDialogTask;

import android.app.Application;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;


import report.ReportErrorTask;

import app.livestream.LivePresenter;
import app.livestream.LivePushPresenter;
import app.livestream.LiveStreamQueryPresenter;

import mediapreview.PreviewControls;

import app.stat.HeartBeatHelper;

import app.logupload.GsonFactory;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.logger.internal.UploadListener;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;
import com.kwai.oversea.api.LoginPlugin;
import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;
import com.kwai.oversea.live.activity.LiveStreamActivity;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.live.event.LiveAnnouncementEvent;
import com.kwai.oversea.live.event.ToggleMicModeEvent;
import com.kwai.oversea.live.fragment.LiveEarnMoneyFragment;
import com.kwai.oversea.live.model.LiveRoomStateInfo;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kuaishou.android.toast.Toasts;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.album.preview.MediaPreviewActivity;
import com.velbeno.gifshow.album.preview.MediaPreviewFragment;
import com.velbeno.gifshow.dialog.ObservableBox$CancelException;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import videopreview.PreviewHolder;

import threading.ThreadUtils;

import announcement.AnnouncementBoardDialog;

import livedata.AnnouncementConfig;
import livedata.LivePermissionInfo;
import livedata.LivePushConfig;
import livedata.LiveStreamInfo;
import model.LiveStreamParams;

import app.core3.AppInfo;
import app.evmero.task.EvmeroManager;
import app.logging.ConfigPoller;
import app.taskconfig.TaskSettings;
import app.util2.AppUtils;
import app.dialog.CancelState;
import velvara.params.VelvaraParams;
import holder.TimestampHolder;
import live.partner.PartnerUtils;
import logging.CheckItEvent;
import plugin.ClassUtils;
import app.live.LiveContext;
import talvenix.chrome.base.DispatchRunnable;

/**
 * Implemented as a raw Consumer, so accept takes Object and each case casts the value to what its
 * source is expected to emit. A value of another type fails with ClassCastException.
 */
public final class ConsumerDispatcher implements Consumer {
    // Selects which action accept() performs on the target.
    public final int kind;
    /**
     * Held as Object and cast back in accept according to kind. Kind and target are always set
     * together by one constructor, so they cannot disagree.
     */
    public final Object target;

    public ConsumerDispatcher(LiveFinishTipPresenter target) {
        kind = 9;
        this.target = target;
    }

    public ConsumerDispatcher(LiveAnnouncementPresenter target) {
        kind = 12;
        this.target = target;
    }

    public ConsumerDispatcher(BackPressPresenter target) {
        kind = 13;
        this.target = target;
    }

    public ConsumerDispatcher(LogoutPresenter target) {
        kind = 10;
        this.target = target;
    }

    public ConsumerDispatcher(GameGuidePresenter target) {
        kind = 14;
        this.target = target;
    }

    public ConsumerDispatcher(LiveMicButtonPresenter target) {
        kind = 15;
        this.target = target;
    }

    public ConsumerDispatcher(LivePermissionPresenter target) {
        kind = 11;
        this.target = target;
    }

    public ConsumerDispatcher(ReportErrorTask target) {
        kind = 1;
        this.target = target;
    }

    public ConsumerDispatcher(LivePushPresenter target) {
        kind = 16;
        this.target = target;
    }

    public ConsumerDispatcher(LiveStreamQueryPresenter target) {
        kind = 17;
        this.target = target;
    }

    public ConsumerDispatcher(HeartBeatHelper target) {
        kind = 2;
        this.target = target;
    }

    /**
     * Kind 22 has no case of its own in accept, so it is handled by the default branch, which
     * casts the target to CancelState.
     */
    public ConsumerDispatcher(CancelState target) {
        kind = 22;
        this.target = target;
    }

    public ConsumerDispatcher(LivePushClient target) {
        kind = 6;
        this.target = target;
    }

    public ConsumerDispatcher(LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter target) {
        kind = 7;
        this.target = target;
    }

    public ConsumerDispatcher(MediaPreviewActivity target) {
        kind = 19;
        this.target = target;
    }

    public ConsumerDispatcher(MediaPreviewFragment target) {
        kind = 20;
        this.target = target;
    }

    public ConsumerDispatcher(ConfigPoller target) {
        kind = 3;
        this.target = target;
    }

    /**
     * Kind 4 forwards each value to the wrapped Consumer and rethrows whatever it throws, checked
     * or not, without wrapping.
     */
    public ConsumerDispatcher(Consumer target) {
        kind = 4;
        this.target = target;
    }

    /**
     * Kind 18 runs the Runnable once for each arriving value and uses nothing from the value
     * itself.
     */
    public ConsumerDispatcher(Runnable target) {
        kind = 18;
        this.target = target;
    }

    /**
     * Loads the emitted project into the holder's player view, makes the view visible and resumes
     * it, then plays or pauses according to playOnShow. With no player view the project is dropped
     * and nothing changes.
     */
    private void applyEditorProject(Object obj) {

        PreviewHolder previewHolder = ((PreviewHolder)target);
        EditorSdk2.VideoEditorProject project = (EditorSdk2.VideoEditorProject)obj;
        {
            KsAlbumVideoSDKPlayerView playerView = previewHolder.playerView;
            if (playerView == null) {
                int debugFlag = AppConstants.debugFlag;
            } else {
                playerView.setVideoProject(project, false);
                playerView.setVisibility(View.VISIBLE);
                playerView.resumeView();
                // playOnShow is used once and then reset below. A later project therefore loads
                // paused unless the holder sets the flag again.
                if (!previewHolder.playOnShow) {
                    playerView.pause();
                } else {
                    playerView.play();
                }
                previewHolder.playOnShow = false;
            }
        }

    }
    /**
     * Kind 21 is handled by applyEditorProject rather than inline in accept.
     */
    public ConsumerDispatcher(PreviewHolder target) {
        kind = 21;
        this.target = target;
    }

    public ConsumerDispatcher(EvmeroManager target) {
        kind = 0;
        this.target = target;
    }

    public ConsumerDispatcher(AnnouncementBoardDialog target) {
        kind = 8;
        this.target = target;
    }

    public ConsumerDispatcher(LivePermissionInfo target) {
        kind = 5;
        this.target = target;
    }



    /**
     * Each case returns right after its action, so no case falls through into the next. Any kind
     * without a case of its own lands in default.
     */
    @Override
    public void accept(final Object obj) {

        switch (kind) {

        case 0:
        {
            final EvmeroManager evmeroManager = (EvmeroManager) this.target;
            ClientLog.ReportEvent reportEvent = (ClientLog.ReportEvent)obj;
            Objects.requireNonNull(evmeroManager);
            // A null event is ignored: nothing is posted and the store is not flushed.
            if (reportEvent != null) {
                // The event is posted to the manager's handler with a 5000 ms delay, while the
                // flush below runs at once. The store is therefore flushed before the event is
                // dispatched.
                evmeroManager.handler.postDelayed(new DispatchRunnable(evmeroManager, reportEvent), 5*1000);
                DurationStore.DurationStoreHolder.instance.flush();
            }
        };
        return;
        case 1:
            ((ReportErrorTask) this.target).handleError((Throwable)obj);
            return;
        case 2:
        {

            final HeartBeatHelper heartBeatHelper = (HeartBeatHelper) this.target;
            Long l = (Long)obj;
            Objects.requireNonNull(heartBeatHelper);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Adds the time since the last snapshot to the stored total. For example, with 60000
            // stored, the last snapshot at 100000 and now at 130000, sinceSnapshot is 30000 and
            // totalDuration is 90000.
            // elapsedRealtime keeps counting through deep sleep, so the gap includes it.
            long sinceSnapshot = elapsedRealtime - heartBeatHelper.lastSnapshotTime;
            long totalDuration = DurationStore.DurationStoreHolder.instance.getHeartBeatDuration() + sinceSnapshot;
            // The snapshot time moves to now before the event is built. The next tick then counts
            // only the time after this one, so no interval is added twice.
            heartBeatHelper.lastSnapshotTime = elapsedRealtime;
            // The event is numbered beatCount + 1, but beatCount itself is not changed here.
            ClientLog.ReportEvent reportEvent = heartBeatHelper.statBuilder.buildHeartBeatEvent(heartBeatHelper.beatCount + 1, heartBeatHelper.getReportInterval(), totalDuration);
            // The total and the encoded event are written in one edit, so they are saved together.
            // Base64.DEFAULT output contains line breaks.
            DurationStore.DurationStoreHolder.instance.edit().putLong("heart_beat_snapshot_duration", totalDuration).putString("heart_beat_snapshot", Base64.encodeToString(MessageNano.toByteArray(reportEvent), Base64.DEFAULT)).apply();
            Azeroth2 velvara2 = Azeroth2.INSTANCE;
            // lastSnapshotTime has already been updated at this point, so the log shows the new
            // snapshot time.
            Azeroth2.logger.debug("Evmero-HeartBeatHelper", "snapshot duration: " + totalDuration + "\uff0c mLastSnapshotTime: " + heartBeatHelper.lastSnapshotTime, null);
            return;
        }
        case 3:
        {
            ConfigPoller configPoller = (ConfigPoller) this.target;
            TaskSettings.TaskItem taskItem = (TaskSettings.TaskItem)obj;
            Objects.requireNonNull(configPoller);
            // The task id and the task's extraInfo go into the event map, with extraInfo under the
            // key serverLinkIp, before any listener is called.
            String taskId = taskItem.taskId;
            String subBiz = "";

            String extraInfo = taskItem.extraInfo;
            HashMap hashMap = new HashMap();
            hashMap.put("taskId", taskId);
            hashMap.put("serverLinkIp", extraInfo);

            VelvaraParams.SingletonHolder.instance.getLogger().logEvent("obiwan", subBiz, com.kwai.logger.internal.LogEvent.OBIWAN_BEFORE_BEGIN_TSAK.getEventKey(), hashMap);

            // Listeners run synchronously on the calling thread in list order. An exception from
            // one of them stops the rest and leaves accept.
            for (UploadListener uploadListener : configPoller.uploadListeners) {
                uploadListener.onUpload(taskItem);
            }
            return;
        }
        case 4:
            try {
                ((Consumer) this.target).accept(obj);
            } catch (Throwable thrown) {
                // sneakyThrow never returns. The throw only ends the branch for Java's flow rules,
                // and the original Throwable propagates unchanged.
                throw sneakyThrow(thrown);
            }
            return;
        case 5:
        {
            LivePermissionInfo liveConfig = (LivePermissionInfo) this.target;
            Throwable throwable = (Throwable) obj;
            // The logged payload is the permission info serialized to JSON and sent as a
            // LiveTabStatus custom event, whatever error arrives.
            LogManagerHolder.logManager.logCustomEvent("LiveTabStatus", GsonFactory.gson.toJsonTree(liveConfig).toString(), true);
        }
        return;
        case 6:
        {
            LivePushClient livePushClient = (LivePushClient) this.target;
            // The sticky timestamp is posted only while firstStart is set. Because firstStart is
            // cleared below, a second call posts nothing, but subscribers registering later still
            // receive the sticky event already posted.
            if (livePushClient.firstStart) {
                EventBus.getDefault().postSticky(new TimestampHolder(SystemClock.elapsedRealtime()));
            }
            livePushClient.pushEnded = true;
            livePushClient.firstStart = false;
            LiveContext liveContext = livePushClient.liveContext;
            if (liveContext != null) {
                // With no live context, only the client's own flags change. As in switchPushState's
                // end branch: the started live is pushing (its watchers are polled from now on).
                liveContext.pushing.setValue(Boolean.TRUE);
            }
            return;
        }
        case 7:
        {
            LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter liveEarnMoneyItemPresenter = (LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter) this.target;
            Intrinsics.checkNotNullParameter(liveEarnMoneyItemPresenter, "this$0");
            CheckBox checkBox = liveEarnMoneyItemPresenter.switchView;
            if (checkBox != null) {
                // A programmatic click runs the switch's normal click handling, so the toggle
                // takes the same path as a user tap. With no switch view nothing happens.
                checkBox.performClick();
            }
            return;
        }
        case 8:
        {
            AnnouncementBoardDialog announcementBoardDialog = (AnnouncementBoardDialog) this.target;
            int i = AnnouncementBoardDialog.DEFAULT_BOTTOM_MARGIN;
            Intrinsics.checkNotNullParameter(announcementBoardDialog, "this$0");
            View view = announcementBoardDialog.saveButton;
            // A missing save button is an error. The Intrinsics call throws, so the "throw null" after it
            // is never reached.
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("saveBtn");
                throw null;
            }
            // The save button is marked selected before handleClose runs.
            view.setSelected(true);
            announcementBoardDialog.handleClose();
        }
        return;
        case 9:
        {
            final LiveFinishTipPresenter liveFinishTipPresenter = (LiveFinishTipPresenter) this.target;
            FragmentEvent fragmentEvent = (FragmentEvent) obj;
            Objects.requireNonNull(liveFinishTipPresenter);
            // Only a RESUME event with the flag set shows the tip. The flag is cleared before
            // posting, so several resumes within the 500 ms delay still schedule the dialog once.
            if (FragmentEvent.RESUME == fragmentEvent && liveFinishTipPresenter.showTipDialog) {
                liveFinishTipPresenter.showTipDialog = false;
                ThreadUtils.postDelayed(new ShowTipDialogTask(liveFinishTipPresenter), liveFinishTipPresenter, 500);
            }
            return;
        }
        case 10:
        {
            LogoutPresenter logoutPresenter = (LogoutPresenter) this.target;
            Objects.requireNonNull(logoutPresenter);
            // Logs out through the LoginPlugin looked up by ClassUtils, passing a LogoutConsumer
            // built from the presenter and 1 as the callback.
            ClassUtils.getPlugin(LoginPlugin.class).logout(new LogoutConsumer(logoutPresenter, 1));
        }
        return;
        case 11:
        {
            LivePermissionPresenter livePermissionPresenter = (LivePermissionPresenter) this.target;
            Objects.requireNonNull(livePermissionPresenter);
            ILogManager logManager = LogManagerHolder.logManager;
            // The button event is logged before the enabled check, so it is recorded whichever
            // branch runs.
            CheckItEvent checkItEvent = new CheckItEvent();
            checkItEvent.setAction("PARTNER_LIVE_BUTTON");
            logManager.logEvent(checkItEvent);
            // With the live button enabled, the guide popup is tried first, and any Exception from
            // it falls back to requesting permission at index 0. A disabled button only shows the
            // cover-not-set toast.
            if (livePermissionPresenter.liveNowView.isEnabled()) {
                try {
                    livePermissionPresenter.showGuidePopup();
                } catch (Exception e) {
                    livePermissionPresenter.requestPermissionAt(0);
                }
            } else {
                Toasts.text(AppUtils.getFormattedString(R.string.tip_cover_not_set));
            }
        }
        return;
        case 12:
            ((LiveAnnouncementPresenter) this.target).showBoardDialog();
            return;
        case 13:
        {

            ((BackPressPresenter) this.target).onBackPressed();
        }
        return;
        case 14:
        {
            final GameGuidePresenter gameGuidePresenter = (GameGuidePresenter) this.target;
            FragmentEvent fragmentEvent = (FragmentEvent) obj;
            Objects.requireNonNull(gameGuidePresenter);
            // Same once-only pattern as kind 9, using the guide flag and a SafetyTipTask with the
            // same 500 ms delay.
            if (FragmentEvent.RESUME == fragmentEvent && gameGuidePresenter.showGuide) {
                gameGuidePresenter.showGuide = false;
                ThreadUtils.postDelayed(new SafetyTipTask(gameGuidePresenter), gameGuidePresenter, 500);
            }
            return;
        }
        case 15:
        {
            LiveMicButtonPresenter liveMicButtonPresenter = (LiveMicButtonPresenter) this.target;
            // Flips the selected state of the button and then posts the new state. Because the
            // post is sticky, a subscriber that registers later still gets the latest mic mode.
            liveMicButtonPresenter.micButton.setSelected(!liveMicButtonPresenter.micButton.isSelected());
            EventBus.getDefault().postSticky(new ToggleMicModeEvent(liveMicButtonPresenter.micButton.isSelected()));
            return;
        }
        case 16:
        {
            LivePushPresenter livePushPresenter = (LivePushPresenter) this.target;
            Objects.requireNonNull(livePushPresenter);
            Application application = AppInfo.getApplication();
            // The params are built without a builder. Only mode is set, to 1.
            LiveStreamParams params = new LiveStreamParams((LiveStreamParams.Builder) null);
            params.mode = 1;
            // The activity is started from the application rather than from an activity. After it
            // starts, push end is reported with reason record_conflict, and the conflict window is
            // detached if one exists.
            LiveStreamActivity.launch(application, params);
            PartnerUtils.INSTANCE.reportPartnerPushEnd("record_conflict");
            FloatWindowView floatWindowView = livePushPresenter.conflictView;
            if (floatWindowView != null) {
                floatWindowView.detach();
            }
        }
        return;
        case 17:
        {

            LivePresenter livePresenter = (LiveStreamQueryPresenter) this.target;
            LiveRoomStateInfo liveRoomStateInfo = (LiveRoomStateInfo) obj;
            Intrinsics.checkNotNullParameter(livePresenter, "this$0");
            LiveStreamInfo liveStreamInfo = null;
            LiveContext liveContext = livePresenter.liveContext;
            if (liveContext != null) {
                liveStreamInfo = liveContext.streamInfo.value;
            }

            // The room state is attached only when the context and its stream info are present.
            // liveRoomStateInfo itself must not be null, or reading
            // mLivePushConfig below throws.
            if (liveStreamInfo != null) {
                // The room state is stored on the shared stream info object, so other readers of
                // the context's stream info see it.
                liveStreamInfo.liveRoomStateInfo = liveRoomStateInfo;
            }
            // An announcement event is posted only when the push config, its announcement config
            // and non-empty content all exist. For example, content of length 0 posts nothing.
            LivePushConfig mLivePushConfig = liveRoomStateInfo.mLivePushConfig;
            if (mLivePushConfig != null) {
                AnnouncementConfig mAnnouncementConfig = mLivePushConfig.mAnnouncementConfig;
                if (mAnnouncementConfig != null) {
                    String mContent = mAnnouncementConfig.mContent;
                    if (mContent != null && mContent.length() != 0) {
                        EventBus.getDefault().postSticky(new LiveAnnouncementEvent(mAnnouncementConfig));
                    }
                }
            }
        }
        return;
        case 18:
        {
            Runnable runnable = (Runnable) this.target;
            Throwable throwable = (Throwable) obj;
            runnable.run();
            return;
        }
        case 19:
        {
            MediaPreviewActivity mediaPreviewActivity = (MediaPreviewActivity) this.target;
            Long l = (Long) obj;
            // The reference to the finishing subscription is dropped first. The preview fragment
            // is then removed and cleared, so a repeated call finds no fragment and does nothing.
            mediaPreviewActivity.finishDisposable = null;
            if (mediaPreviewActivity.previewFragment != null) {
                int debugFlag = AppConstants.debugFlag;
                mediaPreviewActivity.getSupportFragmentManager().beginTransaction()
                        .remove(mediaPreviewActivity.previewFragment)
                        .commit();
                mediaPreviewActivity.previewFragment = null;
            }
            return;
        }
        case 20:
        {
            MediaPreviewFragment mediaPreviewFragment = (MediaPreviewFragment) this.target;
            PreviewControls previewControls = mediaPreviewFragment.previewControls;
            // While the play button is selected, message 0 is sent to the handler 30 ms later
            // instead of hiding. The controls hide only when playback is not selected or there are
            // no controls.
            if (previewControls != null && previewControls.playButton.isSelected()) {
                mediaPreviewFragment.handler.sendEmptyMessageDelayed(0, 30);
            } else {
                mediaPreviewFragment.hideControls();
            }
            return;
        }
        case 21:
            applyEditorProject(obj);
            return;
        default:
            // Throws ObservableBox$CancelException when the state's cancelled flag is set.
            // Otherwise the value passes without effect.
            if (((CancelState) this.target).cancelled) {
                int debugFlag = AppConstants.debugFlag;
                throw new ObservableBox$CancelException();
            }
            return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is, and
        // callers need not declare checked exceptions.
        throw (T) thrown;
    }
}
