/*
 * Wraps DialogFragment with settable fields that are read at lifecycle points. cancelable is
 * applied in onCreate, while touch-outside cancelling and dimming are applied in onStart, once the
 * dialog exists. showDialog and dismiss both tolerate a manager whose state is saved. Cancel and
 * dismiss events reach the optional listeners after the base handling.
 */
package fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment whose cancelable flag, dismiss listener and tag are set before showDialog.
 */
public class BaseDialogFragment extends DialogFragment {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    /** False keeps the screen behind the dialog undimmed. */
    public boolean dimBehind = true;
    public String dialogTag;

    public void showDialog(FragmentManager manager, String tag) {
        dialogTag = tag;
        // A normal show commits and would throw once state is saved, so the fragment is added with
        // commitAllowingStateLoss instead.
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
            // Outside touches cancel only when the dialog is dismissable and cancelOnTouchOutside
            // is also set.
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
        // Without a manager the fragment is not attached, and nothing is dismissed.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
            if (!dimBehind && getDialog().getWindow() != null) {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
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
