package base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import fragment.BaseDialogFragment;

/**
 * A dialog at the bottom of the screen, full width and panelHeight pixels high
 * (wrap content when 0). showTitleBar and showDivider record whether the content wants a title
 * bar and a divider drawn above it.
 */
public class BasePanelFragment extends BaseDialogFragment {
    public boolean showTitleBar = true;
    public boolean showDivider = true;
    public int panelHeight;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    panelHeight > 0 ? panelHeight : WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
