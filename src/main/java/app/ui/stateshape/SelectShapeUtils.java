/*
 * Restyles a host's delegate view by passing five of the given attribute sources to
 * SelectShapeApplier.applyShape; fewer than six sources or a null delegate does nothing.
 */
package app.ui.stateshape;

import java.util.Objects;

import params.ParamSource;

public final class SelectShapeUtils {


	public static void applyStateLists(SelectShapeHost host, ParamSource... typedArrays) {
		if (typedArrays.length < 6) {
			return;
		}
		if (host.getSelectShapeDelegate() != null) {
			ViewHolder delegate = host.getSelectShapeDelegate();
			Objects.requireNonNull(delegate);
			// the fourth source is not passed on
			try {
				SelectShapeApplier.applyShape(delegate.view,
						typedArrays[0],
						typedArrays[1],
						typedArrays[2],
						typedArrays[4],
						typedArrays[5]);
			} catch (Exception e) {
				// Failures are printed and not rethrown.
				e.printStackTrace();
			}
		}
	}

}
