/*
 * Consumes every touch on the finish dialog's inner container by returning true, keeping those
 * touches away from the root view's listener.
 */
package live.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class FinishContainerTouchListener implements View.OnTouchListener {
	
	// fields
	public static final FinishContainerTouchListener INSTANCE = new FinishContainerTouchListener();
	
	
	// method: override
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int state = LiveFinishDialog.DEFAULT_STATE;
		return true;
	}
	
}
