/*
 * Runs one of two fixed actions on a LivePreparePresenter, chosen by the action code given at
 * construction; the incoming event value is ignored. Code 0 shows the earn-money dialog, and any
 * other code flips the selected state of the Facebook share view.
 */
package app.live.home;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.kwai.oversea.live.fragment.LiveEarnMoneyFragment;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ActionConsumer implements Consumer {
    public final int action;
    public final LivePreparePresenter presenter;

    public ActionConsumer(LivePreparePresenter preparePresenter, int action) {
        this.action = action;
        this.presenter = preparePresenter;
    }

    @Override
    public final void accept(Object event) {
        switch (this.action) {
            case 0:
                LivePreparePresenter livePreparePresenter = this.presenter;
                Objects.requireNonNull(livePreparePresenter);
                LiveEarnMoneyFragment liveEarnMoneyFragment = new LiveEarnMoneyFragment();
                // The dismiss listener is built around the same presenter that opens the dialog.
                liveEarnMoneyFragment.dismissListener = new PopupDismissListener(livePreparePresenter);
                FragmentManager childFragmentManager = livePreparePresenter.fragment.getChildFragmentManager();
                liveEarnMoneyFragment.dialogTag = "PrePushEarnMoneyView";
                // The dialog is shown through the child manager of the presenter's fragment, under
                // the same tag that is stored in dialogTag.
                liveEarnMoneyFragment.showDialog(childFragmentManager, "PrePushEarnMoneyView");
                return;
            default:
                View view = this.presenter.shareFacebookView;
                view.setSelected(!view.isSelected());
                return;
        }
    }
}
