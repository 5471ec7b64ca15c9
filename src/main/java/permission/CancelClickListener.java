/*
 * Handles the negative button of the settings dialog by dismissing the dialog first, then calling
 * the settings-dialog listener's cancel callback.
 */
package permission;

import android.content.DialogInterface;

import com.kwai.oversea.utility.InteractivePermissionUtil;

/**
 * Closes the "go to settings" dialog and tells the caller the user declined.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    private final InteractivePermissionUtil.SettingDialogClickListener listener;
    public final int requestCode;

    public CancelClickListener(InteractivePermissionUtil.SettingDialogClickListener listener, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The listener may be null; then the click only closes the dialog and nobody is told.
        if (listener != null) {
            listener.onCancelClicked();
        }
    }
}
