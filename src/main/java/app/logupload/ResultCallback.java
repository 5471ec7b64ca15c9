/*
 * One Rx consumer class serving many unrelated callers. Each constructor fixes kind (0 to 9)
 * together with two captured objects, and accept casts them and the emitted value back according
 * to kind. The branches handle a log-task end error, a cart-item switch, an announcement update,
 * starting a live stream after preparation, a login launch, a file deletion, a network error,
 * showing a loaded preview image, a notice, and a check-it action that opens the live screen.
 */
package app.logupload;

import app.core3.AppInfo;
import app.live.home.LivePreparePresenter;
import app.live.home.LiveStreamConnection;
import app.preview.ImagePreviewItem;
import app.preview.PreviewImageListener;
import app.storage.LivePreferences;
import app.util2.AppUtils;
import app.util5.ActivityUtils;
import app.util5.CollectionUtils;
import app.util5.DensityUtils;
import app.util5.ImageInfo;
import app.util5.MainHandler;

import talvenix.chrome.base.task.DispatchTask;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import announcement.AnnouncementBoardDialog;

import app.ui.activity.AppContextHolder;

import app.callback.Callback2;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.logger.KwaiLog;
import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView;
import com.kwai.oversea.live.activity.LiveStreamActivity;
import com.kwai.oversea.live.fragment.LiveEarnMoneyFragment;
import com.kwai.oversea.live.service.LiveStreamService;
import com.kwai.video.ksmedialivekit.network.NetworkRequester;
import com.velbeno.gifshow.album.preview.AlbumImagePreviewItem;
import com.velbeno.gifshow.album.viewbinder.DefaultPreviewItemViewBinder;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.utility.AppConstants;

import logging.CheckItEvent;

import app.io.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import store.AppInstallHelper;
import live.comment.LiveCommentPresenter;
import livelog.LiveLogger;
import model.CartComponent;
import livedata.LiveStreamInfo;
import model.LiveStreamParams;
import app.obiwan.ObiwanLogCollector;
import login.LoginPresenter;
import media2.BitmapUtils;
import monitor.MonitorLogger;
import model.Notice;

final public class ResultCallback implements Consumer {
    /**
     * Chooses the branch of accept; target and argument only make sense for the kind set alongside
     * them.
     */
    final public int kind;

    public final Object argument;
    public final Object target;

    public ResultCallback(String taskId, String msg) {
        kind = 0;
        target = taskId;
        argument = msg;
    }

    public ResultCallback(LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter presenter, CartComponent cartComponent) {
        kind = 1;
        target = presenter;
        argument = cartComponent;
    }

    /**
     * Unlike the other constructors, this one puts the dialog in argument and the content in
     * target, and accept reads them that way.
     */
    public ResultCallback(AnnouncementBoardDialog dialog, String content) {
        kind = 2;
        argument = dialog;
        target = content;
    }

    public ResultCallback(LivePreparePresenter presenter, Intent intent) {
        kind = 3;
        target = presenter;
        argument = intent;
    }

    public ResultCallback(LoginPresenter loginPresenter, Intent intent) {
        kind = 4;
        target = loginPresenter;
        argument = intent;
    }

    public ResultCallback(File file, Callback2 callback) {
        kind = 5;
        target = file;
        argument = callback;
    }

    public ResultCallback(String taskId, NetworkRequester.Listener listener) {
        kind = 6;
        target = taskId;
        argument = listener;
    }

    public ResultCallback(ImagePreviewItem imagePreviewItem, File file) {
        kind = 7;
        target = imagePreviewItem;
        argument = file;
    }

    public ResultCallback(LiveCommentPresenter liveCommentPresenter, Notice notice) {
        kind = 8;
        target = liveCommentPresenter;
        argument = notice;
    }

    public ResultCallback(LiveCommentPresenter liveCommentPresenter, Consumer consumer) {
        kind = 9;
        target = liveCommentPresenter;
        argument = consumer;
    }

    /**
     * value's type depends on kind. It is a Throwable for kinds 0 and 6, a Boolean for kinds 4 and
     * 5, and so on. A mismatched type fails at the cast.
     */
    @Override
    public final void accept(Object value) throws Exception {
        switch (kind) {
            case 0:
                String taskId = (String) target;
                String msg = (String) argument;
                Throwable throwable = (Throwable) value;
                KwaiLog.error("LogTaskManager", "notify end error: " + taskId, throwable);
                // Reported with code -22. The text is msg followed directly by the error message,
                // e.g. "notify end for task: t1, progress=100;" plus "timeout", and a null message
                // appends "null".
                ObiwanLogCollector.StatsHubInstance.INSTANCE.reportError(taskId, -22, msg + throwable.getMessage());
                return;
            case 1:
                LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter liveEarnMoneyItemPresenter = (LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter) target;
                CartComponent cartComponent = (CartComponent) argument;
                Integer selectedKey = (Integer) value;
                CheckBox checkBox = liveEarnMoneyItemPresenter.switchView;
                // Without a switch view nothing happens.
                if (checkBox != null) {
                    boolean checked = false;
                    // The box is checked only when an item key was emitted and it equals this
                    // component's key; a null value unchecks the box.
                    if (selectedKey != null && cartComponent.mKey == selectedKey.intValue()) {
                        checked = true;
                    }
                    checkBox.setChecked(checked);
                    return;
                }
                return;
            case 2:
                ((AnnouncementBoardDialog) argument).updateContent((String) target);
                return;
            case 3:
                LivePreparePresenter livePreparePresenter = (LivePreparePresenter) target;
                Intent intent = (Intent) argument;
                LiveStreamInfo config = (LiveStreamInfo) value;
                // Everything up to finishing the activity runs only while the activity is alive.
                // The loading dialog is dismissed either way.
                if (ActivityUtils.isActivityAlive(livePreparePresenter.getActivity())) {
                    SharedPreferences prefs = LivePreferences.prefs;
                    prefs.getBoolean("enableMockAddress", false);
                    livePreparePresenter.streamInfo = config;
                    // Cover URLs are saved as JSON under "lastPushCoverUrls" only when the new
                    // config has some; otherwise the previously stored value stays.
                    if (!CollectionUtils.isEmpty(livePreparePresenter.streamInfo.coverUrls)) {
                        List<CDNUrl> list = livePreparePresenter.streamInfo.coverUrls;
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("lastPushCoverUrls", app.util2.FileUtils.toJson(list));
                        edit.apply();
                        livePreparePresenter.streamInfo.coverUrls.toString();
                    }
                    LiveStreamInfo config_other = livePreparePresenter.streamInfo;
                    // The service intent is created once and reused on later calls, so its extras
                    // are replaced with the newest values each time.
                    if (livePreparePresenter.resultIntent == null) {
                        livePreparePresenter.resultIntent = new Intent(livePreparePresenter.getActivity(), LiveStreamService.class);
                    }
                    // The bundle carries both the intent passed in and the stream config for the
                    // service.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_RESULT_DATA", intent);
                    bundle.putParcelable("KEY_RESULT_DATA_CONFIG", config_other);
                    livePreparePresenter.resultIntent.putExtras(bundle);
                    if (!LiveStreamService.isServiceRunning(livePreparePresenter.getContext())) {
                        // The service is started only if it is not already running, using
                        // startForegroundService from Android O and startService on earlier
                        // versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            livePreparePresenter.getContext().startForegroundService(livePreparePresenter.resultIntent);
                        } else {
                            livePreparePresenter.getContext().startService(livePreparePresenter.resultIntent);
                        }
                    }
                    if (livePreparePresenter.serviceConnection == null) {
                        livePreparePresenter.serviceConnection = new LiveStreamConnection(livePreparePresenter);
                    }
                    // Binding happens whether or not the service was already running.
                    livePreparePresenter.getContext().bindService(livePreparePresenter.resultIntent, livePreparePresenter.serviceConnection, Context.BIND_AUTO_CREATE);
                    Context context = livePreparePresenter.getContext();
                    LiveStreamParams live = new LiveStreamParams();
                    live.liveStreamId = livePreparePresenter.streamInfo.liveStreamId;
                    // Bit 1 marks Facebook sharing and bit 2 marks WhatsApp, so selecting both
                    // gives 3.
                    int shareFlags = 0;
                    if (livePreparePresenter.shareFacebookView.isSelected()) {
                        shareFlags = 0 | 1;
                    }
                    if (livePreparePresenter.shareWhatsappView.isSelected()) {
                        shareFlags |= 2;
                    }
                    live.shareFlags = shareFlags;
                    live.source = 0;
                    LiveStreamActivity.launch(context, live);
                    // The prepare screen is closed once the live screen has been launched.
                    livePreparePresenter.getActivity().finish();
                }
                livePreparePresenter.progressLoader.dismiss();
                return;
            case 4:
                LoginPresenter loginPresenter = (LoginPresenter) target;
                Intent loginIntent = (Intent) argument;
                // A null value would throw when it is unboxed.
                Boolean canLaunch = (Boolean) value;
                // On true the intent gets the read and write URI permission flags and is started
                // for result with request code 4132.
                if (canLaunch.booleanValue()) {
                    loginIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    loginIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    loginPresenter.activity.startActivityForResult(loginIntent, 4132);
                    return;
                }
                // When launching is not possible, a toast names the app to install, and the
                // DispatchTask built from the presenter runs on the main handler 500 ms later.
                String formattedString = AppUtils.getFormattedString(R.string.install_kwai_tips, new Object[]{AppInstallHelper.getAppName()});
                Toasts.text(formattedString);
                DispatchTask dispatchTask = new DispatchTask(loginPresenter);
                MainHandler.handler.postDelayed(dispatchTask, 500L);
                return;
            case 5:
                File file = (File) target;
                Callback2 callback2 = (Callback2) argument;
                Boolean shouldDelete = (Boolean) value;
                // The callback runs whether or not the file was deleted.
                if (shouldDelete.booleanValue()) {
                    MonitorLogger.info("ExceptionReporter", "deleteFile " + file.getPath());
                    FileUtils.delete(file);
                }
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                }
                return;
            case 6:
                // The string captured at construction is logged as the request URL.
                String requestUrl = (String) target;
                NetworkRequester.Listener listener = (NetworkRequester.Listener) argument;
                Throwable error = (Throwable) value;
                LiveLogger.error("NetworkRequesterImpl", "request " + requestUrl + " error: " + error.getMessage());
                if (listener != null) {
                    // The listener gets code 0 and the error's message.
                    listener.onError(0, error.getMessage());
                }
                return;
            case 7:
                ImagePreviewItem item = (ImagePreviewItem) target;
                File imageFile = (File) argument;
                ImageInfo imageInfo = (ImageInfo) value;
                int width = imageInfo.width;
                int previousWidth = item.size == null ? 0 : item.size.width;
                int screenWidth = AppConstants.screenWidth;
                // This cast throws unless the item is an AlbumImagePreviewItem.
                AlbumImagePreviewItem albumItem = (AlbumImagePreviewItem) item;
                // The item is marked as loaded, with the decoded size, before any view changes.
                albumItem.size = imageInfo;
                albumItem.imageLoaded = true;
                // This timestamp is passed to PreviewImageListener along with the item, the file
                // and the size.
                long currentTimeMillis = System.currentTimeMillis();
                ((DefaultPreviewItemViewBinder) item.viewBinder).loadingView.setVisibility(View.GONE);
                View imageView = item.viewBinder.imageView;
                // Without an image view nothing more happens.
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    // The view is recycled before a new listener and image are set on it.
                    item.viewBinder.imageView.recycle();
                    item.viewBinder.imageView.setOnImageEventListener(new PreviewImageListener(item, currentTimeMillis, imageFile, imageInfo));
                    int imageWidth = imageInfo.width;
                    // Very tall images start zoomed so that they fill the screen width
                    if (imageWidth != 0 && (float) imageInfo.height / imageWidth > 3.0F) {
                        Application app = AppContextHolder.application;
                        // A missing application throws UninitializedPropertyAccessException, so
                        // the throw null after it is never reached.
                        if (app == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
                            throw null;
                        }
                        float minScale = (float) DensityUtils.getScreenWidth(app) / imageInfo.width;
                        item.viewBinder.imageView.setMinScale(minScale);
                    }
                    // Orientation is read from the same file path that is then loaded as the
                    // image.
                    item.viewBinder.imageView.setOrientation(BitmapUtils.getOrientation(imageFile.getAbsolutePath()));
                    item.viewBinder.imageView.setImage(ImageSource.uri(imageFile.getAbsolutePath()));
                }
                return;
            case 8:
                LiveCommentPresenter liveCommentPresenter = (LiveCommentPresenter) target;
                Notice notice = (Notice) argument;
                // The notice id is recorded as FALSE in displayedNoticeIds, and the emitted value
                // is ignored.
                String mId = notice.mId;
                liveCommentPresenter.displayedNoticeIds.put(mId, Boolean.FALSE);
                liveCommentPresenter.scrollToLatest(false);
                return;
            default:
                LiveCommentPresenter liveCommentPresenter2 = (LiveCommentPresenter) target;
                Consumer consumer = (Consumer) argument;
                ILogManager logManager = LogManagerHolder.logManager;
                CheckItEvent checkItEvent = new CheckItEvent();
                checkItEvent.setAction("CHECK_IT");
                // The CHECK_IT event is logged before any UI change; the emitted value is ignored.
                logManager.logEvent(checkItEvent);
                FloatWindowView floatWindowView = liveCommentPresenter2.floatWindow;
                if (floatWindowView != null) {
                    floatWindowView.detach();
                }
                if (consumer != null) {
                    // The optional consumer is given TRUE before the live screen opens.
                    consumer.accept(Boolean.TRUE);
                }
                Application application = AppInfo.getApplication();
                LiveStreamParams liveInit = new LiveStreamParams();
                liveInit.source = 0;
                // Launched from the Application rather than an activity, with source 0 and no
                // stream id set.
                LiveStreamActivity.launch(application, liveInit);
                return;
        }
    }
}
