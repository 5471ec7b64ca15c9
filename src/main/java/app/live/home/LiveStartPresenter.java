/*
 * Controls the live home screen's "live now" button, which opens LivePrepareActivity. The button
 * starts disabled. A LiveData observer on the shared LiveHomeViewModel's anchorInfo enables it
 * once a Resource with status 2 arrives. On a throttled click, the presenter checks a stored
 * "agreed to live rules" flag and compares the stored agreement version with the version in the
 * agreement config. If either check fails, it shows a non-cancelable dialog with a clickable link
 * to the rules page. Agreeing in that dialog saves the flag and the version before opening the
 * prepare screen. onUnbind clears the click listener and removes the observer.
 */
package app.live.home;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import androidx.annotation.NonNull;
import model.MedalResources;
import app.core3.AppInfo;
import viewmodel.LiveHomeViewModel;
import app.prefs.LiveRulePreferences;
import app.resource.Resource;
import app.storage.DefaultPreferences;
import app.storage.LivePreferences;
import app.util2.AppUtils;
import app.util2.FileUtils;
import app.util5.ActivityUtils;
import app.util5.StringUtils;
import app.util6.PreferenceUtil;
import app.util8.StringPreferenceUtil;
import live.dialog.AlertDialogController;
import live.dialog.AlertDialogController.AlertConfig;
import live.dialog.AlertDialogController.AlertDialogFragment;
import ui.util.ClickThrottle;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.activity.LivePrepareActivity;
import app.webview.WebViewActivity2;

import io.reactivex.functions.Consumer;

public class LiveStartPresenter extends BasePresenter {

    public View liveNowButton;

    /**
     * Agreement config parsed in onBind(). It is null when no config was stored or parsing gives
     * nothing, and then only the "agreed" flag decides whether the dialog appears.
     */
    public MedalResources.PushAgreement agreement;
    private LiveHomeViewModel mViewModel;
    private Observer mAnchorInfoObserver;
    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        liveNowButton = view.findViewById(R.id.live_home_livenow);
    }

    @Override
    public void onBind() {
        // The view model is scoped to the activity, so presenters on the same activity, such as
        // UserInfoPresenter, share the same anchorInfo LiveData.
        mViewModel = ViewModelProviders.of((FragmentActivity) getActivity(), LiveHomeViewModel.getFactory()).get(LiveHomeViewModel.class);
        // The observer is kept in a field so onUnbind() can remove exactly this instance.
        mViewModel.anchorInfo.observe((LifecycleOwner) getActivity(), mAnchorInfoObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // Only status 2 enables the button. Any other status, or a null resource, leaves
                // the button in its current state.
                if (resource != null && 2 == resource.status) {
                    liveNowButton.setEnabled(true);
                }
            }
        });
        liveNowButton.setEnabled(false);
        // The agreement config is read once here, so values stored later are not seen until onBind()
        // runs again.
        String agreementConfig = LivePreferences.prefs.getString("agreementConfig", "");
        agreement = (MedalResources.PushAgreement) (agreementConfig == null ? null : FileUtils.fromJson(agreementConfig, MedalResources.PushAgreement.class));

        // Clicks are throttled, so rapid taps do not open several prepare screens or dialogs.
        ClickThrottle.throttleClicks(liveNowButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Clicks that arrive after the activity is gone are ignored, because startActivity
                // and the fragment manager below need a live activity.
                if (ActivityUtils.INSTANCE.isActivityAlive(getActivity())) {
                    MedalResources.PushAgreement agreementConfig2 = agreement;
                    boolean isAgreed = LiveRulePreferences.preferences.getBoolean("IsAgreedLiveRules", false);
                    boolean isNoConfig = agreementConfig2 == null;
                    // With no config, the version check counts as passed. Otherwise the stored
                    // version must equal the config's. For example, a stored "3" against a config
                    // "4" fails, and the dialog is shown even when the rules were agreed to
                    // before.
                    boolean isNoVersionChanged = isNoConfig || DefaultPreferences.prefs.getString("live_push_agreement_version", "").equals(agreementConfig2.getVersion());
                    if (isAgreed && isNoVersionChanged) {
                        getActivity().startActivity(new Intent(getActivity(), LivePrepareActivity.class));
                    } else {

                        String ruleText = AppUtils.getFormattedString(R.string.dialog_live_rule_new);
                        // The rule title is put inside the "agree before live" sentence, and the
                        // span below links just that part.
                        String agreeText = AppUtils.getFormattedString(R.string.dialog_live_rule_agree_before_live, ruleText);

                        SpannableString ruleSpannableString = new SpannableString(agreeText);

                        ClickableSpan ruleClickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                String agreementUrl;
                                Context context = getActivity();
                                String title = ruleText;
                                // The config's URL is used when present. A missing config or an
                                // empty URL falls back to the built-in agreement page.
                                if (agreement != null && !StringUtils.isEmpty(agreement.getUrl())) {
                                    agreementUrl = agreement.getUrl();
                                } else {
                                    agreementUrl = "https://terms.example/agreement/live";
                                }
                                Intent intent = new Intent(context, WebViewActivity2.class);
                                intent.putExtra("key_title", title);
                                intent.putExtra("key_url", agreementUrl);
                                context.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                super.updateDrawState(paint);
                                // The link is drawn in the brand color with no underline, in place
                                // of the default link look.
                                paint.setColor(AppInfo.getApplication().getResources().getColor(R.color.design_color_brand));
                                paint.setUnderlineText(false);
                            }
                        };
                        // The span covers the first occurrence of ruleText inside agreeText. Text
                        // inserted at either edge is not linked.
                        ruleSpannableString.setSpan(ruleClickableSpan, agreeText.indexOf(ruleText), agreeText.indexOf(ruleText) + ruleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        AlertConfig config = new AlertConfig();
                        AlertDialogFragment dialog = new AlertDialogController.AlertDialogFragment();

                        config.contentText = new AlertDialogController.AlertText(ruleSpannableString);
                        // The disagree button only closes the dialog. Nothing is saved, so the
                        // next click shows the dialog again.
                        config.cancelText = new AlertDialogController.AlertText(AppUtils.getFormattedString(R.string.dialog_btn_disagree), AppUtils.getColor2(R.color.live_dialog_cancel_text_color));

                        config.backText = new AlertDialogController.AlertText(AppUtils.getFormattedString(R.string.dialog_btn_agree));
                        // Agreeing saves the flag first, then the version, then opens the prepare
                        // screen. The saved values make the next click skip the dialog.
                        config.backAction = new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {

                                PreferenceUtil.saveBoolean(LiveRulePreferences.preferences, "IsAgreedLiveRules", true);

                                MedalResources.PushAgreement agreementConfig3 = agreement;
                                // The version is saved only when the config has a non-empty one.
                                // Otherwise the previously stored version stays.
                                if (agreementConfig3 != null && !StringUtils.isEmpty(agreementConfig3.getVersion())) {
                                    String version = agreement.getVersion();
                                    StringPreferenceUtil.saveString(DefaultPreferences.prefs, "live_push_agreement_version", version);
                                }

                                getActivity().startActivity(new Intent(getActivity(), LivePrepareActivity.class));
                            }
                        };

                        FragmentManager manager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
                        dialog.config = config;
                        // The dialog is marked not cancelable, so the user must pick agree or
                        // disagree.
                        dialog.cancelable = false;
                        dialog.dismissListener = config.dismissListener;
                        dialog.dialogTag = "";
                        dialog.showDialog(manager, "");
                    }
                }
            }
        });
    }

    @Override
    public void onUnbind() {
        // Clears the throttled click handling set up in onBind(), so a click after unbinding does
        // not reach this presenter.
        liveNowButton.setOnClickListener(null);
        mViewModel.anchorInfo.removeObserver(mAnchorInfoObserver);
    }
}
