/*
 * Gates the start of a live broadcast behind runtime permissions, an observable check and an
 * authorization flag, then requests screen capture. A throttled click on the live-now view goes to
 * a ConsumerDispatcher. requestPermissionAt walks the permission array one entry at a time and
 * recurses only on a grant. Past the end of the array it runs an AnnouncementSubscriber observable
 * whose Boolean result PermissionResultConsumer turns into either startScreenCapture or the
 * overlay-permission dialog. startScreenCapture either launches the system capture prompt with
 * request code 1111 or shows a blocking alert, and every subscription made here is added to the
 * presenter's disposables.
 */
package app.live.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.evmero.ConsumerDispatcher;
import com.velbeno.gifshow.log.LogManagerHolder;

import app.concurrent.AppSchedulers;
import app.util2.AppUtils;
import app.util5.StringUtils;
import app.util5.ActivityUtils;
import app.util7.ParamsBuilder;
import app.util7.OverlayUtils;
import app.dispatch.TaskDispatcher;
import app.permission.PermissionRationaleConsumer;
import app.permission.PermissionUtils;
import app.permission.result.PermissionResult;
import app.rx.PermissionResults;
import app.rxpermission.PermissionRequester;
import app.storage.LivePreferences;
import talvenix.chrome.net.impl.CallbackAdapter;
import androidx.annotation.NonNull;
import ui.util.ClickThrottle;
import live.dialog.AlertDialogController.AlertConfig;
import live.dialog.AlertDialogController.AlertDialogFragment;
import live.dialog.AlertDialogController.AlertText;

import presenter.FragmentPresenter;
import fragment.BaseFragment;
import dialog.FloatPermissionDialog;
import popup.dialog.InputDialog.Builder;
import popup.dialog.DialogConfigurer;
import store.AppInstallHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class LivePermissionPresenter extends FragmentPresenter {
    /**
     * Permissions requested below API 33, in this order; WRITE_EXTERNAL_STORAGE is only asked for
     * on these versions.
     */
    public static final String[] requiredPermissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    /**
     * Same chain without storage, used from API 33 (TIRAMISU) on, so the walk ends one step
     * earlier.
     */
    public static final String[] requiredPermissionsApi33 = new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"};

    public View liveNowView;

    public LivePermissionPresenter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void doBindView(View view) {
        // Button that starts the whole flow; it is looked up here and read in onBind, so binding
        // must come first.
        this.liveNowView = view.findViewById(R.id.live_prepare_livenow);
    }

    @Override
    public void onBind() {
        // Clicks are throttled before they reach ConsumerDispatcher, so rapid taps don't start
        // several permission chains; the subscription is kept in disposables.
        disposables.add(ClickThrottle.throttleClicks(this.liveNowView, new ConsumerDispatcher(this)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts capture only if overlay permission is now actually granted.
        if (Activity.RESULT_OK == resultCode && FloatPermissionDialog.REQUEST_CODE == requestCode && getContext() != null && OverlayUtils.hasOverlayPermission(getContext())) {
            this.startScreenCapture();
        }
    }

    /**
     * Recursive step through the permission array: index is the next entry to check. Starting at 0
     * on API 33+, RECORD_AUDIO is index 0 and READ_PHONE_STATE is index 1, and index 2 reaches the
     * final step. A denial or an error stops the chain without any callback. Hosts that are not
     * FragmentActivity are ignored.
     */
    public final void requestPermissionAt(int index) {
        if (getActivity() instanceof FragmentActivity) {
            String[] permissions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = LivePermissionPresenter.requiredPermissionsApi33;
            } else {
                permissions = LivePermissionPresenter.requiredPermissions;
            }

            // Reached only after every earlier entry was granted, either already or through the
            // request.
            if (index >= permissions.length) {
                // The check runs on uploadScheduler and its result is delivered on mainScheduler,
                // because the consumer may show a dialog or start an activity; errors go to
                // ErrorConsumer.
                Disposable disposable = Observable.create(new AnnouncementSubscriber(this)).subscribeOn(AppSchedulers.uploadScheduler).observeOn(AppSchedulers.mainScheduler).subscribe(new PermissionResultConsumer(this), new ErrorConsumer(this));
                disposables.add(disposable);
            } else {
                String permission = permissions[index];
                // Permissions that are already granted skip the request and advance straight to
                // the next index.
                if (!PermissionUtils.isGranted(getActivity(), permission)) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    PermissionRequester requester = new PermissionRequester(activity);
                    Observable permissionObservable;
                    // An empty name produces a not-granted result, which ends the chain.
                    if (StringUtils.isEmpty(permission)) {
                        permissionObservable = PermissionResults.of("", false);
                    } else if (PermissionUtils.isGranted(activity, permission)) {
                        permissionObservable = PermissionResults.of(permission, true);
                    } else {
                        // The rationale flag is read before the request is made, and
                        // PermissionRationaleConsumer then receives it with every emitted result.
                        boolean showRationale = PermissionUtils.shouldShowRationale(activity, permission);
                        permissionObservable = requester.request(permission).doOnNext(new PermissionRationaleConsumer(activity, permission, true, showRationale, null, 0));
                    }

                    Disposable disposable = permissionObservable.subscribe(new Consumer<PermissionResult>() {
                        @Override
                        public void accept(PermissionResult result) throws Exception {
                            // Only a grant advances. A denial is dropped here, and errors go to
                            // Functions.emptyConsumer, so the user must tap again to retry.
                            if (result.granted) {
                                LivePermissionPresenter.this.requestPermissionAt(index + 1);
                            }

                        }
                    }, Functions.emptyConsumer());
                    disposables.add(disposable);
                } else {
                    this.requestPermissionAt(index + 1);
                }
            }
        }
    }

    /**
     * Launches capture only when the stored authStatus equals 4. A missing key reads as 0 and
     * counts as not authorized.
     */
    public final void startScreenCapture() {
        boolean authorized;
        if (LivePreferences.prefs.getInt("authStatus", 0) == 4) {
            authorized = true;
        } else {
            authorized = false;
        }

        // Returns before touching the activity when it is no longer alive; this guard also covers
        // the dialog branch.
        if (!ActivityUtils.INSTANCE.isActivityAlive(getActivity())) {
            return;
        } else if (authorized) {
            MediaProjectionManager projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // Request code 1111 is the value LivePreparePresenter.onActivityResult checks before
            // it starts the push.
            getActivity().startActivityForResult(projectionManager.createScreenCaptureIntent(), 1111);
        } else {
            // Unauthorized users get a non-cancelable alert whose OK action does nothing, so no
            // capture is started from here.
            AlertConfig config = new AlertConfig();
            AlertDialogFragment dialogFragment = new AlertDialogFragment();
            config.titleText = new AlertText(AppUtils.getFormattedString(R.string.dialog_livepermission_title));
            config.contentText = new AlertText(AppUtils.getFormattedString(R.string.dialog_livepermission_content), AppUtils.getColor2(R.color.live_dialog_cancel_text_color));
            config.cancelText = new AlertText(AppUtils.getFormattedString(R.string.dialog_btn_cancel), AppUtils.getColor2(R.color.live_dialog_cancel_text_color));
            config.backText = new AlertText(AppUtils.getFormattedString(R.string.dialog_btn_ok));
            // Empty consumer: pressing OK starts nothing more.
            config.backAction = new Consumer() {
                @Override
                public void accept(Object value) throws Exception {
                }
            };
            // The cast assumes a FragmentActivity host; requestPermissionAt checks this, but this
            // method does not.
            FragmentManager manager = ((FragmentActivity) this.getActivity()).getSupportFragmentManager();
            dialogFragment.config = config;
            dialogFragment.cancelable = false;
            dialogFragment.dismissListener = config.dismissListener;
            dialogFragment.dialogTag = "";
            dialogFragment.showDialog(manager, "");
        }

    }

    /**
     * Builds a confirm dialog whose message embeds this app's name and the name from
     * AppInstallHelper. The cancel and OK handlers each receive this presenter.
     */
    public final void showGuidePopup() {
        Builder builder = new Builder(this.getActivity());
        builder.title = AppUtils.getTextSafe(R.string.k_1240148);
        builder.message = AppUtils.getFormattedString(R.string.k_1240143, AppUtils.getTextSafe(R.string.livepartner_app_name), AppInstallHelper.getAppName());
        builder.setNegativeText(R.string.dialog_btn_cancel);
        builder.setPositiveText(R.string.dialog_btn_ok);
        builder.negativeListener = new CallbackAdapter(this);
        builder.positiveListener = new TaskDispatcher(this);
        // DialogConfigurer is applied before the visibility listener is set, so that listener is
        // not overwritten by it.
        DialogConfigurer.configure(builder);
        builder.visibilityListener = new PopupInterface.OnVisibilityListener() {
            @Override
            public void onShow(@NonNull Popup popup) {
                // Logs PartnerGuideToMainApp each time the popup shows, with mainApp set to the
                // app name or an empty string when it is null.
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                paramsBuilder.params.put("mainApp", StringUtils.emptyIfNull(AppInstallHelper.getAppName()));
                LogManagerHolder.logManager.logCustomEvent("PartnerGuideToMainApp", paramsBuilder.build());
            }
        };
        builder.build().show();
    }

    /**
     * No teardown of its own.
     */
    @Override
    public void onUnbind() {
    }
}
