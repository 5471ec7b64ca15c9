/*
 * Runs a live push as a foreground service. onCreate posts an ongoing notification, registers with
 * EventBus and starts listening for headset changes. Binding returns a binder whose notifyBound
 * call builds a fresh LiveContext from the binding intent and starts a set of presenters on an
 * inflated float-window view; that context is shared by the presenters and by the event handlers
 * here. Close events ask the server to stop the push and end the live, privacy events swap the
 * pushed video for a rendered bitmap, and mic events mute or unmute the microphone.
 */
package com.kwai.oversea.live.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import notification.NotificationBuilder;

import app.livestream.AudienceCountPresenter;
import app.livestream.FloatWindowPresenter;
import app.livestream.LivePushConnectPresenter;
import app.livestream.LivePushPresenter;
import app.livestream.LivePushStatPresenter;
import app.livestream.LiveStreamQueryPresenter;
import app.live.close.LiveStreamCloseConsumer;
import app.live.LiveContext;
import livedata.LiveStreamInfo;
import livedata.StopPushResponse;
import live.HeadsetReceiver;
import app.live.LiveApi;
import racing.HorseRaceState;
import app.network2.NetworkMonitor;
import app.storage.LivePreferences;
import app.util2.AppUtils;
import app.util2.RxUtils;
import app.util5.ActivityUtils;
import api.ServiceFactory;
import live.comment.LiveCommentPresenter;
import live.partner.LivePushStatistics;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.activity.LiveFinishActivity;
import com.kwai.oversea.live.event.LiveStreamCloseEvent;
import com.kwai.oversea.live.event.ToggleMicModeEvent;
import com.kwai.oversea.live.event.TogglePrivacyModeEvent;
import com.kwai.oversea.utility.util.ExceptionUtils;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;
import com.smile.gifmaker.mvps.presenter.PresenterLifecycle;
import com.smile.gifmaker.mvps.presenter.PresenterManager;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.utility.AppConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播开启后台服务
 */
public class LiveStreamService extends Service {
    public static final int DEFAULT_ARG = 0;
    /**
     * Scans every running service that ActivityManager reports and returns true when one has this
     * class's name; a null context returns false.
     */
    public static boolean isServiceRunning(Context context) {
        if (context == null) {
            return false;
        }
        boolean isServicerun = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList != null && serviceList.size() > 0) {
            for (ActivityManager.RunningServiceInfo i : serviceList) {
                if (i.service.getClassName().equals(LiveStreamService.class.getName())) {
                    isServicerun = true;
                    break;
                }
            }
        }
        return isServicerun;
    }
    /**
     * Shared live state; null until notifyBound runs and set back to null by releasePresenters.
     */
    public LiveContext presenterHolder;
    public PresenterManager presenterManager;
    /**
     * Privacy frame built on the first privacy-on event and reused for later ones.
     */
    public Bitmap privacyBitmap;
    public View floatWindowView;
    public HeadsetReceiver headsetReceiver;
    /**
     * Set once a stop-push request is under way, so repeated close events return early.
     */
    public boolean pushStopping = false;

    /**
     * Releases every LiveContext value, then moves the manager through UNBIND to DESTROY; nulling
     * both afterwards makes a second call do nothing, which matters because notifyBound and
     * onDestroy both call this.
     */
    public final void releasePresenters() {
        if (presenterHolder != null) {
            presenterHolder.pushing.release();
            presenterHolder.streamInfo.release();
            presenterHolder.pushHolder.release();
            presenterHolder.ready.release();
            presenterHolder.pushError.release();
            presenterHolder.stopPushFlag.release();
            presenterHolder.uploadSpeed.release();
            presenterHolder.fenleVik.release();
            presenterHolder.intent.release();
            presenterHolder.statistics.release();

            presenterHolder = null;
        }
        if (presenterManager != null) {
            presenterManager.moveToState(PresenterLifecycle.State.UNBIND);
            presenterManager.moveToState(PresenterLifecycle.State.DESTROY);
            presenterManager = null;
        }
    }

    /**
     * Closes the activity if it is still alive, clears the stop flag and stops the service; the
     * finish screen opens only when a server response is given, and NEW_TASK is required because
     * it is started from a service context.
     */
    public final void finishLive(GifshowActivity activity, StopPushResponse response, boolean isStartDisconnect) {
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.finish();
        }
        presenterHolder.stopPushFlag.setValue(false);
        if (response != null) {
            Intent intent = new Intent(this, LiveFinishActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("need_show_tip_dialog", isStartDisconnect);
            startActivity(intent);
        }
        stopSelf();
    }

    /**
     * Base binder with an empty notifyBound; onBind returns an anonymous subclass that overrides
     * it with the session setup.
     */
    public static class LiveStreamBinder extends Binder {
        public void notifyBound() {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LiveStreamBinder() {
            @Override
            public void notifyBound() {
                // Both values come from extras of the intent passed to onBind, which the anonymous
                // binder captures.
                Intent data = intent.getParcelableExtra("KEY_RESULT_DATA");
                LiveStreamInfo info = intent.getParcelableExtra("KEY_RESULT_DATA_CONFIG");

                // Any earlier session is released first, so a rebind replaces the presenters and
                // context instead of stacking a second set.
                releasePresenters();
                HorseRaceState.reset();
                presenterHolder = new LiveContext();
                presenterHolder.streamInfo.setValue(info);
                presenterHolder.intent.setValue(data);
                presenterHolder.statistics.setValue(new LivePushStatistics());

                presenterManager = new PresenterManager();
                // Inflated without a parent; this view is the root that every presenter below is
                // created on.
                floatWindowView = LayoutInflater.from(LiveStreamService.this).inflate(R.layout.floatwindow_live_stream, null, false);
                presenterManager.add(new LiveStreamQueryPresenter(presenterHolder));
                presenterManager.add(new LivePushConnectPresenter(presenterHolder));
                presenterManager.add(new AudienceCountPresenter(presenterHolder));
                presenterManager.add(new FloatWindowPresenter());
                // One class serves two comment lists: display style 1 for the folded list, and
                // style 2 with bottom space for the full list.
                LiveCommentPresenter foldCommentPresenter = new LiveCommentPresenter(R.id.live_stream_comment_rv_fold);
                foldCommentPresenter.displayStyle = 1;
                presenterManager.add(foldCommentPresenter);
                LiveCommentPresenter commentPresenter = new LiveCommentPresenter(R.id.live_stream_comment_rv);
                commentPresenter.hasBottomSpace = true;
                commentPresenter.displayStyle = 2;
                presenterManager.add(commentPresenter);
                presenterManager.add(new LivePushPresenter(presenterHolder));
                presenterManager.add(new LivePushStatPresenter(presenterHolder));

                // The order is create on the view, set bind arguments, then move to BIND; the
                // arguments hold only a placeholder object.
                presenterManager.create(floatWindowView);
                presenterManager.bindContext.args = new Object[]{new Object()};
                presenterManager.moveToState(PresenterLifecycle.State.BIND);
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationBuilder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a channel must exist before the foreground notification is posted; it
            // is created with the lowest importance level.
            NotificationChannel notificationChannel = new NotificationChannel("live", "Background Service", NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notifyMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notifyMgr.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationBuilder(this, "live");
        } else {
            notificationBuilder = new NotificationBuilder(this, null);
        }
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.notification.icon = R.drawable.logo_notification;
        // Notification texts are capped at 5120 characters
        CharSequence contentTitle = AppUtils.getTextSafe(R.string.livepartner_app_name);
        if (contentTitle != null) {
            // For example, a 6000-character title keeps its first 5120 characters; a null text is
            // passed on unchanged.
            if (contentTitle.length() > 5120) {
                contentTitle = contentTitle.subSequence(0, 5120);
            }
        }
        notificationBuilder.contentTitle = contentTitle;
        CharSequence contentText = AppUtils.getTextSafe(R.string.app_is_running);
        if (contentText != null) {
            if (contentText.length() > 5120) {
                contentText = contentText.subSequence(0, 5120);
            }
        }
        notificationBuilder.contentText = contentText;
        notificationBuilder.category = "service";
        // Going foreground with notification id 2 keeps the service alive during the stream;
        // onDestroy removes it with stopForeground(true).
        startForeground(2, notificationBuilder.build());

        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(LiveStreamService.this)) {
            EventBus.getDefault().register(LiveStreamService.this);
        }
        // Works out whether a headset is already connected, shows a tip if so, and hands that
        // starting state to a receiver for plug, becoming-noisy and Bluetooth headset changes.
        if (headsetReceiver == null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
                intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                boolean isConnected = audioManager != null && audioManager.isWiredHeadsetOn();
                if (!isConnected) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
                            int probe = AppConstants.PROBE;
                            isConnected = false;
                        } else {
                            // Bluetooth counts as connected only when the adapter is on and the
                            // A2DP, headset or health profile reports connected.
                            isConnected = (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED) ||
                                (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) ||
                                (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH) == BluetoothProfile.STATE_CONNECTED);
                        }
                    } else {
                        int probe = AppConstants.PROBE;
                        isConnected = false;
                    }
                }
                if (isConnected) {
                    Toast.makeText(this, AppUtils.getTextSafe(R.string.tip_use_headset), Toast.LENGTH_LONG).show();
                }
                headsetReceiver = new HeadsetReceiver(isConnected);
                registerReceiver(headsetReceiver, intentFilter);
            } catch (Exception e) {
                // Failures are reported, and service creation carries on without stopping.
                ExceptionUtils.handle(e);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate this service by itself after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the race state and stops event delivery before the receiver is unregistered; an
        // IllegalArgumentException from that call is reported instead of thrown.
        HorseRaceState.current = null;
        EventBus.getDefault().unregister(LiveStreamService.this);
        if (headsetReceiver != null) {
            try {
                unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException e) {
                ExceptionUtils.handle(e);
            }
        }
        stopForeground(true);
        releasePresenters();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LiveStreamCloseEvent event) {
        // Finishing needs an activity, so events without one are ignored.
        if (event == null || event.mActivity == null) {
            return;
        }
        if (presenterHolder.statistics.value != null) {
            presenterHolder.statistics.value.connected = false;
        }
        // With no network or no stream info there is no stop call to make, so the live ends
        // locally and no finish screen is opened.
        if (!NetworkMonitor.INSTANCE.isNetworkAvailable() || presenterHolder.streamInfo.value == null) {
            presenterHolder.stopPushFlag.setValue(false);
            finishLive(event.mActivity, null, true);
            return;
        }
        // A second close while a stop request is still pending is ignored.
        if (pushStopping) {
            return;
        }
        pushStopping = true;

        final GifshowActivity finalActivity = event.mActivity;
        // A cancelable loading dialog is shown on the activity while stopPush runs; the same
        // consumer class takes the success path (0) and the error path (1), each given the dialog
        // and the event.
        LoadingDialogHelper dialog = new LoadingDialogHelper();
        FragmentManager fm = finalActivity.getSupportFragmentManager();
        dialog.fragmentManager = fm;
        dialog.cancelable = true;
        dialog.show();
        RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).stopPush(presenterHolder.streamInfo.value.liveStreamId))
            .subscribe(new LiveStreamCloseConsumer(this, dialog, event, 0), new LiveStreamCloseConsumer(this, dialog, event, 1));
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(TogglePrivacyModeEvent event) {
        // As a sticky subscriber, this can receive the last privacy state on registration in
        // onCreate, before notifyBound has built the context; it is ignored then.
        if (presenterHolder == null) {
            return;
        }
        KSMediaLiveKit liveKit = presenterHolder.pushHolder.value.liveKit;
        Bitmap bitmap = null;
        // When privacy is on, the cached frame is used or a new one is rendered; when it is off,
        // the bitmap stays null and that null is passed to the live kit.
        if (event.isPrivacyOpen()) {
            bitmap = privacyBitmap;
            if (bitmap == null) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // For landscape pushing on a portrait-reporting screen the sides are swapped, e.g.
                // 1080x2340 becomes 2340x1080, so the frame matches the pushed orientation.
                if (!LivePreferences.isPushByVertical() && (width < height)) {
                    int t = width;
                    width = height;
                    height = t;
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(
                    LivePreferences.isPushByVertical() ? R.layout.live_push_privacy_mode_vertical_layout
                        : R.layout.live_push_privacy_mode_landscape_layout,
                    null, false);
                // The privacy layout is measured and laid out off screen at exactly the frame
                // size, then drawn into the bitmap through the canvas.
                contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                contentView.layout(0, 0, width, height);
                canvas.save();
                canvas.translate(0, 0);
                contentView.draw(canvas);
                canvas.restore();
                privacyBitmap = bitmap;
            }
        }
        liveKit.replaceVideoWithBitmap(bitmap);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(ToggleMicModeEvent event) {
        // Sticky as well; a mute state that arrives before the context exists is not applied.
        if (presenterHolder == null) {
            return;
        }
        if (event.isMicMute()) {
            presenterHolder.pushHolder.value.liveKit.muteMicrophone();
        } else {
            presenterHolder.pushHolder.value.liveKit.unmuteMicrophone();
        }
    }
}
