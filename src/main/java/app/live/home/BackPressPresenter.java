/*
 * Intercepts back presses and close-button taps on the live screen and asks the user to confirm
 * ending the stream in a non-cancelable dialog. onBind adds this presenter to the fragment's
 * back-press listeners and throttles close-button clicks, and onUnbind undoes both. The dialog's
 * end action is an EventConsumer holding this presenter.
 */
package app.live.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.activity.GifshowActivity;

import fragment.BaseFragment;
import presenter.FragmentPresenter;
import app.util2.AppUtils;
import app.evmero.task.EventConsumer;
import live.dialog.AlertDialogController;
import ui.util.ClickThrottle;

public class BackPressPresenter extends FragmentPresenter implements BaseFragment.OnBackPressedListener {
    public View closeButton;

    public BackPressPresenter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        closeButton = view.findViewById(R.id.live_stream_close);
    }

    @Override
    public boolean onBackPressed() {
        // The dialog only appears when the activity is a GifshowActivity, but the method returns
        // true either way, so the press counts as handled even when nothing is shown.
        if (getActivity() instanceof GifshowActivity) {
            AlertDialogController.AlertConfig alertConfig = new AlertDialogController.AlertConfig();
            AlertDialogController.AlertDialogFragment alertDialogFragment = new AlertDialogController.AlertDialogFragment();
            alertConfig.contentText = new AlertDialogController.AlertText(AppUtils.getFormattedString(R.string.dialog_finishlive_content));
            alertConfig.cancelText = new AlertDialogController.AlertText(AppUtils.getFormattedString(R.string.dialog_btn_cancel), AppUtils.getColor2(R.color.live_dialog_cancel_text_color));
            alertConfig.backText = new AlertDialogController.AlertText(AppUtils.getFormattedString(R.string.end));
            alertConfig.backAction = new EventConsumer(this);
            FragmentManager manager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
            alertDialogFragment.config = alertConfig;
            alertDialogFragment.cancelable = false;
            alertDialogFragment.dismissListener = alertConfig.dismissListener;
            alertDialogFragment.dialogTag = "";
            alertDialogFragment.showDialog(manager, "");
        }
        return true;
    }


    @Override
    public void onBind() {
        // The Disposable returned by the throttled subscription is not kept; onUnbind clears the
        // click listener directly instead.
        ClickThrottle.throttleClicks(closeButton, new ConsumerDispatcher(this));
        // Must stay paired with the remove in onUnbind, or the fragment keeps calling back into a
        // presenter that is no longer bound.
        this.fragment.backPressedListeners.add(this);
    }


    @Override
    public void onUnbind() {
        closeButton.setOnClickListener(null);
        this.fragment.backPressedListeners.remove(this);
    }
}
