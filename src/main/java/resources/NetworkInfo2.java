package resources;

import com.kwai.kibt.livepartner.game.R;

/**
 * Attribute set of the circle page indicator, in the index order its code reads (and the
 * attributes' id order, as obtainStyledAttributes needs).
 */
public final class NetworkInfo2 {
    /** 0 centered, 1 fill color, 2 spacing, 3 radius, 4 normal color. */
    public static final int[] circleIndicatorAttrs = {R.attr.circleCentered, R.attr.circleFillColor,
            R.attr.circleSpacing, R.attr.circleRadius, R.attr.circleNormalColor};

    private NetworkInfo2() {
    }
}
