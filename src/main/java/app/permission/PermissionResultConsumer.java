package app.permission;

import android.app.Activity;

import com.kuaishou.android.toast.Toasts;
import com.kwai.oversea.utility.InteractivePermissionUtil;

import app.permission.result.PermissionResult;

import io.reactivex.functions.Consumer;

/**
 * After a request: tells the user about a denial. A plain denial shows denyMessage; a denial with
 * "don't ask again" shows neverAskMessage, or calls the listener when the rationale was showing
 * before the request (the first time the user chose never-ask).
 */
public class PermissionResultConsumer implements Consumer<PermissionResult> {
    public final Activity activity;
    public final String permission;
    public final boolean rationaleBefore;
    public final InteractivePermissionUtil.DenyBeforeNeverAskedListener listener;
    public final int denyMessage;
    public final int neverAskMessage;

    public PermissionResultConsumer(Activity activity, String permission, boolean rationaleBefore,
            InteractivePermissionUtil.DenyBeforeNeverAskedListener listener, int denyMessage, int neverAskMessage) {
        this.activity = activity;
        this.permission = permission;
        this.rationaleBefore = rationaleBefore;
        this.listener = listener;
        this.denyMessage = denyMessage;
        this.neverAskMessage = neverAskMessage;
    }

    @Override
    public void accept(PermissionResult result) {
        if (result.granted || activity == null) {
            return;
        }
        if (PermissionUtils.shouldShowRationale(activity, permission)) {
            Toasts.error(activity.getText(denyMessage));
        } else if (rationaleBefore && listener != null) {
            listener.onDenied();
        } else {
            Toasts.error(activity.getText(neverAskMessage));
        }
    }
}
