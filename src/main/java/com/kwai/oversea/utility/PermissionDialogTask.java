/*
 * Runnable that either runs a wrapped action or, when none is given, shows a dialog pointing the
 * user to settings. The dialog's title and message come from resource ids. Its cancel button
 * passes the request code back through SettingDialogClickListener, and the created dialog is
 * stored in InteractivePermissionUtil.dialog.
 */
package com.kwai.oversea.utility;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import app.util5.ActivityUtils;

import com.kwai.kibt.livepartner.game.R;

import permission.CancelClickListener;
import permission.OpenSettingsClickListener;

public class PermissionDialogTask implements Runnable {

    public final FragmentActivity activity;
    public final InteractivePermissionUtil.SettingDialogClickListener cancelListener;

    /**
     * A value of -1 for either resource id leaves that part out of the dialog.
     */
    public final int messageResId;
    public final Runnable runnable;
    public final int requestCode;
    public final int titleResId;

    public PermissionDialogTask(Runnable runnable, FragmentActivity activity, int requestCode, int titleResId, int messageResId,
        InteractivePermissionUtil.SettingDialogClickListener cancelListener) {
        this.runnable = runnable;
        this.activity = activity;
        this.requestCode = requestCode;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.cancelListener = cancelListener;
    }

    @Override
    public void run() {
        if (this.runnable == null) {
            // Nothing is shown for an activity that is no longer alive, or when both ids are -1.
            if (ActivityUtils.isActivityAlive(this.activity)) {
                FragmentActivity activity = this.activity;
                int requestCode = this.requestCode;
                int titleResId = this.titleResId;
                int messageResId = this.messageResId;
                InteractivePermissionUtil.SettingDialogClickListener cancelListener = this.cancelListener;
                if (titleResId != -1 || messageResId != -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    if (titleResId != -1) {
                        builder.setTitle(activity.getText(titleResId));
                    }
                    if (messageResId != -1) {
                        builder.setMessage(activity.getText(messageResId));
                    }
                    builder.setPositiveButton(activity.getText(R.string.go_to_setting), new OpenSettingsClickListener(activity))
                        .setNegativeButton(activity.getText(R.string.dialog_btn_cancel), new CancelClickListener(cancelListener, requestCode));
                    // The static field holds only the most recent dialog, so a later task
                    // overwrites it.
                    InteractivePermissionUtil.dialog = builder.create();
                    InteractivePermissionUtil.dialog.show();
                    // Button -1 is BUTTON_POSITIVE. AlertDialog creates its buttons only when it
                    // is shown, so the colour is set after show().
                    InteractivePermissionUtil.dialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.design_color_c2));
                }
            }
        } else {
            this.runnable.run();
        }

    }

}
