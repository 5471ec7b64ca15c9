/*
 * Holds the view that SelectShapeUtils passes to SelectShapeApplier.applyShape.
 */
package app.ui.stateshape;

import android.view.View;

public class ViewHolder {

	public View view;


	public ViewHolder(View view) {
		this.view = view;
	}

}
