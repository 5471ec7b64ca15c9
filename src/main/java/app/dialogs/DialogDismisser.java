/*
 * Holds either a Dialog or a DialogFragment through a weak reference, depending on which
 * constructor was used, and dismisses it when onActivityDestroyed is called. Because the
 * references are weak, this listener does not keep the dialog alive on its own.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * {@link ActivityAttachListener} that holds a dialog or a dialog fragment
 * and dismisses it when the activity is destroyed
 *
 */
public class DialogDismisser extends ActivityAttachListener {
    public WeakReference<Dialog> dialog;
    public WeakReference<DialogFragment> dialogFragment;

    public DialogDismisser(Dialog dialog){
        this.dialog = new WeakReference<>(dialog);
    }

    public DialogDismisser(DialogFragment dialogFragment){
        this.dialogFragment = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try{
            // Each reference is null-checked because only one of the two fields is set by the
            // constructors.
            if(this.dialog != null && this.dialog.get() != null) this.dialog.get().dismiss();
            if(this.dialogFragment != null && this.dialogFragment.get() != null) this.dialogFragment.get().dismiss();
        } catch (Throwable t){
            t.printStackTrace();
        }
    }
}
