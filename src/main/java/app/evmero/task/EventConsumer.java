package app.evmero.task;

import app.live.home.BackPressPresenter;
import app.live.home.ScreencastPresenter;
import app.live.home.LivePrivacyButtonPresenter;

import talvenix.chrome.base.TaskRunnable;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import app.report.PanelController;

import app.livestream.AudienceCountPresenter;
import app.livestream.WatcherCountConsumer;

import api.ServiceFactory;

import app.live.LiveApi;

import app.rx.ValueExtractor;

import app.concurrent.AppSchedulers;

import app.logupload.GsonFactory;

import app.storage.LivePreferences;

import app.util2.FileUtils;

import app.util5.ActivityUtils;
import app.util5.CollectionUtils;

import app.network2.NetworkMonitor;

import app.logger.MyLog;

import livelog.LiveLogger;

import mediapreview.PreviewPresenter;

import app.dialog.Holder;

import log.storage.EvmeroLogStorage;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiUploadListener;
import com.kwai.middleware.skywalker.utils.NetworkUtils;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.live.connect.PoorNetworkConsumer;
import com.kwai.oversea.live.connect.PushErrorLogConsumer;
import com.kwai.oversea.live.connect.LowBitrateConsumer;
import com.kwai.oversea.live.connect.ErrorLogConsumer;
import com.kwai.oversea.live.event.LiveStreamCloseEvent;
import com.kwai.oversea.live.event.TogglePrivacyModeEvent;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.album.preview.MediaPreviewActivity;
import com.velbeno.gifshow.album.preview.MediaPreviewFragment;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;

import previewevent.SizeChangeEvent;
import previewui.PreviewLayout;
import progress.Task;
import progress.ProgressUpdater;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import livedata.LivePermissionInfo;
import liveauth.LiveStatusResponse;
import liveauth.UnableApplyReason;
import model.CartComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * One RxJava consumer that serves many unrelated callbacks. Each constructor fixes the type and
 * the target. accept casts both the target and the emitted item according to type, so an item of
 * the wrong class throws ClassCastException.
 */
public final class EventConsumer implements Consumer {

    public final Object target;
    // Selects which of the merged callbacks runs for the target.
    public final int type;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object item) {
        switch (type) {
            case 0:
                EvmeroManager evmeroManager = (EvmeroManager) target;
                ClientLog.ReportEvent reportEvent = (ClientLog.ReportEvent) item;
                Objects.requireNonNull(evmeroManager);
                if (reportEvent != null) {
                    // A report event is handed to the manager's handler after 5 * 1000 = 5000 ms.
                    // A null event is dropped.
                    evmeroManager.handler.postDelayed(new TaskRunnable(evmeroManager, reportEvent), 5 * 1000);
                    return;
                }
                return;
            case 1:
                PanelController panelController = (PanelController) target;
                // Pending report events are loaded only while a connected network exists, at most
                // 500 per call. When offline, this call does nothing.
                NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(panelController.context);
                if (networkInfo != null && networkInfo.isConnected()) {
                    panelController.update(((EvmeroLogStorage) panelController.storage).loadReportEvents(500), true);
                    return;
                }
                return;
            case 2:
                KwaiUploadListener kwaiUploadListener = (KwaiUploadListener) target;
                Throwable throwable = (Throwable) item;
                MyLog.log(16, "", "KwaiLog", throwable);
                KwaiLog.ensureInit();
                // The listener always gets failure code -20 with the throwable's text. The logger
                // is initialized before the notification is sent.
                KwaiLog.dispatchFailure(kwaiUploadListener, -20, throwable.toString());
                return;
            case 3:
                LivePermissionInfo livePermissionInfo = (LivePermissionInfo) target;
                LiveStatusResponse liveStatusResponse = (LiveStatusResponse) item;
                SharedPreferences sharedPreferences = LivePreferences.prefs;
                SharedPreferences.Editor statusEditor = sharedPreferences.edit();
                // authStatus is persisted before it is copied into the info object, so the stored
                // value and the logged value match.
                statusEditor.putInt("authStatus", liveStatusResponse.authStatus);
                statusEditor.apply();
                livePermissionInfo.mLiveStatusInit = liveStatusResponse.authStatus;
                livePermissionInfo.mLiveStatusReport = liveStatusResponse.authStatus;
                // The live tab is shown for every auth status except 1.
                livePermissionInfo.mLiveTabShow = liveStatusResponse.authStatus != 1;
                // When isHoldout was never stored, it defaults to true.
                livePermissionInfo.mIsHoldout = sharedPreferences.getBoolean("isHoldout", true);
                UnableApplyReason unableApplyReason = liveStatusResponse.mUnableApplyReason;
                // Without an unable-apply reason, mLowFansCount and mUnsupportedBucket keep their
                // previous values.
                if (unableApplyReason != null) {
                    livePermissionInfo.mLowFansCount = unableApplyReason.mLowFansCount;
                    livePermissionInfo.mUnsupportedBucket = unableApplyReason.mUnsupportedBucket;
                }
                List<CartComponent> list = liveStatusResponse.mSellCartComponents;
                SharedPreferences.Editor cartEditor = sharedPreferences.edit();
                // The cart list is stored as JSON even when it is null or empty.
                cartEditor.putString("sellCartComponents", FileUtils.toJson(list));
                cartEditor.apply();
                // The stats string is built only for a non-empty list, and every key gets a
                // trailing separator. For example, keys "a" and "b" give "a;b;". An empty list
                // leaves mSellCartStats unchanged.
                if (!CollectionUtils.isEmpty(liveStatusResponse.mSellCartComponents)) {
                    StringBuilder builder = new StringBuilder();
                    for (CartComponent cartComponent : liveStatusResponse.mSellCartComponents) {
                        builder.append(cartComponent.mKey);
                        builder.append(";");
                    }
                    livePermissionInfo.mSellCartStats = builder.toString();
                }
                // Logged last, so the serialized info includes every field set above.
                LogManagerHolder.logManager.logCustomEvent("LiveTabStatus", GsonFactory.gson.toJson(livePermissionInfo).toString(), true);
                return;
            case 4:
                LivePushClient livePushClient = (LivePushClient) target;
                Boolean goodQuality = (Boolean) item;
                Objects.requireNonNull(livePushClient);
                // true cancels both pending timers. false restarts a 5 s timer
                // (PoorNetworkConsumer) and a 60 s timer (LowBitrateConsumer). Those fire only if
                // no true arrives first.
                if (goodQuality.booleanValue()) {
                    Disposable qosTimer = livePushClient.qosDisposable;
                    if (qosTimer != null && !qosTimer.isDisposed()) {
                        livePushClient.qosDisposable.dispose();
                    }
                    Disposable statusTimer = livePushClient.statusDisposable;
                    if (statusTimer != null && !statusTimer.isDisposed()) {
                        livePushClient.statusDisposable.dispose();
                    }
                } else {
                    // The old timer is disposed before a new one is created, so repeated false
                    // values never leave two timers of the same kind running.
                    Disposable qosTimer = livePushClient.qosDisposable;
                    if (qosTimer != null && !qosTimer.isDisposed()) {
                        livePushClient.qosDisposable.dispose();
                    }
                    livePushClient.qosDisposable = Observable.timer(5, TimeUnit.SECONDS).take(1).observeOn(AppSchedulers.mainScheduler).subscribe(new PoorNetworkConsumer(livePushClient), new PushErrorLogConsumer(livePushClient));
                    Disposable statusTimer = livePushClient.statusDisposable;
                    if (statusTimer != null && !statusTimer.isDisposed()) {
                        livePushClient.statusDisposable.dispose();
                    }
                    livePushClient.statusDisposable = Observable.timer(60, TimeUnit.SECONDS).take(1).observeOn(AppSchedulers.mainScheduler).subscribe(new LowBitrateConsumer(livePushClient), new ErrorLogConsumer(livePushClient));
                }
                // true maps to status 1, false to status 2.
                livePushClient.clientStatus = goodQuality.booleanValue() ? 1 : 2;
                // While offline, the change is only marked with needsRestart. Once online, a sync is
                // scheduled if the status differs from lastSyncStatus or a sync is still pending.
                if (!NetworkMonitor.INSTANCE.isNetworkAvailable()) {
                    livePushClient.needsRestart = true;
                    return;
                } else if (livePushClient.clientStatus != livePushClient.lastSyncStatus || livePushClient.needsRestart) {
                    livePushClient.scheduleSync(0, livePushClient.clientStatus);
                    return;
                } else {
                    return;
                }
            case 5:
                BackPressPresenter backPressPresenter = (BackPressPresenter) target;
                Objects.requireNonNull(backPressPresenter);
                // The close event is posted before the "manual_close" reason is logged.
                EventBus.getDefault().post(new LiveStreamCloseEvent((GifshowActivity) backPressPresenter.getActivity()));
                LiveLogger.logClose("manual_close");
                return;
            case 6:
                ScreencastPresenter screencastPresenter = (ScreencastPresenter) target;
                // The home screen is launched only while the activity is still alive. MAIN with
                // the HOME category sends the user to the launcher.
                if (ActivityUtils.INSTANCE.isActivityAlive(screencastPresenter.getActivity())) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.HOME");
                    screencastPresenter.getActivity().startActivity(intent);
                    return;
                }
                return;
            case 7:
                LivePrivacyButtonPresenter livePrivacyButtonPresenter = (LivePrivacyButtonPresenter) target;
                View view = livePrivacyButtonPresenter.privacyButton;
                // The view is toggled first, and the posted event reads the state back from it.
                // The event therefore carries the state after the flip.
                view.setSelected(!view.isSelected());
                EventBus.getDefault().post(new TogglePrivacyModeEvent(livePrivacyButtonPresenter.privacyButton.isSelected()));
                return;
            case 8:
                AudienceCountPresenter audienceCountPresenter = (AudienceCountPresenter) target;
                // No audience request is made unless the stream is currently live.
                if (!Boolean.TRUE.equals(audienceCountPresenter.liveContext.pushing.getValue())) {
                    return;
                }
                // The users request is keyed by the current liveStreamId. Values go to
                // watcherConsumer and errors to a WatcherCountConsumer of type 1.
                audienceCountPresenter.statusDisposable = ServiceFactory.getService(LiveApi.class).getLiveUsers(audienceCountPresenter.liveContext.streamInfo.getValue().liveStreamId).map(new ValueExtractor<>()).subscribe(audienceCountPresenter.watcherConsumer, new WatcherCountConsumer(audienceCountPresenter, 1));
                return;
            case 9:
                MediaPreviewActivity mediaPreviewActivity = (MediaPreviewActivity) target;
                Throwable error = (Throwable) item;
                Objects.requireNonNull(mediaPreviewActivity);
                // An error only clears finishDisposable. The throwable itself is not used.
                mediaPreviewActivity.finishDisposable = null;
                return;
            case 10:
                MediaPreviewFragment mediaPreviewFragment = (MediaPreviewFragment) target;
                SizeChangeEvent sizeChangeEvent = (SizeChangeEvent) item;
                PreviewLayout previewLayout = mediaPreviewFragment.layout;
                // Only the layout's size fields are copied from the event.
                previewLayout.width = sizeChangeEvent.width;
                previewLayout.height = sizeChangeEvent.height;
                return;
            case 11:
                PreviewPresenter previewPresenter = (PreviewPresenter) target;
                Throwable crash = (Throwable) item;
                // The presenter is released before the crash is reported.
                previewPresenter.release();
                AppConstants.reportCrash("@crash", crash);
                return;
            default:
                // Reached by the Task constructor (type 12) and by any type without its own case.
                // Only Holder items reset the bar; other items are ignored.
                Task task = (Task) target;
                if (item instanceof Holder) {
                    Objects.requireNonNull((Holder) item);
                    ProgressBar progressBar = task.progressBar;
                    if (progressBar != null) {
                        try {
                            Handler handler = progressBar.getHandler();
                            if (handler != null) {
                                // Reset directly on the view's thread, otherwise post the reset to it.
                                if (Thread.currentThread().getId() == handler.getLooper().getThread().getId()) {
                                    // Max is set to 0 before progress, so progress 0 never exceeds
                                    // max.
                                    task.progressBar.setMax(0);
                                    task.progressBar.setProgress(0);
                                } else {
                                    task.progressBar.post(new ProgressUpdater(task, 0, 0));
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return;
        }
    }

    public EventConsumer(BackPressPresenter backPressPresenter) {
        this.type = 5;
        this.target = backPressPresenter;
    }

    public EventConsumer(ScreencastPresenter screencastPresenter) {
        this.type = 6;
        this.target = screencastPresenter;
    }

    public EventConsumer(LivePrivacyButtonPresenter livePrivacyButtonPresenter) {
        this.type = 7;
        this.target = livePrivacyButtonPresenter;
    }

    public EventConsumer(PanelController panelController) {
        this.type = 1;
        this.target = panelController;
    }

    public EventConsumer(AudienceCountPresenter audienceCountPresenter) {
        this.type = 8;
        this.target = audienceCountPresenter;
    }

    public EventConsumer(KwaiUploadListener kwaiUploadListener) {
        this.type = 2;
        this.target = kwaiUploadListener;
    }

    public EventConsumer(LivePushClient livePushClient) {
        this.type = 4;
        this.target = livePushClient;
    }

    public EventConsumer(MediaPreviewActivity mediaPreviewActivity) {
        this.type = 9;
        this.target = mediaPreviewActivity;
    }

    public EventConsumer(MediaPreviewFragment mediaPreviewFragment) {
        this.type = 10;
        this.target = mediaPreviewFragment;
    }

    /**
     * Type 12 has no case of its own in accept and is handled by the default branch.
     */
    public EventConsumer(Task task) {
        this.type = 12;
        this.target = task;
    }

    public EventConsumer(PreviewPresenter previewPresenter) {
        this.type = 11;
        this.target = previewPresenter;
    }

    public EventConsumer(EvmeroManager evmeroManager) {
        this.type = 0;
        this.target = evmeroManager;
    }

    public EventConsumer(LivePermissionInfo livePermissionInfo) {
        this.type = 3;
        this.target = livePermissionInfo;
    }
}
