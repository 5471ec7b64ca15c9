/*
 * Adds pressed-state feedback to views. Drawables are wrapped in a StateListDrawable whose pressed
 * entry is a copy at alpha 128, and image tints and text colors become a ColorStateList whose
 * pressed color has half the alpha. applyPressedState picks the route and falls back to
 * applyPressedTint, which reads the ImageView's drawable by reflection.
 */
package app.ui.stateshape;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core2.ReflectionUtils;

/**
 * 针对ImageView的点击反馈
 */
public class ColorStateUtils {


  /**
   * 创建带按压反馈的 ColorStateList
   */
  public static ColorStateList createTintStateList(int baseColor) {
    int pressedColor = withAlpha(baseColor, 0.5f);

    // Pressed comes first because a ColorStateList uses the first matching state set, and the
    // empty set matches every state.
    int[][] states = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{}
    };
    int[] colors = new int[]{
            pressedColor,
            baseColor
    };

    return new ColorStateList(states, colors);
  }

  /**
   * 给颜色加透明度
   */
  public static int withAlpha(int color, float alpha) {
    // Only the alpha byte changes: for 0xFF336699 and 0.5f, round(255 * 0.5) = 128, so the result
    // is 0x80336699.
    int alphaInt = Math.round(Color.alpha(color) * alpha) << 24;
    return (color & 0x00ffffff) | alphaInt;
  }

  /**
   * 为 ImageView 应用按压反馈
   */
  public static void applyPressedTint(ImageView imageView) {
    // Any exception, such as a failed reflective read, leaves the image unchanged.
    try {
      // 反射获取 ImageView 内部的 mDrawable.
      Drawable d = (Drawable) ReflectionUtils.getFieldValue(imageView, "mDrawable");
      if (d == null) {
        return;
      }
      Drawable.ConstantState state = d.getConstantState();
      if (state == null) {
        return;
      }
      if(d.isStateful()) {
        // 已带状态
        return;
      }

      /*
       * 创建一个新的 StateListDrawable:
       * - 按下时: 使用原 drawable 的副本并设置透明度
       * - 正常时: 使用原 drawable
       */
      Drawable pressedDrawable = d.getConstantState()
              .newDrawable(imageView.getResources())
              .mutate();
      // 设置按下状态的透明度
      pressedDrawable.setAlpha(128);
      StateListDrawable stateListDrawable = new StateListDrawable();
      stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
      stateListDrawable.addState(new int[]{}, d);
      imageView.setImageDrawable(stateListDrawable);
    } catch (Exception e) {
    }
  }

  /**
   * 为任何 View 应用按压反馈
   */
  public static void applyPressedState(View targetView) {
    // When a background is present, it is the only drawable handled; the ImageView path runs only
    // for a view with no background.
    Drawable d = targetView.getBackground();
    if (d != null) {
      // 已带状态或无法复制时不处理背景
      if (!d.isStateful() && d.getConstantState() != null) {
        Drawable pressedDrawable = d.getConstantState()
                .newDrawable(targetView.getResources())
                .mutate();
        // 设置按下状态的透明度
        pressedDrawable.setAlpha(128);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, d);
        targetView.setBackground(stateListDrawable);
      }
    } else if (targetView instanceof ImageView) {
      // 处理 ImageView
      ImageView imageView = (ImageView) targetView;
      ColorStateList tintList = imageView.getImageTintList();
      // With a tint, the pressed color is derived from the tint's default color instead of copying
      // the drawable.
      if (tintList != null) {
        int baseColor = tintList.getDefaultColor();
        imageView.setImageTintList(createTintStateList(baseColor));
      } else {
        // 回退：通过反射为 drawable 添加按压状态
        applyPressedTint(imageView);
      }
    }

    // 如果是 TextView，也处理文字颜色
    if (targetView instanceof TextView) {
      // This runs after either branch, so a TextView also has its text colors replaced with a
      // pressed/default pair.
      TextView textView = (TextView) targetView;
      ColorStateList textColors = textView.getTextColors();
      if (textColors != null) {
        int baseColor = textColors.getDefaultColor();
        textView.setTextColor(createTintStateList(baseColor));
      }
    }
  }
}
