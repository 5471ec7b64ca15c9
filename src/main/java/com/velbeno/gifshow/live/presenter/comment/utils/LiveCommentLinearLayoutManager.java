/*
 * Lays out the live comment list vertically with stacking from the end, so items fill upward from
 * the bottom, and sends every smoothScrollToPosition through a fresh CustomSmoothScroller. That
 * scroller always snaps the target to the end of the viewport and reads the enclosing manager's
 * scrollMode on each speed or duration calculation, so switching the mode changes how later
 * calculations time the scroll. Predictive item animations are turned off.
 */
package com.velbeno.gifshow.live.presenter.comment.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.DebugFlags;

public class LiveCommentLinearLayoutManager extends LinearLayoutManager {

    public enum ScrollMode {
        NORMAL, SLOW;
    }

    /**
     * NORMAL times scrolls by distance in calculateTimeForScrolling; SLOW uses a fixed per-dp
     * speed and the base class duration.
     */
    public ScrollMode scrollMode = ScrollMode.NORMAL;

    public LiveCommentLinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LiveCommentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setStackFromEnd(true);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CustomSmoothScroller scroller = new CustomSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public class CustomSmoothScroller extends LinearSmoothScroller {
        public CustomSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Takes the direction from the enclosing manager so the scroller knows which way to
            // move while the target is not yet laid out.
            return LiveCommentLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Forces SNAP_TO_END, so the target always
            // lines up with the end of the box, whatever was requested.
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, LinearSmoothScroller.SNAP_TO_END);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            if (scrollMode == ScrollMode.SLOW) {
                // Milliseconds per pixel: at density 2 this is 4 ms per pixel, which is 8 ms per
                // dp on any screen.
                return 8 / displayMetrics.density;
            } else {
                return super.calculateSpeedPerPixel(displayMetrics);
            }
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            if (scrollMode == ScrollMode.SLOW) {
                return super.calculateTimeForScrolling(dx);
            }

            if (dx == 0) {
                return 0;
            } else if (dx == 10000) {
                // max time (4s)
                return 4000;
            } else {
                Context context = DebugFlags.appContext;
                int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                // Worked example at density 2: dx 400 px gives 200 dp, speed 200 / 26 ≈ 7.69, and
                // (int) 230.8 returns 230 ms; the clamp keeps every result between 102 and 300 ms.
                float dxDP = (int) (dx / context.getResources().getDisplayMetrics().density + 0.5f);

                // clamp the speed between 3.4 and 10
                float speed = dxDP / 26;
                if (speed < 3.4f) {
                    speed = 3.4f;
                } else if (speed > 10) {
                    speed = 10;
                }

                return (int) (speed * 30);
            }
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
