package app.live.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.live.base.LiveHostPresenter;
import app.live.host.LiveHost;
import app.util2.AppUtils;
import live.dialog.AlertDialogController;
import live.dialog.AlertDialogController.AlertConfig;
import live.dialog.AlertDialogController.AlertDialogFragment;
import live.dialog.AlertDialogController.AlertText;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;

import io.reactivex.disposables.Disposable;

public class GameGuidePresenter extends LiveHostPresenter {
    public GameGuidePresenter(LiveHost host) {
        super(host);
    }
    public boolean showGuide = true;

    @Override
    public void i(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Shown after the safety tip closes, or in its place when skipped. presenter.j() must be a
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

        config.backAction = new GameGuideBackConsumer(presenter);

        FragmentManager manager = ((FragmentActivity) presenter.j()).getSupportFragmentManager();
        dialog.config = config;
        dialog.cancelable = false;
        dialog.dismissListener = config.dismissListener;
        dialog.dialogTag = "";
        dialog.showDialog(manager, "");
    }

    @Override
    public void n() {

        // Each live-state emission from the host is handled by a_2 built with this presenter, and
        // the subscription is passed to i.
        Disposable subscription = host.observeLiveState().subscribe(
                new com.kwai.evmero.a_2(this)
        );
        i.add(subscription);
    }

    @Override
    public void o() {

    }
}
