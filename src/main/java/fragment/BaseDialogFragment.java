package fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment whose cancelable flag, dismiss listener and tag are set before showDialog.
 */
public class BaseDialogFragment extends DialogFragment {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public DialogInterface.OnDismissListener dismissListener;
    public String dialogTag;

    public void showDialog(FragmentManager manager, String tag) {
        dialogTag = tag;
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }

    public void setDismissable(boolean dismissable) {
        cancelable = dismissable;
        setCancelable(dismissable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(dismissable && cancelOnTouchOutside);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
