/*
 * Shows the live-finish tip dialog on the host presenter's activity, through that activity's
 * support FragmentManager and under the tag LiveFinishTipDialog.
 */
package app.live.home;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util5.ActivityUtils;
import live.dialog.LiveFinishDialog;

public class ShowTipDialogTask implements Runnable {
    public final LiveFinishTipPresenter host;

    public ShowTipDialogTask(LiveFinishTipPresenter liveFinishTipPresenter) {
        this.host = liveFinishTipPresenter;
    }

    @Override
    public void run() {
        Activity activity = this.host.getActivity();
        // Skips showing when the activity is not a FragmentActivity or is no longer alive, since
        // the dialog needs that activity's support FragmentManager.
        if ((activity instanceof FragmentActivity) && ActivityUtils.INSTANCE.isActivityAlive(activity)) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            LiveFinishDialog liveFinishDialog = new LiveFinishDialog();
            // An empty Bundle is set, so the dialog has arguments even though none are passed.
            liveFinishDialog.setArguments(new Bundle());
            // Neither cancel nor a touch outside dismisses it, and no dismiss listener is
            // attached.
            liveFinishDialog.cancelable = false;
            liveFinishDialog.cancelOnTouchOutside = false;
            liveFinishDialog.dismissListener = null;
            liveFinishDialog.dialogTag = "LiveFinishTipDialog";
            liveFinishDialog.showDialog(manager, "LiveFinishTipDialog");
        }
    }
}
