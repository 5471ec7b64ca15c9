/*
 * Handles both steps of logging out, chosen by type. Type 0 is the logout button's click handler,
 * set by LogoutPresenter. It shows a non-cancelable dialog with a title, content, cancel and
 * logout buttons. The dialog's back action is a ConsumerDispatcher built with the presenter. Any
 * other type expects a Boolean. When that value is true, it clears the stored last push cover URLs
 * and caption, starts the login screen through the LoginPlugin, and finishes the current activity.
 */
package app.live.home;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import plugin.ClassUtils;
import com.kwai.evmero.ConsumerDispatcher;
import app.storage.LivePreferences;
import app.util2.AppUtils;
import app.util2.FileUtils;
import live.dialog.AlertDialogController;
import live.dialog.AlertDialogController.AlertConfig;
import live.dialog.AlertDialogController.AlertDialogFragment;
import live.dialog.AlertDialogController.AlertText;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.api.LoginPlugin;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class LogoutConsumer implements Consumer {
    public final int type;
    public final LogoutPresenter presenter;

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0: {
                LogoutPresenter presenter = this.presenter;
                // If the activity is not a FragmentActivity, nothing happens, because the dialog
                // needs its support fragment manager.
                if (presenter.getActivity() instanceof FragmentActivity) {
                    AlertConfig config = new AlertConfig();
                    AlertDialogFragment dialog = new AlertDialogController.AlertDialogFragment();

                    config.titleText = new AlertText(
                            AppUtils.getFormattedString(R.string.dialog_logout_title)
                    );

                    config.contentText = new AlertText(
                            AppUtils.getFormattedString(R.string.dialog_logout_content)
                    );

                    config.cancelText = new AlertText(
                            AppUtils.getFormattedString(R.string.dialog_btn_cancel),
                            AppUtils.getColor2(R.color.live_dialog_cancel_text_color)
                    );

                    config.backText = new AlertText(
                            AppUtils.getFormattedString(R.string.logout)
                    );

                    config.backAction = new ConsumerDispatcher(presenter);

                    FragmentManager manager = ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager();
                    dialog.config = config;
                    // The dialog is marked not cancelable, so the cancel and logout buttons are
                    // the ways out.
                    dialog.cancelable = false;
                    dialog.dismissListener = config.dismissListener;
                    dialog.dialogTag = "";
                    dialog.showDialog(manager, "");
                }
                return;
            }
            default: {
                BasePresenter presenter = this.presenter;
                // The value is cast to Boolean and unboxed in the if below, so a null or
                // non-Boolean value throws instead of being treated as false.
                Boolean confirmed = (Boolean) o;
                Objects.requireNonNull(presenter);
                if (confirmed) {
                    SharedPreferences prefs = LivePreferences.prefs;

                    SharedPreferences.Editor editor = prefs.edit();
                    // The cover URLs key is overwritten with whatever FileUtils.toJson returns for
                    // null, so the old cover list is not kept across accounts.
                    editor.putString("lastPushCoverUrls", FileUtils.toJson(null));
                    editor.apply();

                    SharedPreferences.Editor captionEditor = prefs.edit();
                    // Putting a null string removes the caption key from the SharedPreferences.
                    captionEditor.putString("lastPushCaption", null);
                    captionEditor.apply();

                    // The login screen is started before the current activity finishes, so there
                    // is always a screen to return to.
                    ClassUtils.getPlugin(LoginPlugin.class).startLoginActivity(presenter.getActivity());

                    presenter.getActivity().finish();
                }
                return;
            }
        }
    }

    public LogoutConsumer(LogoutPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }
}
