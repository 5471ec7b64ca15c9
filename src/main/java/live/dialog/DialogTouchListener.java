package live.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the dialog when its cancelOnTouchOutside flag is set. Returning false lets the view's own touch
 * handling still run.
 */
public final class DialogTouchListener implements View.OnTouchListener {
	
	// fields
	public final AlertDialogController.AlertDialogFragment dialog;
	
	
	public DialogTouchListener(AlertDialogController.AlertDialogFragment dialog) {
		this.dialog = dialog;
	}
	
	
	// method: override
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (dialog.cancelOnTouchOutside) {
			dialog.dismiss();
		}
		return false;
	}
	
}
