/*
 * Scales a view from 90% to full size over 300 ms on a decelerating curve, holds its alpha at 1,
 * and starts the animation at once with the caller's listener attached. The same class answers
 * shared-preference lookups by passing the key and mode straight to the context. wrapStream passes
 * the stream to StreamWrapper and returns the stream it was given. The five shared instances
 * differ only in the number given to the constructor, which stores nothing.
 */
package app.toast.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.core2.AppLog;
import app.obiwan.Defaults;
import app.obiwan.StreamWrapper;
import app.ui.activity.AnimatorListenerBinder;

import com.velbeno.utility.AppConstants;
import com.velbeno.utility.persistent.SharedPreferencesObtainListener;

import java.io.OutputStream;

public final class ToastEnterAnimation implements AnimatorListenerBinder, Defaults, AppLog.LogDelegate, SharedPreferencesObtainListener {

  public static final ToastEnterAnimation VARIANT_0 = new ToastEnterAnimation(0);
  public static final ToastEnterAnimation VARIANT_1 = new ToastEnterAnimation(1);
  public static final ToastEnterAnimation VARIANT_2 = new ToastEnterAnimation(2);
  public static final ToastEnterAnimation VARIANT_3 = new ToastEnterAnimation(3);
  public static final ToastEnterAnimation VARIANT_4 = new ToastEnterAnimation(4);

  public ToastEnterAnimation(int variant) {}

  /**
   * Alpha runs from 1 to 1, so only the scale visibly changes. The listener gets the set's start
   * and end events, not those of each animator.
   */
  @Override public void addAnimatorListener(View view, Animator.AnimatorListener listener) {
    final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f);
    final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, .9f, 1f);
    final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, .9f, 1f);

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(alpha, scaleX, scaleY);
    animatorSet.setDuration(300);
    // A factor of 1.5 makes the slowdown steeper than the default factor of 1.
    animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
    animatorSet.addListener(listener);
    animatorSet.start();
  }

  public OutputStream wrapStream(OutputStream baseStream) {
    StreamWrapper.wrap(baseStream);
    return baseStream;
  }

  @Override
  public SharedPreferences obtain(Context context, String key, int mode) {
    return context.getSharedPreferences(key, mode);
  }

  @Override
  public void log(AppLog.LogLevel level, String tag, String message, Throwable throwable) {
    // 各级别均不输出日志
    switch (level) {
      case ERROR: {
        int flag = AppConstants.logFlag;
        break;
      }

      case WARN: {
        int flag = AppConstants.logFlag;
        break;
      }

      case INFO: {
        int flag = AppConstants.logFlag;
        break;
      }

      default: {
        int flag = AppConstants.logFlag;
        break;
      }
    }
  }
}
