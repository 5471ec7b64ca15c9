/*
 * Handles the toast handler's messages, each carrying the KSToast in message.obj: code 0 shows a
 * toast and code 1 hides it. Showing picks a host: a separate window on the activity, the
 * builder's container view, the parent of the top dialog fragment's view, or the decor view. With
 * no activity it retries, then falls back to a platform Toast. After the view is added, a layout
 * runnable starts the entrance and a detach listener watches it. Hiding removes the focus
 * listener, runs the fragment unregister runnable, then plays the out animator or dismisses at
 * once.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import talvenix.chrome.base.DispatchRunnable;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.PopupContext;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.library.widget.popup.toast.KSToast;
import com.velbeno.utility.AppConstants;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import app.toast.view.ToastContextWrapper;
import app.ui.activity.ThreadUtils;
import toastcompat.ToastWrapper;

public final class ToastMessageHandler implements Handler.Callback {

    public static final ToastMessageHandler INSTANCE = new ToastMessageHandler();

    /**
     * This holds a strong reference to the fragment unregister runnable while KSToast.runnableRef
     * holds only a weak one, so the runnable is not collected before message 1 runs it. Message 1
     * clears both.
     */
    private static Runnable pendingFragmentRunnable;

    @Override
    public final boolean handleMessage(Message message) {
        Handler handler = KSToast.handler;
        // Any code other than 0 or 1 returns false, so the Handler's own handleMessage gets it.
        switch (message.what) {
            case 0: {
                KSToast toast = (KSToast) message.obj;
                // The builder's activity takes priority, and PopupContext's context is the
                // fallback.
                Context context = toast.builder.activity;
                if (context == null) {
                    context = PopupContext.getContext();
                }

                if (context == null) {
                    // With no context at all the toast is dropped, and returning true marks the
                    // message consumed.
                    return true;
                }

                boolean notActivity = !(context instanceof Activity);
                // Without an activity, retry a few times before falling back to a system toast
                if (notActivity && toast.mode <= 2) {
                    // Each mode value up to 2 triggers one more retry after 200 ms. For example, a
                    // toast arriving with mode 0 retries at modes 0, 1 and 2, and when it arrives
                    // with mode 3 it falls through to the platform-toast branch.
                    toast.mode = toast.mode + 1;
                    Handler retryHandler = KSToast.handler;
                    retryHandler.sendMessageDelayed(retryHandler.obtainMessage(0, toast), 200L);
                    return true;
                }

                // A real activity with a non-official toast takes the in-app view path. A
                // non-activity context after the retries, or isOfficialToast set, goes to the
                // platform Toast branch.
                if (!notActivity && !toast.builder.isOfficialToast) {
                    // showTime and KSToast.current are set before any view is attached, marking
                    // this toast as the one on screen.
                    toast.showTime = SystemClock.elapsedRealtime();
                    KSToast.current = toast;
                    Activity activity = (Activity) context;
                    KSToast.ToastBuilder builder = toast.builder;
                    // isAddToWindow puts the container into its own window through the activity's
                    // window manager. Otherwise it is added into the activity's view hierarchy.
                    if (builder.isAddToWindow) {
                        builder.windowActivity = activity;
                        ViewGroup container = toast.container;
                        WindowManager.LayoutParams toastParams = new WindowManager.LayoutParams();
                        // It starts from the activity window's attributes so those settings carry
                        // over, then overrides size, type, format, gravity and flags.
                        toastParams.copyFrom(activity.getWindow().getAttributes());
                        toastParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        toastParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        toastParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                        toastParams.format = PixelFormat.TRANSLUCENT;
                        toastParams.gravity = Gravity.CENTER;
                        toastParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                        // The final size is WRAP_CONTENT, replacing the MATCH_PARENT values set
                        // just above, so the window only wraps the toast.
                        toastParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        toastParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        toastParams.flags |= 40;

                        try {
                            // An addView failure is only printed, and the method goes on with the
                            // rest of the setup.
                            activity.getWindowManager().addView(container, toastParams);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ViewGroup container = toast.container;
                        ViewGroup containerView = builder.containerView;
                        // An explicit containerView from the builder wins, and the container fills
                        // it.
                        if (containerView != null) {
                            containerView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else {
                            Context topContext = PopupContext.getContext();
                            Fragment fragment;
                            // Only a FragmentActivity can supply a dialog fragment to host the
                            // toast. Any other top context leads to the decor view.
                            if (!(topContext instanceof FragmentActivity)) {
                                fragment = null;
                            } else {
                                List<Fragment> fragments = ((FragmentActivity) topContext).getSupportFragmentManager().getFragments();
                                // ThreadUtils' flag decides the last argument to
                                // findTopDialogFragment, which is the only difference between the
                                // two calls.
                                if (ThreadUtils.isChildFragmentLookupEnabled()) {
                                    fragment = WidgetUtils.findTopDialogFragment(fragments, null, true);
                                } else {
                                    fragment = WidgetUtils.findTopDialogFragment(fragments, null, false);
                                }
                            }

                            ViewGroup fragmentParent = null;
                            if (fragment != null) {
                                View fragmentView = fragment.getView();
                                // The fragment parent is used only when the fragment has a view
                                // that already sits in a parent.
                                if (fragmentView != null && fragmentView.getParent() != null) {
                                    fragmentParent = (ViewGroup) fragmentView.getParent();
                                }
                            }

                            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                            // With no usable fragment parent, the container fills the activity's
                            // decor view.
                            if (fragmentParent == null) {
                                decorView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            } else {
                                if (fragment != null) {
                                    FragmentManager fragmentManager = fragment.getFragmentManager();
                                    if (fragmentManager != null) {
                                        // The listener is registered with the fragment manager,
                                        // and a runnable for it is kept in runnableRef and held
                                        // by pendingFragmentRunnable. The hide path runs that
                                        // runnable and then clears it.
                                        KSToast.FragmentToastListener fragmentListener = new KSToast.FragmentToastListener(decorView, container);
                                        fragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, false);
                                        DispatchRunnable unregister = new DispatchRunnable(fragmentManager, fragmentListener);
                                        pendingFragmentRunnable = unregister;
                                        KSToast.runnableRef = new WeakReference<>(unregister);
                                    }
                                }

                                // Adding it to the fragment view's parent places the toast in the
                                // same group as the dialog fragment's view.
                                fragmentParent.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }
                    }

                    // The listener is kept on the toast so message 1 can remove it from the same
                    // view tree observer.
                    if (toast.builder.isAutoFocusChange) {
                        toast.focusListener = new ToastFocusListener(activity);
                        toast.container.getViewTreeObserver().addOnWindowFocusChangeListener(toast.focusListener);
                    }

                    // ToastRunnable type 1 starts the in-animator, or calls showNextPending if
                    // there is none. It is queued before the view is added to the container.
                    WidgetUtils.runOnNextLayout(toast.view, new ToastRunnable(toast, 1));
                    toast.view.addOnAttachStateChangeListener(new ToastAttachListener(toast));
                    toast.container.addView(toast.view);
                    Objects.requireNonNull(toast.builder);
                    Drawable background = toast.view.getBackground();
                    Objects.requireNonNull(toast.builder);
                    View toastView = toast.view;
                    Drawable roundedDrawable;
                    boolean rounded;
                    // The background's constant state is copied into a new mutated drawable, so
                    // setting the corner radius does not change other drawables built from that
                    // state. Only a GradientDrawable is rounded.
                    if (toastView != null && background != null
                            && (roundedDrawable = background.getConstantState().newDrawable().mutate()) instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) roundedDrawable;
                        gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.toast_corner_radius));
                        toastView.setBackground(gradientDrawable);
                        int logLevel = AppConstants.logLevel;
                        rounded = true;
                    } else {
                        rounded = false;
                    }

                    if (!rounded && background != null) {
                        toast.view.setBackground(background);
                    }

                    // The icon is shown only when the layout has a toast_icon view and the builder
                    // has an icon. Otherwise its visibility stays as the layout defines it.
                    ImageView iconView = (ImageView) toast.view.findViewById(R.id.toast_icon);
                    if (iconView != null) {
                        Drawable icon = toast.builder.icon;
                        if (icon != null) {
                            iconView.setImageDrawable(icon);
                            iconView.setVisibility(View.VISIBLE);
                        }
                    }

                    TextView textView = (TextView) toast.view.findViewById(R.id.toast_text);
                    // When the layout has toast_text, it is filled and made visible whatever the
                    // builder's text is, including empty.
                    if (textView != null) {
                        textView.setText(toast.builder.text);
                        textView.setVisibility(View.VISIBLE);
                        Objects.requireNonNull(toast.builder);
                    }

                    // speakText makes accessibility services read the toast text aloud.
                    if (toast.builder.speakText) {
                        toast.view.announceForAccessibility(toast.builder.text);
                    }

                    // viewAddListener is the last hook, called once the view has been added and
                    // filled in.
                    if (toast.builder.viewAddListener != null) {
                        toast.builder.viewAddListener.onViewAdded(toast.view, toast.builder);
                    }

                    Objects.toString(toast.builder);
                    int logLevel = AppConstants.logLevel;
                } else {
                    // The platform path uses the application context, so the Toast does not depend
                    // on any activity.
                    Context applicationContext = context.getApplicationContext();
                    CharSequence text = toast.builder.text;
                    // Empty text shows nothing, but showNextPending below still runs.
                    if (!TextUtils.isEmpty(text)) {
                        try {
                            // The previous platform toast is cancelled so two of them never
                            // overlap.
                            if (KSToast.currentToast != null) {
                                KSToast.currentToast.cancel();
                            }

                            Toast systemToast = Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT);
                            ToastWrapper.attach(systemToast.getView(), new ToastContextWrapper(applicationContext));
                            ToastWrapper wrapper = new ToastWrapper(applicationContext, systemToast);
                            KSToast.currentToast = wrapper;
                            wrapper.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // This runs on every path through this branch, including empty text or a
                    // failure while showing.
                    toast.showNextPending();
                    Objects.toString(toast.builder);
                    int logLevel = AppConstants.logLevel;
                }

                return true;
            }
            case 1: {
                KSToast toast = (KSToast) message.obj;
                // Removes the focus listener added by message 0, if there was one.
                if (toast.focusListener != null) {
                    toast.container.getViewTreeObserver().removeOnWindowFocusChangeListener(toast.focusListener);
                }

                // The unregister runnable runs at most once. Both references are then cleared, so
                // a later hide does not run it again.
                if (KSToast.runnableRef != null) {
                    Runnable pending = KSToast.runnableRef.get();
                    if (pending != null) {
                        pending.run();
                    }

                    KSToast.runnableRef.clear();
                    KSToast.runnableRef = null;
                    pendingFragmentRunnable = null;
                    int logLevel = AppConstants.logLevel;
                }

                // With an out animator, dismissCurrent runs when the animation ends, through
                // ToastShowListener. Without one, it runs at once.
                PopupInterface.PopupAnimator outAnimator = toast.builder.outAnimatorCallback;
                if (outAnimator != null) {
                    outAnimator.animate(toast.view, new ToastShowListener(toast));
                } else {
                    toast.dismissCurrent();
                }

                Objects.toString(toast.builder);
                int logLevel = AppConstants.logLevel;

                return true;
            }
            default: {
                return false;
            }
        }
    }
}
