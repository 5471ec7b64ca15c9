/*
 * Shows a guide dialog about the game after the live home screen's safety tip, and hooks this
 * presenter to its fragment's lifecycle stream. SafetyTipTask calls the static showGameGuide
 * either when the tip's dialog is dismissed or in place of the tip. The dialog has content text, a
 * cancel button in the dialog cancel color, and a back button. Pressing the back button runs a
 * GameGuideBackConsumer holding this presenter. In onBind, each item from the fragment's lifecycle
 * observable goes to a ConsumerDispatcher built with this presenter.
 */
package app.live.home;

import com.kwai.evmero.ConsumerDispatcher;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import presenter.FragmentPresenter;
import fragment.BaseFragment;
import app.util2.AppUtils;
import live.dialog.AlertDialogController;
import live.dialog.AlertDialogController.AlertConfig;
import live.dialog.AlertDialogController.AlertDialogFragment;
import live.dialog.AlertDialogController.AlertText;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;

import io.reactivex.disposables.Disposable;

public class GameGuidePresenter extends FragmentPresenter {
    public GameGuidePresenter(BaseFragment fragment) {
        super(fragment);
    }
    public boolean showGuide = true;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Shown after the safety tip closes, or in its place when skipped. presenter.getActivity() must be a
     * FragmentActivity, because it is cast without a check.
     */
    public static void showGameGuide(final GameGuidePresenter presenter) {
        AlertConfig config = new AlertConfig();
        AlertDialogFragment dialog = new AlertDialogController.AlertDialogFragment();

        config.contentText = new AlertDialogController.AlertText(
                AppUtils.getFormattedString(R.string.dialog_gameguide_content)
        );

        config.cancelText = new AlertText(
                AppUtils.getFormattedString(R.string.dialog_btn_cancel),
                AppUtils.getColor2(R.color.live_dialog_cancel_text_color)
        );

        config.backText = new AlertText(
                AppUtils.getFormattedString(R.string.dialog_btn_back)
        );

        // The back action is given the presenter so it can act on this screen after the button is
        // pressed, not only close the dialog.
        config.backAction = new GameGuideBackConsumer(presenter);

        FragmentManager manager = ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager();
        dialog.config = config;
        // The dialog is marked not cancelable, so the back or cancel buttons are the intended way
        // out.
        dialog.cancelable = false;
        // The config's dismissListener is never assigned here, so the dialog gets whatever default
        // AlertConfig holds.
        dialog.dismissListener = config.dismissListener;
        dialog.dialogTag = "";
        dialog.showDialog(manager, "");
    }

    @Override
    public void onBind() {

        // Each live-state emission from the host is handled by a ConsumerDispatcher built with
        // this presenter, and the subscription is passed to disposables.
        Disposable subscription = fragment.getLifecycleObservable().subscribe(
                new ConsumerDispatcher(this)
        );
        // The subscription is kept in disposables so it is tracked with the presenter's other
        // subscriptions rather than dropped here.
        disposables.add(subscription);
    }

    @Override
    public void onUnbind() {

    }
}
