/*
 * Exposes the ViewHolder whose view SelectShapeUtils restyles; a null delegate means it is
 * skipped.
 */
package app.ui.stateshape;

public interface SelectShapeHost {

	ViewHolder getSelectShapeDelegate();

}
