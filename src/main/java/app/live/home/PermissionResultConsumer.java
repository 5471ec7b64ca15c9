/*
 * Turns the Boolean result of LivePermissionPresenter's final check into the next step. True
 * starts screen capture; false shows a non-cancelable overlay-permission dialog on the support
 * FragmentManager. That dialog's listener is a FloatPermissionCallback holding this consumer.
 */
package app.live.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;

import dialog.FloatPermissionDialog;

public class PermissionResultConsumer implements Consumer {

    public final LivePermissionPresenter presenter;

    public PermissionResultConsumer(LivePermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) throws Exception {
        // Unboxing assumes a Boolean; a null value would throw here.
        if ((Boolean) result) {
            this.presenter.startScreenCapture();
        } else if (this.presenter.getActivity() instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) this.presenter.getActivity()).getSupportFragmentManager();
            FloatPermissionCallback callback = new FloatPermissionCallback(this);
            FloatPermissionDialog dialog = new FloatPermissionDialog();
            Bundle arguments = new Bundle();
            dialog.setArguments(arguments);
            dialog.cancelable = false;
            dialog.setDismissable(true);
            dialog.listener = callback;
            // The same tag is passed to showDialog below.
            dialog.dialogTag = "LiveFloatPermissionDialog";
            dialog.showDialog(manager, "LiveFloatPermissionDialog");
        }
    }
}
