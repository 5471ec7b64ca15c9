/*
 * Drives the login screen. The login button hands off to an external app through a custom-scheme
 * auth intent, and the reply comes back in onActivityResult. doBindView finds the button and the
 * policy text, and onBind then wires a throttled click handler and styles both views. A click logs
 * an event, checks on a background scheduler whether the intent can be handled, and passes the
 * answer to ResultCallback on the main scheduler. A successful reply stores the returned
 * credentials, posts a LoginEvent and moves to the home activity.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.utility.util.ErrorUtils;
import app.webview.WebViewActivity2;
import com.velbeno.gifshow.api.live.LivePlugin;
import com.velbeno.gifshow.event.LoginEvent;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;

import fragment.BaseFragment;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import auth.AuthStore;
import app.logupload.ResultCallback;
import app.util5.ActivityUtils;
import app.util5.StringUtils;
import store.AppInstallHelper;
import logging.CheckItEvent;
import plugin.ClassUtils;
import app.storage.DefaultPreferences;
import presenter.FragmentPresenter;
import app.util2.AppUtils;
import app.concurrent.AppSchedulers;
import ui.util.ClickThrottle;
import user.CurrentLiveUser;
import app.util7.ParamsBuilder;
import app.util7.ResourceUtils;

public

class LoginPresenter extends FragmentPresenter {
    public TextView loginButton;
    public TextView protocolText;

    public LoginPresenter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void doBindView(View v) {
        ButterKnife.bind(this, v);
        this.loginButton = (TextView) v.findViewById(R.id.login_login);
        this.protocolText = (TextView) v.findViewById(R.id.login_protocol);
    }

    @Override
    public void onBind() {
        // Clicks arriving within 300 ms of an accepted click are dropped by ClickThrottle before
        // reaching this consumer.
        ClickThrottle.throttleClicks(this.loginButton, new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                Objects.requireNonNull(LoginPresenter.this);
                // Counts which of the three apps checked by AppInstallHelper are installed, giving
                // 0 to 3. For example, only the main app and the live app give 2.
                int installedCount = (AppInstallHelper.isMainAppInstalled() ? 1 : 0);
                if (AppInstallHelper.isBulldogInstalled()) {
                    installedCount++;
                }
                if (AppInstallHelper.isLiveAppInstalled()) {
                    installedCount++;
                }
                ILogManager logManager = LogManagerHolder.logManager;
                CheckItEvent event = new CheckItEvent();
                event.setAction("LOGIN_BUTTON");
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                paramsBuilder.params.put("installed_count", installedCount);
                event.setParams(paramsBuilder.build());
                logManager.logEvent(event);
                LoginPresenter loginPresenter = LoginPresenter.this;
                // The intent is built and checked only while the activity is alive; otherwise the
                // click is logged and nothing else happens.
                if (ActivityUtils.INSTANCE.isActivityAlive(loginPresenter.getActivity())) {
                    // The state parameter is a fixed prefix followed by the current
                    // elapsedRealtime, so each click builds a different value. For example, 12345
                    // ms gives the prefix followed by 12345.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("exampleapp://auth?clientId=%s&state=%s", "TGl2ZSBwYXJ0bmVy", new StringBuilder("exampleapp_").append(SystemClock.elapsedRealtime()).toString())));
                    // LoginIntentChecker runs the install and resolve check on the upload
                    // scheduler. Its Boolean and the intent reach ResultCallback on the main
                    // scheduler, and errors go to ErrorUtils.handle.
                    Disposable disposable = Single.create(new LoginIntentChecker(loginPresenter, intent)).subscribeOn(AppSchedulers.uploadScheduler).observeOn(AppSchedulers.mainScheduler).subscribe(new ResultCallback(loginPresenter, intent), (Consumer<Throwable>) ErrorUtils::handle);
                    // Kept in the presenter's disposables rather than dropped, so the pending
                    // check stays reachable for disposal.
                    loginPresenter.disposables.add(disposable);
                }
            }
        });
        // The button label is formatted with the name that AppInstallHelper reports.
        this.loginButton.setText(AppUtils.getFormattedString(R.string.login_with_kwai, AppInstallHelper.getAppName()));
        String policyText = AppUtils.getFormattedString(R.string.kp_login_for_kwai_policy_pp);
        SpannableString spannableString = new SpannableString(policyText);
        // One span covers the whole policy text, so a tap anywhere on it opens the policy page.
        spannableString.setSpan(new PolicyLinkSpan(policyText, getContext()), 0, policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.protocolText.setText(spannableString);
        // The transparent highlight hides the pressed-link background. LinkMovementMethod is what
        // lets the ClickableSpan receive taps at all.
        this.protocolText.setHighlightColor(Color.TRANSPARENT);
        this.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 4132 that carries data is processed. Any other
        // combination, including a cancelled login, ends in the login-failed toast at the bottom.
        if (Activity.RESULT_OK == resultCode && 4132 == requestCode && data != null) {
            String token = data.getStringExtra("token");
            // A non-empty token means success. An empty token falls through to the error-message
            // check below.
            if (!StringUtils.isEmpty(token)) {
                CurrentLiveUser.INSTANCE.logout();
                String passToken = data.getStringExtra("gifshow_pass_token");
                // Each optional credential is stored only when non-empty, so a missing extra
                // writes nothing for that key.
                if (!StringUtils.isEmpty(passToken)) {
                    CurrentLiveUser.INSTANCE.putPreference("gifshow_pass_token", passToken);
                }
                CurrentLiveUser.INSTANCE.logout();
                String apiSt = data.getStringExtra("gifshow_api_st");
                if (!StringUtils.isEmpty(apiSt)) {
                    CurrentLiveUser.INSTANCE.putPreference("gifshow_api_st", apiSt);
                }
                CurrentLiveUser.INSTANCE.logout();
                if (!StringUtils.isEmpty(token)) {
                    AuthStore.INSTANCE.setToken(token);
                }
                // After the token is saved, the cached local user is cleared and a LoginEvent is
                // posted on the default EventBus for other listeners.
                CurrentLiveUser.INSTANCE.clearLocalUser();
                EventBus.getDefault().post(new LoginEvent());
                // The home activity is started and this one finished only if the activity is still
                // alive; otherwise the method returns without navigating.
                if (ActivityUtils.INSTANCE.isActivityAlive(getActivity())) {
                    getActivity().startActivity(ClassUtils.getPlugin(LivePlugin.class).getHomeActivityIntent(getActivity()));
                    getActivity().finish();
                    return;
                }
                return;
            }
            // With no token, a toast appears only when errorMessage is non-empty. If both are
            // empty, the reply is ignored silently.
            String errorMessage = data.getStringExtra("errorMessage");
            if (!StringUtils.isEmpty(errorMessage)) {
                Toasts.error(AppUtils.getTextSafe(R.string.notice_login_failed));
                return;
            }
            return;
        }
        Toasts.error(AppUtils.getTextSafe(R.string.notice_login_failed));
    }

    @Override
    public void onUnbind() {
    }

    /**
     * Clickable span that opens the privacy policy in WebViewActivity2, titled with the span's own
     * text.
     */
    public static class PolicyLinkSpan extends ClickableSpan {

        public final String title;

        public final Context context;

        public PolicyLinkSpan(@androidx.annotation.NonNull String title, Context context) {
            this.title = title;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // The link comes from the privacyPolicyProtocolLink preference. An empty or absent
            // value falls back to a fixed policy address.
            String url = DefaultPreferences.prefs.getString("privacyPolicyProtocolLink", "");
            if (StringUtils.isEmpty(url)) {
                url = "https://privacy.example/agreement/privacy-policy";
            } else {
                int i = AppConstants.flag;
            }
            Context context = this.context;
            // The title and the address travel to the web view as the key_title and key_url
            // extras.
            Intent intent = new Intent(context, WebViewActivity2.class);
            intent.putExtra("key_title", this.title);
            intent.putExtra("key_url", url);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // linkColor is set before super.updateDrawState, which uses it to colour the text. The
            // underline is set after super, so it stays on.
            textPaint.linkColor = ResourceUtils.getColor(R.color.color_white);
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(true);
        }
    }
}
