/*
 * An image view on the drawee hierarchy that takes settings in ImageView terms. One method turns
 * four corner radii into rounding params, and the other maps an ImageView scale type onto the
 * matching drawee scale type. Both write straight into getHierarchy().
 */
package com.kwai.library.widget.compatimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee view configured with plain ImageView terms: corner radii and a scale type.
 */
public class CompatImageView extends SimpleDraweeView {
    public CompatImageView(Context context) {
        super(context);
    }

    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompatRoundRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // The radii are given clockwise from the top-left corner, and each call replaces any
        // earlier rounding params.
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft));
    }

    public void setCompatScaleType(ImageView.ScaleType scaleType) {
        ScalingUtils.ScaleType type;
        // Switching on a null scaleType throws NullPointerException. MATRIX, FIT_CENTER and any
        // other unlisted type fall to the default FIT_CENTER.
        switch (scaleType) {
            case CENTER:
                type = ScalingUtils.ScaleType.CENTER;
                break;
            case CENTER_CROP:
                type = ScalingUtils.ScaleType.CENTER_CROP;
                break;
            case CENTER_INSIDE:
                type = ScalingUtils.ScaleType.CENTER_INSIDE;
                break;
            case FIT_START:
                type = ScalingUtils.ScaleType.FIT_START;
                break;
            case FIT_END:
                type = ScalingUtils.ScaleType.FIT_END;
                break;
            case FIT_XY:
                type = ScalingUtils.ScaleType.FIT_XY;
                break;
            default:
                type = ScalingUtils.ScaleType.FIT_CENTER;
                break;
        }
        // Only the actual image's scale type is set here.
        getHierarchy().setActualImageScaleType(type);
    }
}
