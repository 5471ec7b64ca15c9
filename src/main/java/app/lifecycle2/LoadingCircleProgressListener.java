/*
 * Drives the growing or expanding arc of a LoadingCircle from an int ValueAnimator. Each frame
 * copies the animated angle into the circle. When the angle reaches 270 the listener resets that
 * phase's fields, posts the next step to the view and cancels its own animator. Mode 0 runs the
 * grow phase; any other mode runs the expand phase that LoadingCircleTask mode 0 starts.
 */
package app.lifecycle2;

import android.animation.ValueAnimator;

import com.velbeno.gifshow.album.widget.LoadingCircle;

public final class LoadingCircleProgressListener implements ValueAnimator.AnimatorUpdateListener {

	public final LoadingCircle circle;
	public final ValueAnimator animator;
	public final int mode;
	
	public LoadingCircleProgressListener(LoadingCircle circle, ValueAnimator animator, int mode){
		this.mode = mode;
		this.animator = animator;
		this.circle = circle;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		switch(mode){
			case 0:
				// A hidden circle stops the grow animation and clears animating instead of
				// drawing.
				if(!circle.isShown()){
					animator.cancel();
					circle.animating = false;
				}else{
				circle.growing = true;
				circle.growAngle = (Integer)animation.getAnimatedValue();
				circle.postInvalidate();
				if(circle.growAngle == 270){
					// 270 - 360 gives -90 as the arc start once growing ends.
					circle.arcStart = (270 - 360);
					circle.arcRotation = 0f;
					circle.growing = false;
					circle.post(new talvenix.chrome.net.DispatchRunnable(circle));
					animator.cancel();
				}
				}
				break;
			default:
				// On reaching 270 the expand phase resets its angle and rotation, then posts
				// LoadingCircleTask mode 1, the shrink step, with no final invalidate.
				circle.expanding = true;
				circle.expandAngle = (Integer)animation.getAnimatedValue();
				if(circle.expandAngle == 270){
					circle.expandRotation = 0;
					circle.expandAngle = 0;
					circle.expanding = false;
					circle.post(new LoadingCircleTask(circle, 1));
					animator.cancel();
				}else{
					circle.postInvalidate();
				}
				break;
		}
	}
	
}
