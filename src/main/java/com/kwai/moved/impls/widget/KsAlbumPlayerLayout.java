/*
 * Sizes itself to a width-to-height ratio, deriving whichever side the parent leaves open, then
 * measures its children with the resulting exact size.
 */
package com.kwai.moved.impls.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velbeno.utility.AppConstants;

public class KsAlbumPlayerLayout extends RelativeLayout {
  /**
   * Width divided by height; the default makes width 9/16 of height. Zero or below turns ratio
   * sizing off.
   */
  public float ratio = 0.5625f;

  public KsAlbumPlayerLayout(Context context) {
    super(context);
  }

  public KsAlbumPlayerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KsAlbumPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
    int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int specHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    int specWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    // Example at the default ratio: an exact height of 1600 gives width
    // (int)(0.5625*1600+0.5)=900, and an exact width of 900 gives height (int)(1600+0.5)=1600.
    if (ratio > 0) {
      if (specModeHeight == MeasureSpec.EXACTLY && specModeWidth == MeasureSpec.EXACTLY) {
        int flag = AppConstants.FLAG;
      } else if (specModeHeight == MeasureSpec.EXACTLY) {
        specWidth = (int) (ratio * specHeight + 0.5f);
        int flag = AppConstants.FLAG;
      } else if (specModeWidth == MeasureSpec.EXACTLY) {
        specHeight = (int) (specWidth / ratio + 0.5f);
        int flag = AppConstants.FLAG;
      } else {
        // With neither side fixed, the side that overshoots is shrunk. For 1080 by 1600, 1080 >
        // 900, so the width becomes 900.
        if (specWidth > (specHeight * ratio)) {
          specWidth = (int) (specHeight * ratio + 0.5f);
          int flag = AppConstants.FLAG;
        } else {
          int flag = AppConstants.FLAG;
          specHeight = (int) (specWidth / ratio + 0.5f);
        }
      }
    }
    int flag = AppConstants.FLAG;
    super.onMeasure(MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY));
  }

  /**
   * requestLayout is needed because the ratio takes effect only in onMeasure.
   */
  public void setRatio(float ratio) {
    this.ratio = ratio;
    requestLayout();
  }
}
