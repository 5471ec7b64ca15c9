/*
 * Handles three Rx callbacks for a LivePreparePresenter, chosen by the action code given at
 * construction. Code 0 treats the value as a failure, code 1 flips and saves the fans-notification
 * share choice, and any other code flips the WhatsApp share view.
 */
package app.live.home;

import android.content.SharedPreferences;
import android.view.View;

import com.kwai.kibt.livepartner.game.R;
import com.kuaishou.android.toast.Toasts;

import app.errors.ErrorHandler;
import app.util2.AppUtils;
import app.util5.StringUtils;
import live.LivePreferences;

import io.reactivex.functions.Consumer;

public final class ViewActionConsumer implements Consumer {
    public final int action;
    public final LivePreparePresenter presenter;

    public ViewActionConsumer(LivePreparePresenter livePreparePresenter, int action) {
        this.action = action;
        this.presenter = livePreparePresenter;
    }

    @Override
    public final void accept(Object value) {
        switch (this.action) {
            case 0:
                LivePreparePresenter livePreparePresenter = this.presenter;
                // With action 0, value must be a Throwable.
                Throwable throwable = (Throwable) value;
                // The progress loader is dismissed first, whether or not the error is shown
                // afterwards.
                livePreparePresenter.progressLoader.dismiss();
                // When handleRelogin returns true, no toast is shown. Otherwise the error message
                // is toasted, or the service-unavailable text if the message is empty.
                if (!ErrorHandler.handleRelogin(throwable)) {
                    String message = throwable.getMessage();
                    if (StringUtils.isEmpty(message)) {
                        message = AppUtils.getFormattedString(R.string.service_unavailable);
                    }
                    Toasts.error(message);
                    return;
                }
                return;
            case 1:
                LivePreparePresenter notifyPresenter = this.presenter;
                View view = notifyPresenter.shareNotificationView;
                view.setSelected(!view.isSelected());
                // The new state is read back after the toggle and stored under is_notify_fans;
                // apply writes it without blocking this thread.
                boolean isSelected = notifyPresenter.shareNotificationView.isSelected();
                SharedPreferences.Editor editor = LivePreferences.preferences.edit();
                editor.putBoolean("is_notify_fans", isSelected);
                editor.apply();
                return;
            default:
                View whatsappView = this.presenter.shareWhatsappView;
                // Unlike the notification choice, this toggle is not saved.
                whatsappView.setSelected(!whatsappView.isSelected());
                return;
        }
    }
}
