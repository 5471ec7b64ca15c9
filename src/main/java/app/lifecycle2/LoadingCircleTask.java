/*
 * Starts one step of the LoadingCircle animation cycle when run; the update listeners in this
 * package post it when a phase ends. Mode 0 begins the expand phase, mode 1 the shrink phase, and
 * any other mode calls restartAnimation. Each phase pairs an arc animator with a rotation animator
 * of the same duration, and only the arc listener moves the cycle on.
 */
package app.lifecycle2;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.velbeno.gifshow.album.widget.LoadingCircle;

public final class LoadingCircleTask implements Runnable {

	public final LoadingCircle circle;
	public final int mode;
	
	public LoadingCircleTask(LoadingCircle circle, int mode){
		this.mode = mode;
		this.circle = circle;
	}
	
	@Override
	public void run() {
		switch(mode){
			case 0:
                // In the expand step the arc grows from 0 to 270 with acceleration while
                // expandRotation turns from 0 to 45; the progress listener in mode 1 ends the
                // phase at 270.
                ValueAnimator forwardAnimator = ValueAnimator.ofInt(0, 270);
                forwardAnimator.setRepeatCount(0);
        forwardAnimator.setInterpolator(new AccelerateInterpolator());
        forwardAnimator.setDuration(circle.expandDuration);
        forwardAnimator.addUpdateListener(new LoadingCircleProgressListener(circle, forwardAnimator, 1));
        forwardAnimator.start();
        ValueAnimator rotateDeformation = ValueAnimator.ofInt(0, 45);
        rotateDeformation.setRepeatCount(0);
        rotateDeformation.setDuration(circle.expandDuration);
        rotateDeformation.addUpdateListener(new RefreshAnimatorListener(circle, 1));
        rotateDeformation.start();
				break;
			case 1:
            // In the shrink step the arc falls from 270 to 0 with deceleration while
            // shrinkRotation goes from 135 to 630, a 495-degree turn; the sweep listener in mode 1
            // posts mode 2 at 0.
            ValueAnimator outAnimator = ValueAnimator.ofInt(270, 0);
            outAnimator.setDuration(circle.shrinkDuration);
            outAnimator.setRepeatCount(0);
            outAnimator.setInterpolator(new DecelerateInterpolator());
            outAnimator.addUpdateListener(new LoadingCircleSweepListener(circle, outAnimator, 1));
            outAnimator.start();

            ValueAnimator backAnimator = ValueAnimator.ofInt(135, 630);
            backAnimator.setDuration(circle.shrinkDuration);
            backAnimator.setRepeatCount(0);
            backAnimator.setInterpolator(new DecelerateInterpolator());
            backAnimator.addUpdateListener(new RefreshAnimatorListener(circle, 2));
            backAnimator.start();
				break;
			default:
        circle.restartAnimation();
				break;
		}
	}
	
}
