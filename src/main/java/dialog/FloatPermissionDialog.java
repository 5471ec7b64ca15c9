package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.kwai.kibt.livepartner.game.R;

import fragment.BaseDialogFragment;

/**
 * Asks for the overlay (display over other apps) permission. "Go to settings" opens the system
 * page for this app with request code 8228; the result reaches the hosting activity.
 */
public class FloatPermissionDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 8228;

    /** Told about the dialog; the opener keeps a reference to its owner through it. */
    public interface Listener {
    }

    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.float_permission_title)
                .setMessage(R.string.float_permission_content)
                .setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dismiss())
                .setPositiveButton(R.string.go_to_setting, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName()));
                    getActivity().startActivityForResult(intent, REQUEST_CODE);
                    dismiss();
                })
                .create();
    }
}
