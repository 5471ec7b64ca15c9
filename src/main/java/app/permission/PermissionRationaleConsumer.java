package app.permission;

import android.app.Activity;

import app.permission.result.PermissionResult;

import io.reactivex.functions.Consumer;

/**
 * After a request: when the user denied and also ticked "don't ask again" (no rationale before or
 * after), runs the never-ask task, usually a dialog that leads to the app's settings.
 */
public class PermissionRationaleConsumer implements Consumer<PermissionResult> {
    public final Activity activity;
    public final String permission;
    public final boolean showNeverAskDialog;
    public final boolean rationaleBefore;
    public final Runnable neverAskTask;
    public final int mode;

    public PermissionRationaleConsumer(Activity activity, String permission, boolean showNeverAskDialog,
            boolean rationaleBefore, Runnable neverAskTask, int mode) {
        this.activity = activity;
        this.permission = permission;
        this.showNeverAskDialog = showNeverAskDialog;
        this.rationaleBefore = rationaleBefore;
        this.neverAskTask = neverAskTask;
        this.mode = mode;
    }

    @Override
    public void accept(PermissionResult result) {
        if (result.granted || !showNeverAskDialog || neverAskTask == null) {
            return;
        }
        if (!rationaleBefore && !PermissionUtils.shouldShowRationale(activity, permission)) {
            neverAskTask.run();
        }
    }
}
