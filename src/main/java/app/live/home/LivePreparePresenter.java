/*
 * Prepares and starts a live push. onBind restores the caption and share toggles from preferences
 * and validates the stored earn-money selection against the available cart components. It also
 * wires throttled clicks on the option views to ActionConsumer and ViewActionConsumer with small
 * action codes. When the screen-capture prompt returns OK with request code 1111, onActivityResult
 * builds an optional multipart cover from the activity-scoped LiveViewModel. It saves the caption,
 * logs the parameters and calls LiveApi.startPush, flatMaps the response through
 * WatchingUsersMapper and hands the result, with the capture Intent, to ResultCallback.
 * progressLoader is created in onBind, shown before the request and released in onUnbind.
 */
package app.live.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.service.LiveStreamService;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.DeviceUtils;

import app.typetoken.TypeToken;
import app.util5.StringUtils;
import app.util5.CollectionUtils;
import app.util5.Clock;
import app.storage.LivePreferences;
import app.util7.ParamsBuilder;
import app.util2.RxUtils;
import app.live.LiveApi;
import app.upload.multipart.MultipartConstants;
import app.upload.multipart.ProgressRequestBody;
import app.logupload.ResultCallback;
import app.ui.activity.ContextTouchListener;
import api.ServiceFactory;
import ui.util.ClickThrottle;

import presenter.FragmentPresenter;
import fragment.BaseFragment;
import livedata.LiveStreamInfo;
import model.CartComponent;
import viewmodel.LiveViewModel;
import viewmodel.LiveViewModelFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class LivePreparePresenter extends FragmentPresenter {

    public View shareWhatsappView;

    public View shareFacebookView;

    public View shareNotificationView;

    /**
     * Assigned by LiveStreamConnection once the service connects.
     */
    public LiveStreamService.LiveStreamBinder liveStreamBinder;

    /**
     * Read by LiveStreamConnection, which unbinds it right after connecting.
     */
    public ServiceConnection serviceConnection;

    public EditText captionEditText;

    public View earnMoneyView;

    /**
     * Non-null only between onBind and onUnbind.
     */
    public LoadingDialogHelper progressLoader;

    public Intent resultIntent = null;

    /**
     * Activity-scoped, so cover data set by other parts of the same activity is visible here.
     */
    public LiveViewModel liveViewModel;

    public LiveStreamInfo streamInfo;


    public LivePreparePresenter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife runs first; the explicit lookups after it assign the fields this class uses.
        ButterKnife.bind(this, view);
        captionEditText = view.findViewById(R.id.live_prepare_caption);
        earnMoneyView = view.findViewById(R.id.live_prepare_earn_money);
        shareNotificationView = view.findViewById(R.id.live_prepare_share_notification);
        shareFacebookView = view.findViewById(R.id.live_prepare_share_facebook);
        shareWhatsappView = view.findViewById(R.id.live_prepare_share_whatsapp);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBind() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        // The factory is a lazily created static shared by every caller of this check.
        if (LiveViewModel.FACTORY == null) {
            LiveViewModel.FACTORY = new LiveViewModelFactory();
        }
        // Scoping to the activity, not the fragment, returns the same LiveViewModel instance to
        // other fragments of that activity.
        liveViewModel = ViewModelProviders.of(activity, LiveViewModel.FACTORY)
                .get(LiveViewModel.class);

        if (!StringUtils.isEmpty(LivePreferences.getLastPushCaption())) {
            captionEditText.setText(LivePreferences.getLastPushCaption());
        }
        // The anonymous TypeToken subclass captures the generic List<CartComponent> type for
        // deserialization.
        List<CartComponent> cartComponents =
                LivePreferences.getSellCartComponents(new TypeToken<List<CartComponent>>() {

                }.type);
        // With no components, the earn-money option is hidden and its stored type reset to 0. The
        // start margin of the notification toggle is also cleared.
        if (CollectionUtils.isEmpty(cartComponents)) {
            earnMoneyView.setVisibility(View.GONE);
            LivePreferences.setSelectedEarnMoneyType(0);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) shareNotificationView.getLayoutParams();
            layoutParams.setMarginStart(0);
        } else {
            earnMoneyView.setVisibility(View.VISIBLE);
            if (LivePreferences.getSelectedEarnMoneyType() != 0) {
                // Reset the stored selection when no available component matches it
                boolean found = false;
                Iterator<CartComponent> iterator = cartComponents.iterator();

                while (iterator.hasNext()) {
                    CartComponent component = iterator.next();
                    // Example: a stored type of 3 with component keys 1 and 2 finds no match and
                    // is reset to 0 below.
                    if (component.mKey == LivePreferences.getSelectedEarnMoneyType()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    LivePreferences.setSelectedEarnMoneyType(0);
                }
            }
            // Shows as selected only for a nonzero type, so 0 means no earn-money option is
            // chosen.
            earnMoneyView.setSelected(LivePreferences.getSelectedEarnMoneyType() != 0);
            ClickThrottle.throttleClicks(earnMoneyView, new ActionConsumer(this, 0));
        }
        // Fans are notified by default when the flag has never been stored.
        shareNotificationView.setSelected(
                live.LivePreferences.preferences.getBoolean("is_notify_fans", true));
        // The integer is the action code each consumer receives; ViewActionConsumer uses 1 for
        // notification and 2 for WhatsApp, and 0 is used for errors from the push.
        ClickThrottle.throttleClicks(shareNotificationView, new ViewActionConsumer(this, 1));
        ClickThrottle.throttleClicks(shareFacebookView, new ActionConsumer(this, 1));
        ClickThrottle.throttleClicks(shareWhatsappView, new ViewActionConsumer(this, 2));

        // The loader is non-cancelable and shown on the activity's support FragmentManager, so the
        // user cannot dismiss it while the push request runs.
        LoadingDialogHelper loader = new LoadingDialogHelper();
        loader.fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        loader.cancelable = false;
        progressLoader = loader;
        // ContextTouchListener is attached to the fragment's root view.
        fragment.getView().setOnTouchListener(new ContextTouchListener(this));
    }

    @Override
    public void onUnbind() {
        // Throws if it runs before onBind or runs twice.
        Objects.requireNonNull(progressLoader);
        progressLoader = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the request code startScreenCapture uses for the screen-capture intent.
        if (Activity.RESULT_OK == resultCode && 1111 == requestCode) {
            // Stays null when no cover path is set, and startPush then receives a null cover part.
            MultipartBody.Part coverPart = null;
            File coverFile;
            MediaType mediaType;
            if (!StringUtils.isEmpty(liveViewModel.coverPath.getValue())) {
                coverFile = new File(liveViewModel.coverPath.getValue());
                mediaType = null;
                String fileName = coverFile.getName();
                // The MIME type comes from the text after the last dot: "cover.jpg" gives "jpg"
                // and image/jpeg. A name without a dot, or an unknown extension, falls back to
                // MEDIA_TYPE_FORM_DATA.
                int dotIndex = fileName.lastIndexOf('.');
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "");
                if (!TextUtils.isEmpty(mimeType)) {
                    mediaType = MediaType.parse(mimeType);
                }
                if (mediaType == null) {
                    mediaType = MultipartConstants.MEDIA_TYPE_FORM_DATA;
                }
                long fileLength = coverFile.length();
                String name = coverFile.getName();
                int nameLength = TextUtils.isEmpty(name) ? 0 : name.length();

                // Escape characters outside printable ASCII in the uploaded file name
                StringBuilder escapedName = new StringBuilder();
                for (int i = 0; i < nameLength; ++i) {
                    char ch = name.charAt(i);
                    if (ch > 31 && ch < 127) {
                        escapedName.append(ch);
                    } else {
                        escapedName.append(String.format("\\u%04x", (int) ch));
                    }
                }
                coverPart = MultipartBody.Part.createFormData("cover", escapedName.toString(),
                        new ProgressRequestBody(null, coverFile, 0, fileLength, mediaType));
            }

            int cpuCores = Clock.getCpuCoreCount();
            double cpuFreq;
            // The max CPU frequency is computed once and cached under the Clock.class lock; 0.0
            // means not yet read, so a device that reports 0 is queried again on every push.
            synchronized (Clock.class) {
                if (Clock.cachedCpuFreq == 0.0) {
                    Clock.cachedCpuFreq = DeviceUtils.getMaxCpuFreq();
                }
                cpuFreq = Clock.cachedCpuFreq;
            }
            // Shown before the request starts; progressLoader must be non-null here, so this
            // relies on onBind having run.
            progressLoader.show();
            // Falls back to an empty string when the field is missing or blank; that empty value
            // is also saved as the last caption.
            String caption = "";
            if ((captionEditText != null) && (captionEditText.getText() != null) && !StringUtils.isEmpty(captionEditText.getText().toString())) {
                caption = captionEditText.getText().toString();
            }

            SharedPreferences.Editor editor = LivePreferences.prefs.edit();
            editor.putString("lastPushCaption", caption);
            // apply writes asynchronously, so the caption is stored even if the push later fails.
            editor.apply();

            int earnMoneyType = LivePreferences.getSelectedEarnMoneyType();
            // Landscape is simply the inverse of the vertical-push preference.
            boolean pushLandscape = !LivePreferences.isPushByVertical();
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.params.put("earnMoneyType", earnMoneyType);
            paramsBuilder.params.put("isPushLandscape", pushLandscape);
            LogManagerHolder.logManager.logCustomEvent("PartnerPushParams", paramsBuilder.build());

            // Taken from the toggle's selected state, which onBind seeded from is_notify_fans.
            boolean notifyFans = shareNotificationView.isSelected();
            String typeId = "LIVE_PARTNER";

            LiveApi liveApi = ServiceFactory.getService(LiveApi.class);

            Observable pushObservable = RxUtils.applyMapper(liveApi.startPush(
                    coverPart, caption, notifyFans, cpuCores, cpuFreq, typeId, earnMoneyType, pushLandscape));

            Disposable disposable = pushObservable.flatMap(WatchingUsersMapper.INSTANCE)
                    .subscribe(new ResultCallback(this, data), new ViewActionConsumer(this, 0));
            disposables.add(disposable);
        }

    }
}
