/*
 * Runs a toast's exit animation: a fade from opaque to clear while the view shrinks to 90% over
 * 240 ms. Separately, when a toast view is added, it enlarges short toasts that have an icon in
 * Chinese locales. The three shared instances keep nothing from their constructor argument.
 */
package app.toast.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.activity.AnimatorListenerBinder;

import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.library.widget.popup.toast.KSToast;
import com.velbeno.gifshow.image.ImageConfig;
import com.velbeno.utility.DeviceUtils;

import java.util.Locale;

public final class ToastExitAnimation implements AnimatorListenerBinder, KSToast.ViewAddListener, ImageConfig.Listener {

  public static final ToastExitAnimation VARIANT_0 = new ToastExitAnimation(0);
  public static final ToastExitAnimation VARIANT_1 = new ToastExitAnimation(1);
  public static final ToastExitAnimation VARIANT_2 = new ToastExitAnimation(2);

  public ToastExitAnimation(int variant) {}

  /**
   * The set's listener fires once the fade and both scale animators have all ended, so the caller
   * can remove the view then.
   */
  @Override public void addAnimatorListener(View view, Animator.AnimatorListener listener) {
    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, .9f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, .9f);

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(alpha, scaleX, scaleY);
    animatorSet.setDuration(240);
    animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
    animatorSet.addListener(listener);
    animatorSet.start();
  }

  @Override
  public void onViewAdded(View view, KSToast.ToastBuilder builder) {
    // 中文环境下带图标的短文案提示，放大最小尺寸并设置内边距
    if (builder.icon != null && builder.text.length() <= 7) {
      // Only a text of at most 7 characters with an icon gets here. For example, a 5-character
      // text with an icon goes through the locale check, while an 8-character one is left as is.
      Locale locale = WidgetUtils.getResources().getConfiguration().locale;
      String deviceTag = DeviceUtils.TAG;
      boolean isChinese;
      try {
        isChinese = true;
        // A locale counts as Chinese if it equals one of the listed constants, or its country is
        // CN, TW or HK, or its lowercased string contains hans, chs, hant or cht. For example,
        // zh_HK matches no constant but passes on its country.
        if (!locale.equals(Locale.SIMPLIFIED_CHINESE) && !locale.equals(Locale.TRADITIONAL_CHINESE)
            && !locale.equals(Locale.PRC) && !locale.equals(Locale.CHINA) && !locale.equals(Locale.TAIWAN)) {
          String country = locale.getCountry().toUpperCase(Locale.US);
          if (!"CN".equals(country) && !"TW".equals(country) && !"HK".equals(country)) {
            String localeName = locale.toString().toLowerCase(Locale.US);
            if (!localeName.contains("hans") && !localeName.contains("chs")
                && !localeName.contains("hant") && !localeName.contains("cht")) {
              isChinese = false;
            }
          }
        }
      } catch (Throwable e) {
        // Any error in the check prints the trace and treats the locale as not Chinese, so the
        // view keeps its default size and padding.
        e.printStackTrace();
        isChinese = false;
      }

      if (isChinese) {
        // The width and height minimums are both 110 dp, a square at least that large. The padding
        // is 10 dp left and right and 20 dp top and bottom.
        int sidePadding = WidgetUtils.dpToPx(110f);
        view.setMinimumWidth(sidePadding);
        view.setMinimumHeight(sidePadding);

        int horizontalPadding = WidgetUtils.dpToPx(10f);
        int verticalPadding = WidgetUtils.dpToPx(20f);
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      }
    }
  }
}
