/*
 * When the dialog closes, the owner's earnMoneyView is set selected exactly when the stored
 * earn-money type is non-zero, so the view shows the saved type after the dialog.
 */
package app.live.home;

import android.content.DialogInterface;
import android.view.View;

import app.storage.LivePreferences;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final LivePreparePresenter owner;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        LivePreparePresenter livePreparePresenter = this.owner;
        View view = livePreparePresenter.earnMoneyView;
        view.setSelected(LivePreferences.getSelectedEarnMoneyType() != 0);
    }

    public PopupDismissListener(LivePreparePresenter livePreparePresenter) {
        this.owner = livePreparePresenter;
    }
}
