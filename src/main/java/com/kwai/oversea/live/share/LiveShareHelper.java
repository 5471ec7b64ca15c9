/*
 * Builds a share link for the current live stream and hands it to a share platform chosen by type.
 * share() resolves the platform, composes a title from the signed-in name and a caption from the
 * last push, assembles the link's query string from user, device and stream values, and stores all
 * of it in shareParams. When the stored link is non-empty it goes out through a ShareBackRequest
 * call, shown behind a progress dialog when an activity can host one, and a ShareActionContext
 * carries the click time, platform and callback into the success and error consumers. Otherwise
 * the platform shares shareParams directly.
 */
package com.kwai.oversea.live.share;


import user.CurrentLiveUser;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ServiceFactory;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.activity.KwaiActivity;

import app.util2.AppUtils;
import app.util2.CommonUtils2;
import app.util2.StringConcat;

import config.ShareConfig;

import app.core3.AppInfo;

import app.dialog.CancelListener;
import app.dialog.CancelState;
import app.dialog.CompletionAction;
import app.dialog.DialogUtils;
import app.dialog.ErrorConsumer;
import app.dialog.ShowDialogTask;

import app.evmero.task.EventConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;


import shareplatform.SharePlatform;

import progress.Task;

import request.ShareErrorConsumer;
import request.ShareSuccessConsumer;
import request.UrlParams;

import network.ShareBackRequest;

import app.share.ShareActionContext;
import app.share.ShareCallbackHandler;
import share.ShareDialogListener;

import app.share.plugin.TypeTokenHolder;

import app.storage.LivePreferences;

import app.upload2.UploadParams;

import auth.AuthStore;

import app.util5.ActivityUtils;
import app.util5.MainHandler;
import app.util5.StringUtils;

public class LiveShareHelper {
    /**
     * Activity passed in at construction and given to the platform factory in share().
     */
    public GifshowActivity activity;
    /**
     * Set by the caller before share(); it is sent as share_item_info and, when non-empty, also as
     * live_stream_id.
     */
    public String          liveStreamId;
    @NonNull
    public UploadParams                    shareParams;
    public ShareDialogListener             dialogListener;
    public Disposable                      subscription;
    public TypeTokenHolder shareStats = new TypeTokenHolder();

    public interface OnDialogFragmentDismissListener {
        void onDismiss();
    }

    public LiveShareHelper(@NonNull GifshowActivity activity) {
        this.activity = activity;
        shareParams = new UploadParams();
        shareParams.remark = "LIVE_PUSH";
    }

    /**
     * Shares the current stream on the platform picked by shareType; when createSharePlatform
     * returns null the call does nothing. liveStreamId and any taskId must be set first, since
     * both are read into the link.
     */
    public void share(int shareType) {
        String shareTitle;
        SharePlatform sharePlatform = CommonUtils2.createSharePlatform(shareType, activity);
        if (sharePlatform != null) {
            if (dialogListener != null) {
                Objects.requireNonNull(dialogListener);
            }
            Objects.requireNonNull(CurrentLiveUser.INSTANCE);
            String nickName = AuthStore.INSTANCE.getInfo().getName();
            // Without a name the generic title is used; otherwise the title embeds the name and
            // the app name.
            if (StringUtils.isEmpty(nickName)) {
                shareTitle = AppUtils.getFormattedString(R.string.self_live_share_default_title);
            } else {
                shareTitle = AppUtils.getFormattedString(R.string.live_share_default_title, nickName, AppUtils.getFormattedString(R.string.livepartner_app_name));
            }
            String shareContent = LivePreferences.getLastPushCaption();
            // A non-empty caption gets a trailing space; an empty one is left as is.
            if (!StringUtils.isEmpty(shareContent)) {
                shareContent = (shareContent + " ");
            }
            String liveAuthorId = CurrentLiveUser.getUserId();
            String shareImgUrl
                    = sharePlatform.getCoverUrl();
            String liveStreamId2 = liveStreamId;
            String liveAuthorSnackId = CurrentLiveUser.INSTANCE.getPreference("key_kwaiid", "");
            String shareActivityId = shareParams.taskId;
            // Query parameters are added to ShareConfig.shareUrl; the two author ids are only
            // added when non-empty.
            Uri uri = Uri.parse(ShareConfig.shareUrl);
            Uri.Builder uriBuilder = uri.buildUpon();
            uri.toString();
            if (!StringUtils.isEmpty(liveAuthorId)) {
                uriBuilder.appendQueryParameter("liveAuthorId", liveAuthorId);
            }
            if (!StringUtils.isEmpty(liveAuthorSnackId)) {
                uriBuilder.appendQueryParameter("liveAuthorSnackId", liveAuthorSnackId);
            }
            uriBuilder.appendQueryParameter("share_uid", CurrentLiveUser.getUserId());
            Handler mainHandler = MainHandler.handler;

            String deviceLanguage = Locale.getDefault().getLanguage();
            String deviceArea = Locale.getDefault().getCountry();
            // Language and lower-cased country are joined with a dash, e.g. en and US give en-us;
            // with no country only en is sent.
            if (!TextUtils.isEmpty(deviceArea)) {
                deviceLanguage = StringConcat.concat(deviceLanguage, "-").append(deviceArea.toLowerCase()).toString();
            }
            uriBuilder.appendQueryParameter("language", deviceLanguage);
            uriBuilder.appendQueryParameter("kpn", "KWAI_PARTNER");
            uriBuilder.appendQueryParameter("share_device_id", AppInfo.getProvider().getDeviceId());
            uriBuilder.appendQueryParameter("share_item_type", "live");
            uriBuilder.appendQueryParameter("share_item_info", liveStreamId2);
            // The cover, activity id and stream id each go in only when non-empty.
            if (!StringUtils.isEmpty(shareImgUrl)) {
                uriBuilder.appendQueryParameter("cc", shareImgUrl);
            }
            if (!StringUtils.isEmpty(shareActivityId)) {
                uriBuilder.appendQueryParameter("share_id", shareActivityId);
            }
            if (!StringUtils.isEmpty(liveStreamId2)) {
                uriBuilder.appendQueryParameter("live_stream_id", liveStreamId2);
            }
            String shareLink
                    = uriBuilder.build().toString();
            TypeTokenHolder typeTokenHolder = shareStats;
            sharePlatform.prepare();
            Objects.requireNonNull(typeTokenHolder);
            UploadParams shareParams = this.shareParams;

            ShareCallbackHandler shareCallback = new ShareCallbackHandler(this, sharePlatform);
            // enabled is set true here, so the request branch below is taken whenever coverPath is
            // non-empty.
            shareParams.enabled = true;
            shareParams.description = shareTitle;
            shareParams.title = nickName;
            // url holds the caption and coverPath holds the built share link; the branch below
            // reads the link from coverPath.
            shareParams.url = shareContent;
            shareParams.coverPath = shareLink;
            String imagePath = null;
            if (!StringUtils.isEmpty(imagePath)) {
                shareParams.outputFile = new File(imagePath);
                this.shareParams.md5 = imagePath;

            }
            // With an empty link no request is made and the platform shares directly at the end of
            // the method.
            if (!StringUtils.isEmpty(this.shareParams.coverPath)) {
                if (this.shareParams.enabled) {
                    Objects.requireNonNull(shareStats);
                    // Recorded before any request so it marks the moment share() ran; it travels
                    // to the consumers inside the ShareActionContext.
                    long clickTime = SystemClock.elapsedRealtime();
                    String url = this.shareParams.coverPath;
                    final UploadParams params = this.shareParams;
                    ShareActionContext shareActionContext = new ShareActionContext(this,
                            params, clickTime, sharePlatform, shareCallback);
                    Activity topActivity = AppInfo.getProvider().getCurrentActivity();
                    // Without a foreground activity no request is made and, because of the return
                    // below, the direct platform share is skipped too.
                    if (topActivity != null) {
                        Task task = new Task();
                        task.setCancelable(true);
                        task.mode = 0;
                        task.message = topActivity.getResources().getString(R.string.progress_loading);
                        task.style = 1;
                        // The request URL gets shareEnter=1 and kpn on top of the link; the call
                        // fails with a timeout error if nothing arrives within 3 seconds.
                        url = UrlParams.appendParam(url, "shareEnter", String.valueOf(1));
                        url = UrlParams.appendParam(url, "kpn", "KWAI_PARTNER");
                        Observable result = ServiceFactory.getService(ShareBackRequest.class)
                                .share(url, "").timeout(3L, TimeUnit.SECONDS);
                        Activity currentActivity = AppInfo.getProvider()
                                .getCurrentActivity();
                        // The dialog hooks are attached only when the current activity is a
                        // GifshowActivity that is not finishing; otherwise the request runs with
                        // no dialog.
                        if ((currentActivity instanceof GifshowActivity) && !currentActivity.isFinishing()) {
                            CancelState cancelState = new CancelState(null);

                            // The task's cancel listener and the first doOnNext consumer are built
                            // on the same CancelState object.
                            task.cancelListener = new CancelListener(cancelState);
                            KwaiActivity kwaiActivity = (GifshowActivity) currentActivity;
                            Handler dialogHandler = DialogUtils.mainHandler;
                            // The progress dialog is shown on the main thread, and only while the activity can host it
                            if (ActivityUtils.isActivityAlive(kwaiActivity) && kwaiActivity.resumed) {
                                if (Looper.getMainLooper() != Looper.myLooper()) {
                                    DialogUtils.mainHandler.post(new ShowDialogTask(kwaiActivity, task));
                                } else {
                                    DialogUtils.showDialogFragment(kwaiActivity, task);
                                }
                            }
                            // doFinally passes the task to CompletionAction after success, error
                            // or disposal, and ErrorConsumer sees an error before the subscriber's
                            // error consumer does.
                            result = result.doOnNext(new ConsumerDispatcher(cancelState)).doOnNext(new EventConsumer(task))
                                    .doOnError(ErrorConsumer.INSTANCE).doFinally(new CompletionAction(task));
                        }
                        // Subscription starts 150 ms after this call, and success or failure each
                        // reach the same ShareActionContext.
                        result.delaySubscription(150L, TimeUnit.MILLISECONDS).subscribe(new ShareSuccessConsumer(shareActionContext), new ShareErrorConsumer(shareActionContext));
                    }
                    return;
                }
            }
            Objects.requireNonNull(shareStats);
            // Reached only when the link is empty: the platform shares shareParams itself and
            // reports through shareCallback.
            sharePlatform.share(this.shareParams, shareCallback);
        }
    }
}
