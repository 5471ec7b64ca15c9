/*
 * Drives the closing or shrinking arc of a LoadingCircle from an int ValueAnimator that counts
 * down. Each frame stores the angle and requests a redraw. When the angle reaches 0, the phase's
 * fields are reset, the next LoadingCircleTask step is posted to the view and the animator is
 * cancelled.
 */
package app.lifecycle2;

import android.animation.ValueAnimator;

import com.velbeno.gifshow.album.widget.LoadingCircle;

public final class LoadingCircleSweepListener implements ValueAnimator.AnimatorUpdateListener {

	public final LoadingCircle circle;
	public final ValueAnimator animator;
	public final int mode;
	
	public LoadingCircleSweepListener(LoadingCircle circle, ValueAnimator animator, int mode){
		this.mode = mode;
		this.circle = circle;
		this.animator = animator;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
            switch(mode){
                // Mode 0 closes the arc, restores closeAngle to 270 for the next run, and posts
                // task mode 0 to begin expanding.
                case 0:
        circle.closing = true;
        circle.closeAngle = (Integer) animation.getAnimatedValue();
        circle.postInvalidate();
        if(circle.closeAngle == 0){
            circle.closeAngle = 270;
            circle.closeRotation = 0;
            circle.closing = false;
            circle.post(new LoadingCircleTask(circle, 0));
            animator.cancel();
        }
                break;
			// Shrinking ends by restoring shrinkRotation to 135, the start value of the rotation
			// animator in LoadingCircleTask mode 1, and posting mode 2, which restarts the circle.
			default:
        circle.shrinking = true;
        circle.shrinkAngle = (Integer) animation.getAnimatedValue();
        circle.postInvalidate();
        if(circle.shrinkAngle == 0){
            circle.shrinkAngle = 270;
            circle.shrinking = false;
            circle.shrinkRotation = 135;
            circle.post(new LoadingCircleTask(circle, 2));
            animator.cancel();
        }
                break;
			}
    }

}
