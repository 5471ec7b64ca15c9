/*
 * Carries out the two toast messages on the main handler: what 0 shows a toast and what 1 hides
 * it. Showing falls back to a centered system toast when the current context is not an Activity.
 * Otherwise it records the show time and the current toast, picks a container, adds the root
 * layout and the view with layout and detach listeners, and fills in the icon and text. Hiding
 * clears the current toast, then either plays the exit animation, whose end removes the view, or
 * removes it at once. Other codes return false so the Handler handles them itself.
 */
package app.toast.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.activity.AnimatorListenerBinder;
import app.ui.activity.AppContextHolder;
import app.ui.activity.ThreadUtils;

import com.kuaishou.android.toast.KSToast;
import com.kuaishou.android.toast.ToastLayoutListener;
import com.kwai.kibt.livepartner.game.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ToastHandler implements Handler.Callback {
  public static final ToastHandler INSTANCE = new ToastHandler();

  @Override public final boolean handleMessage(Message msg) {
    final Handler mainHandler = KSToast.mainHandler;

    switch (msg.what) {
      case 0: {
        KSToast toast = (KSToast) msg.obj;
        Context context = AppContextHolder.getContext();
        // The system toast shows no view of this toast, so scheduleDismiss is called at once;
        // showTime and current are left unset on this path.
        if (!(context instanceof Activity)) {
          // 没有 Activity 时使用系统 Toast 展示
          Toast systemToast = Toast.makeText(new ToastContextWrapper(context), toast.options.text, Toast.LENGTH_SHORT);
          systemToast.setGravity(Gravity.CENTER, 0, 0);
          systemToast.show();
          toast.scheduleDismiss();
          return true;
        }

        toast.showTime = SystemClock.elapsedRealtime();
        KSToast.current = new WeakReference<>(toast);
        Activity activity = (Activity) context;
        ViewGroup container = toast.options.container;
        // A container given in the options is used as is; only when none is set is a dialog parent
        // or the decor view chosen.
        if (container == null) {
          Handler threadHandler = ThreadUtils.MAIN_HANDLER;
          Context topContext = AppContextHolder.getContext();
          DialogFragment dialogFragment = null;
          if (topContext instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) topContext).getSupportFragmentManager().getFragments();
            // With the lookup enabled, each level takes its last fragment, keeps it if it is a
            // DialogFragment, and descends into its children until a level is empty, the fragment
            // is null or it has no host. The deepest DialogFragment found wins.
            if (ThreadUtils.isChildFragmentLookupEnabled()) {
              // 逐层向下查找最上层的 DialogFragment
              while (!fragments.isEmpty()) {
                Fragment top = fragments.get(fragments.size() - 1);
                if (top instanceof DialogFragment) {
                  dialogFragment = (DialogFragment) top;
                }
                if (top != null && top.getHost() != null) {
                  fragments = top.getChildFragmentManager().getFragments();
                } else {
                  break;
                }
              }
            } else {
              // Without child lookup, only the last top-level fragment is checked.
              Fragment top = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
              if (top instanceof DialogFragment) {
                dialogFragment = (DialogFragment) top;
              }
            }
          }

          // 有弹窗时挂到弹窗的父布局上，否则挂到 DecorView 上
          ViewGroup dialogParent = null;
          if (dialogFragment != null) {
            View fragmentView = dialogFragment.getView();
            if (fragmentView != null && fragmentView.getParent() != null) {
              dialogParent = (ViewGroup) fragmentView.getParent();
            }
          }
          // The dialog's parent is used only while it is attached to a window; a missing or
          // detached one falls back to the activity's decor view.
          if (dialogParent != null && dialogParent.isAttachedToWindow()) {
            container = dialogParent;
          } else {
            container = (ViewGroup) activity.getWindow().getDecorView();
          }
        }

        container.addView(toast.rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both listeners are registered before the view goes into the root layout, so the first
        // layout pass and any later detach are observed.
        toast.view.getViewTreeObserver().addOnGlobalLayoutListener(new ToastLayoutListener(toast));
        toast.view.addOnAttachStateChangeListener(new ToastAttachListener(toast));
        toast.rootLayout.addView(toast.view);

        // The icon and text are set only if the layout contains those views. With no drawable, the
        // icon view keeps whatever state the layout gave it.
        ImageView iconView = (ImageView) toast.view.findViewById(R.id.toast_icon);
        if (iconView != null) {
          Drawable icon = toast.options.icon;
          if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
          }
        }
        TextView textView = (TextView) toast.view.findViewById(R.id.toast_text);
        if (textView != null) {
          textView.setText(toast.options.text);
          textView.setVisibility(View.VISIBLE);
        }
        return true;
      }

      case 1: {
        KSToast toast = (KSToast) msg.obj;

        // The current reference is cleared at once, before any exit animation starts.
        KSToast.current = null;

        final AnimatorListenerBinder exitAnimation = toast.options.exitAnimation;
        // With an exit animation, removal waits for its end through ToastShowListener; without
        // one, the view is removed during this message.
        if (exitAnimation != null) {
          exitAnimation.addAnimatorListener(toast.view, new ToastShowListener(toast));
        } else {
          toast.removeFromParent();
        }
        return true;
      }

      default:
        return false;
    }
  }
}
