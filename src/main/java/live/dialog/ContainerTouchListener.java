/*
 * Consumes every touch on the alert dialog's inner container by returning true, so those touches
 * never reach the root view's dismissing listener.
 */
package live.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class ContainerTouchListener implements View.OnTouchListener {
	
	// fields
	public static final ContainerTouchListener INSTANCE = new ContainerTouchListener();
	
	
	// method: override
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int flag = AlertDialogController.AlertDialogFragment.DEFAULT_FLAG;
		return true;
	}
	
}
