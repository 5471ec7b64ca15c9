/*
 * Copies an animator's current value into one rotation field of a LoadingCircle or a
 * ShootRefreshView. Modes 0, 1 and 2 write closeRotation, expandRotation and shrinkRotation from
 * an Integer and do not redraw; the paired arc listeners request the redraws. Mode 3, set only by
 * the ShootRefreshView constructor, reads a Float instead.
 */
package app.lifecycle2;

import android.animation.ValueAnimator;

import com.velbeno.gifshow.album.widget.LoadingCircle;
import com.velbeno.recycler.widget.ShootRefreshView;

public final class RefreshAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final Object target;
	public final int mode;
	
	/**
	 * The mode must match the target: modes 0 to 2 cast target to LoadingCircle and expect an int
	 * animator.
	 */
	public RefreshAnimatorListener(LoadingCircle target, int mode){
		this.mode = mode;
		this.target = target;
	}
	
	public RefreshAnimatorListener(ShootRefreshView target){
		mode = 3;
		this.target = target;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		switch(mode){
			case 0:
				LoadingCircle circle1 = (LoadingCircle) target;
				circle1.closeRotation = (Integer)animation.getAnimatedValue();
				break;
			case 1:
				LoadingCircle circle2 = (LoadingCircle) target;
				circle2.expandRotation = (Integer) animation.getAnimatedValue();
				break;
			case 2:
				LoadingCircle circle3 = (LoadingCircle) target;
				circle3.shrinkRotation = (Integer)animation.getAnimatedValue();
				break;
			default:
				ShootRefreshView refreshView = (ShootRefreshView) target;
				refreshView.angleRadians = (Float)animation.getAnimatedValue();
				// The rotation is minus half the angle in degrees; an angle of pi radians gives
				// -90.
				refreshView.rotationDegrees = (float)-Math.toDegrees(refreshView.angleRadians) / 2f;
				refreshView.invalidate();
				break;
		}
	}
	
}
