/*
 * Manages the cover picture on the live prepare screen. onBind restores the last saved cover URLs
 * into the cover and background views, wires the click handlers and may show a one-time
 * orientation guide bubble. A new cover goes pickCover, then the storage permission below Android
 * 13, then openAlbum (request 4132), then a crop into coverFile (request 4133); a successful crop
 * loads the file into both views and publishes its path to the view model. coverShown is shared
 * with the listeners and blocks pickCover while a saved cover loads. doBindView must run before
 * onBind, because onBind and the listeners use the bound views.
 */
package app.live.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import yi.AlbumOptions;
import fragment.BaseFragment;
import viewmodel.LiveViewModel;
import viewmodel.LiveViewModelFactory;
import logging.CheckItEvent;
import album.media.MediaItem;
import app.permission.PermissionRationaleConsumer;
import app.permission.PermissionResultConsumer;
import app.permission.PermissionUtils;
import plugin.ClassUtils;
import presenter.FragmentPresenter;
import app.rx.PermissionResults;
import app.rxpermission.PermissionRequester;
import app.storage2.StoragePaths;
import app.storage.LivePreferences;
import app.typetoken.TypeToken;
import app.util2.CommonUtils2;
import app.util2.FileUtils;
import app.util5.ActivityUtils;
import app.util5.CollectionUtils;
import app.util5.MainHandler;
import app.util5.StringUtils;
import app.util7.ParamsBuilder;
import app.util2.AppUtils;
import app.ui.BubbleTypefaceApplier;
import ui.util.ClickThrottle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.bubble.BubbleDirection;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.oversea.utility.PermissionDialogTask;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.activity.KwaiActivity;
import com.velbeno.gifshow.album.ImageCropActivity;
import com.velbeno.gifshow.album.plugin.IAlbumPlugin;
import com.velbeno.gifshow.image.KwaiImageViewExt;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class LivePrepareCoverPresenter extends FragmentPresenter {
    /**
     * Token for main-handler callbacks; onDestroy removes any callbacks posted with it.
     */
    public final Object lock = new Object();
    /**
     * Crop output file, created in onBind as cover.png in the cache directory; onActivityResult
     * reads it, so onBind must have run before a result arrives.
     */
    public File coverFile;
    /**
     * Filled from preferences only while still null, so a later bind keeps the URLs already held.
     */
    public CDNUrl[] coverUrls;
    /**
     * True while a saved cover is loading; pickCover returns at once while it is set.
     */
    public boolean coverShown;
    public View liveNowView;
    public LiveViewModel viewModel;
    public KwaiImageViewExt coverImage;
    public View coverAddView;
    public KwaiImageViewExt bgImage;
    public View bgOverlap;
    public TextView changeCoverText;
    public ImageView orientationSwitch;
    public SelectShapeTextView orientationTips;

    public LivePrepareCoverPresenter(BaseFragment fragment) {
        super(fragment);
    }

    public final void pickCover() {
        if (!this.coverShown) {
            // Android 13+ opens the album without asking for storage permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openAlbum();
                return;
            }
            GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
            // A null activity throws IllegalArgumentException; an activity that is not a
            // GifshowActivity already fails at the cast above.
            if (gifshowActivity == null || StringUtils.isEmpty("android.permission.WRITE_EXTERNAL_STORAGE")) {
                throw new IllegalArgumentException("activity can not be null");
            }
            PermissionRequester rxPermissions = new PermissionRequester(gifshowActivity);
            // Despite its name this holds whether a rationale should be shown, read before any
            // request; it is passed to PermissionResultConsumer.
            boolean hasPermission = PermissionUtils.shouldShowRationale(gifshowActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
            PermissionDialogTask permissionDialogTask = new PermissionDialogTask(null, gifshowActivity, R.string.avatar_storage_permission_never_ask, R.string.storage_permission_dialog_title, R.string.storage_permission_dialog_msg, null);
            Observable observable;
            if (StringUtils.isEmpty("android.permission.WRITE_EXTERNAL_STORAGE")) {
                observable = PermissionResults.of("", false);
            } else if (PermissionUtils.isGranted(gifshowActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Already granted: a ready-made granted result is used and no system dialog
                // appears.
                observable = PermissionResults.of("android.permission.WRITE_EXTERNAL_STORAGE", true);
            } else {
                StringUtils.isEmpty("");
                // Read again just before the request and handed to the rationale consumer, which
                // also gets the dialog task for the never-ask case.
                boolean showRationale = PermissionUtils.shouldShowRationale(gifshowActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                observable = rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .doOnNext(new PermissionRationaleConsumer(gifshowActivity, "android.permission.WRITE_EXTERNAL_STORAGE", true, showRationale, permissionDialogTask, 1));
            }
            // Both paths pass through the same result consumer, then StoragePermissionConsumer
            // with argument 1.
            Disposable disposable = observable.doOnNext(new PermissionResultConsumer(gifshowActivity, "android.permission.WRITE_EXTERNAL_STORAGE", hasPermission, null, R.string.avatar_storage_permission_deny, R.string.avatar_storage_permission_never_ask)).subscribe(new StoragePermissionConsumer(this, 1));
            disposables.add(disposable);
        }
    }

    /**
     * Does nothing if the activity is gone; the picked item returns to onActivityResult under
     * request code 4132.
     */
    public final void openAlbum() {
        if (ActivityUtils.INSTANCE.isActivityAlive(getActivity())) {
            AlbumOptions options = new AlbumOptions();
            options.mode = 1;
            options.enterAnim = R.anim.fast_slide_in_from_bottom;
            options.exitAnim = R.anim.scale_down;
            options.animDuration = 200;
            ClassUtils.getPlugin(IAlbumPlugin.class).startAlbumActivity(this.fragment, options, 4132);
        }
    }

    /**
     * Runs once an image is set on coverImage. It clears coverShown so another pick is allowed,
     * enables live-now, hides the add placeholder and shows the background and overlay.
     */
    public static void restoreCoverState(LivePrepareCoverPresenter livePrepareCoverPresenter) {
        // Uses views set in doBindView, so it must not run before binding.
        livePrepareCoverPresenter.coverShown = false;
        livePrepareCoverPresenter.liveNowView.setEnabled(true);
        livePrepareCoverPresenter.changeCoverText.setText(AppUtils.getFormattedString(R.string.live_prepare_change_cover));
        livePrepareCoverPresenter.coverAddView.setVisibility(View.GONE);
        livePrepareCoverPresenter.bgImage.setVisibility(View.VISIBLE);
        livePrepareCoverPresenter.bgOverlap.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBindView(View view) {
        this.bgImage = (KwaiImageViewExt) view.findViewById(R.id.live_prepare_bg);
        this.bgOverlap = view.findViewById(R.id.live_prepare_bg_overlap);
        this.coverImage = (KwaiImageViewExt) view.findViewById(R.id.live_prepare_cover);
        this.coverAddView = view.findViewById(R.id.live_prepare_cover_add);
        this.changeCoverText = (TextView) view.findViewById(R.id.live_prepare_changecover);
        this.orientationTips = (SelectShapeTextView) view.findViewById(R.id.push_orientation_switch_tips);
        this.orientationSwitch = (ImageView) view.findViewById(R.id.live_push_orientation_switch);
        // The switch starts in the stored vertical-push state; onBind logs this state.
        this.orientationSwitch.setSelected(LivePreferences.isPushByVertical());
        this.liveNowView = view.findViewById(R.id.live_prepare_livenow);
    }

    @Override
    public void onBind() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        // The factory is created once and stored statically, so later binds reuse it.
        if (LiveViewModel.FACTORY == null) {
            LiveViewModel.FACTORY = new LiveViewModelFactory();
        }
        // Scoped to the activity, so other presenters of the same activity get the same
        // LiveViewModel.
        this.viewModel = ViewModelProviders.of(activity, LiveViewModel.FACTORY).get(LiveViewModel.class);
        if (this.coverFile == null) {
            this.coverFile = new File(StoragePaths.cacheDir, "cover.png");
        }
        Type type = new TypeToken<List<CDNUrl>>() {
        }.type;
        // A missing key yields the text "null", not null; restoring happens only when parsing
        // gives a non-empty list, e.g. two stored URLs become a two-element array.
        String coverUrlsJson = LivePreferences.prefs.getString("lastPushCoverUrls", "null");
        List<CDNUrl> list = coverUrlsJson == null ? null : (List) FileUtils.fromJson(coverUrlsJson, type);
        if (this.coverUrls == null && !CollectionUtils.isEmpty(list)) {
            this.coverUrls = new CDNUrl[list.size()];
            list.toArray(this.coverUrls);
        }
        CDNUrl[] savedUrls = this.coverUrls;
        // While coverShown is true, pickCover does nothing. CoverFetchListener clears
        // it when the load ends either way.
        if (savedUrls != null && savedUrls.length != 0) {
            this.coverShown = true;
            // Cancelable loading dialog; CoverFetchListener dismisses it on both success and
            // failure.
            LoadingDialogHelper loader = new LoadingDialogHelper();
            loader.fragmentManager = fragment.getFragmentManager();
            loader.cancelable = true;
            loader.show();
            CommonUtils2.setPrefetchImages(this.coverImage, this.coverUrls, new CoverFetchListener(this, loader));
            // The background loads the same URLs with no listener, so only the cover load drives
            // coverShown and the dialog.
            CommonUtils2.setPrefetchImages(this.bgImage, this.coverUrls, null);
        }
        // The integer argument tells apart the click targets that share PushSwitchConsumer (0, 1,
        // 2) or StoragePermissionConsumer (0; pickCover uses 1).
        ClickThrottle.throttleClicks(this.coverImage, new PushSwitchConsumer(this, 0));
        ClickThrottle.throttleClicks(this.coverAddView, new StoragePermissionConsumer(this, 0));
        ClickThrottle.throttleClicks(this.changeCoverText, new PushSwitchConsumer(this, 1));
        ILogManager iLogManager = LogManagerHolder.logManager;
        // Logged on every bind: page PRE_PUSH, element VERTICAL_PUSH_SWITCH, with isVertical taken
        // from the switch's selected state.
        CheckItEvent logEvent = new CheckItEvent();
        logEvent.setElement("VERTICAL_PUSH_SWITCH");
        logEvent.setPage("PRE_PUSH");
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        boolean isSelected = this.orientationSwitch.isSelected();
        paramsBuilder.params.put("isVertical", Boolean.valueOf(isSelected));
        logEvent.setParams(paramsBuilder.build());
        iLogManager.logEvent(logEvent);
        ClickThrottle.throttleClicks(this.orientationSwitch, new PushSwitchConsumer(this, 2));
        // Shown until GuidePopupListener.onShow saves the flag, so a bubble that never actually
        // appears is tried again on the next bind.
        if (!LivePreferences.prefs.getBoolean("hasShowOrientationSwitchGuide", false)) {
            Bubble.Builder bubbleBuilder = new Bubble.Builder(getActivity());
            // The white style comes from the bubble_layout_white_bottom layout set below.
            bubbleBuilder.text = AppUtils.getTextSafe(R.string.k_506905);
            bubbleBuilder.anchorView = this.orientationSwitch;
            bubbleBuilder.initializers.add(new BubbleTypefaceApplier());
            bubbleBuilder.cancelable = true;
            bubbleBuilder.canceledOnTouchOutside = true;
            // The bubble sits below the switch and closes on back or an outside touch, and that
            // touch still reaches the views underneath.
            bubbleBuilder.penetrateOutsideTouch = true;
            bubbleBuilder.visibilityListener = new GuidePopupListener(this);
            bubbleBuilder.anchorEdge = BubbleDirection.BOTTOM;
            bubbleBuilder.viewStateCallback = new PopupInterface.LayoutViewCallback(R.layout.bubble_layout_white_bottom);
            Bubble bubble = bubbleBuilder.build();
            bubble.show();
        }
    }

    @Override
    public void onDestroy() {
        MainHandler.removeCallbacks(this.lock);
    }

    // 4132: album pick result, 4133: crop result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent ends handling, so any result without data is ignored.
        if (intent != null) {
            String path = null;
            // Only the first picked item is used; an empty list or null path stops here.
            if (Activity.RESULT_OK == resultCode && 4132 == requestCode) {
                // Needs a result code of OK and request 4132; an album that was closed without a
                // pick matches neither branch and nothing happens.
                List<MediaItem> list = (List) intent.getSerializableExtra("album_data_list");
                if (!CollectionUtils.isEmpty(list) && list.get(0) != null) {
                    path = list.get(0).path;
                }
                if (!StringUtils.isEmpty(path)) {
                    Uri pickedUri = Uri.parse(path);
                    Fragment fragment = this.fragment;
                    String absolutePath = this.coverFile.getAbsolutePath();
                    int cropMode = ImageCropActivity.CROP_MODE;
                    Objects.toString(pickedUri);
                    // Crop to a fixed 720x1280 output (9:16) in PNG, written to coverFile;
                    // return-data is false, so the image is read back from the file rather than
                    // the intent.
                    Intent cropIntent = new Intent(fragment.getContext(), ImageCropActivity.class);
                    cropIntent.setData(pickedUri);
                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("aspectX", 720);
                    cropIntent.putExtra("aspectY", 1280);
                    cropIntent.putExtra("outputX", 720);
                    cropIntent.putExtra("outputY", 1280);
                    cropIntent.putExtra("source", "live");
                    cropIntent.putExtra("cropFrameTop", 112);
                    cropIntent.putExtra("cropFrameBottom", 112);
                    cropIntent.putExtra("margin_side", 24);
                    cropIntent.putExtra("output", Uri.parse("file://" + absolutePath));
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
                    cropIntent.putExtra("return-data", false);
                    cropIntent.putExtra("darkTheme", true);
                    // The crop result comes back under request code 4133.
                    fragment.startActivityForResult(cropIntent, 4133);
                }
            } else if (4133 == requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // The file path stays the same for every pick, so the Fresco cache entry is
                    // evicted first; otherwise the previous cover could be shown again.
                    String fileUrl = new StringBuilder("file://").append(this.coverFile.getAbsolutePath()).toString();
                    Uri coverFileUri = Uri.fromFile(this.coverFile);
                    Fresco.getImagePipeline().evictFromCache(coverFileUri);
                    Uri coverUri = Uri.parse(fileUrl);
                    // CoverLoadListener runs restoreCoverState once the new image is set; the
                    // background is bound without a listener.
                    this.coverImage.bindUri(coverUri, null, new CoverLoadListener(this));
                    this.bgImage.bindUri(coverUri, null, null);
                    // Publishes the new cover path to the activity-scoped view model for other
                    // presenters.
                    this.viewModel.coverPath.setValue(this.coverFile.getAbsolutePath());
                    return;
                }
                // A crop that was not OK reopens the album (request 4132), but only from a
                // KwaiActivity, so pick and crop repeat until a crop succeeds or the album is
                // closed.
                AlbumOptions options = new AlbumOptions();
                options.mode = 1;
                options.enterAnim = R.anim.fade_in;
                options.exitAnim = R.anim.slide_out_to_right;
                if (getActivity() instanceof KwaiActivity) {
                    ClassUtils.getPlugin(IAlbumPlugin.class).startAlbumActivity(this.fragment, options, 4132);
                }
            }
        }
    }
}
