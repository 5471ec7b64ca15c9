/*
 * Implements a popup: the Builder supplies its settings, and show inflates the content into a
 * PopupRootLayout and attaches it as an overlay window or inside the activity's decor view. show
 * checks the thread, the activity and the conflict policy against the PopupManager registry. A
 * conflicting popup is only queued there as pending; otherwise it is laid out, registered, focused
 * and given key handling. Dismissal runs requestDismiss, performDismiss, an optional out animation
 * and then finishDismiss, which detaches the root and moves focus to the newest root still alive.
 * All popups share the static attachedRootRefs list for that focus hand-off.
 */
package com.kwai.library.widget.popup.common;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;

import com.kwai.library.widget.popup.bubble.Bubble;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;


import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import popup.PopupAttachListener;
import popup.PopupKeyListener;
import popup.PopupLayoutInfo;
import popup.PopupShowTask;

import app.ui.activity.ContextTouchListener;

import util.ActivityViewUtils;

/**
 * 弹窗的具体实现逻辑
 */
public class Popup {
    public final Builder builder;

    /**
     * 弹窗的内容视图
     */
    public View contentView;
    /**
     * 是否正在显示
     */
    public boolean isShowing;

    /**
     * 弹窗是否被取消
     */
    public boolean isCancelled;

    /**
     * 弹窗自动关闭计时是否在继续
     */
    public boolean isTimerActive = false;
    /**
     * 弹窗是否正在退出
     */
    public boolean isDismissing;

    /**
     * Container that is attached to the window or decor view and holds the inflated content;
     * finishDismiss removes this view, and attachedRootRefs tracks it.
     */
    public final PopupRootLayout rootLayout;
    public final Runnable hideTask;
    /**
     * setAutoDismiss posts and removes this same instance, which is what lets removeCallbacks
     * cancel the post.
     */
    public final Runnable autoDismissTask = new PopupShowTask(this, 1);

    public Popup(Builder b) {
        this.builder = b;

        hideTask = new talvenix.chrome.base.task.DispatchTask(this);
        rootLayout = new PopupRootLayout(builder.activity);
        rootLayout.setBackground(this.builder.background);
        rootLayout.bottomInset = Integer.MAX_VALUE;
        rootLayout.rightInset = Integer.MAX_VALUE;

        // One listener instance is built here; attachKeyListener later sets it on every view in
        // the tree.
        keyListener = new PopupKeyListener(this);
    }

    /**
     * 弹窗是否可穿透
     */
    public static boolean isPenetrable(@NonNull Popup p) {
        Builder b = p.builder;
        // Penetrable only when outside taps do not cancel and penetrateOutsideTouch is set; with
        // canceledOnTouchOutside true the result is false whatever the other flag says.
        return !b.canceledOnTouchOutside
                && b.penetrateOutsideTouch;
    }

    /**
     * 添加到 Window 的弹窗是否可穿透
     */
    public static boolean isPenetrableInWindow(@NonNull Popup p) {
        // show uses this to skip the padding and insets setup for penetrable popups that are added
        // to the window.
        return p.builder.addToWindow
                && Popup.isPenetrable(p);
    }

    /**
     * 取消弹窗，会进行弹窗退出
     *
     * @param reason 传给 PopupInterface.OnVisibilityListener#onDismiss 的参数
     */
    public final void cancel(final int reason) {
        // The dismiss request runs first, so the cancel listener sees a popup that is already
        // leaving. isCancelled limits the listener to one call until show resets the flag.
        requestDismiss(reason);

        if (builder.cancelListener != null && !isCancelled) {
            isCancelled = true;
            builder.cancelListener.onCancel(this, reason);
        }
    }

    /**
     * 从弹窗监视链表中删除
     */
    public final void discard() {
        // A showing popup is ignored here; it has to leave through performDismiss instead.
        if (isShowing) {
            toString();
            return;
        }

        toString();
        ((PopupManager) PopupContext.registry).onPopupDiscard(builder.activity, this);

        // The manager drops the popup from its list before onDiscard is reported.
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDiscard(Popup.this);
        }
    }

    /**
     * 执行弹窗退出请求
     */
    public final void requestDismiss(final int reason) {
        // A popup that is not showing is either in its out animation, where the request is ignored
        // so that only the animator reaches finishDismiss, or pending or never shown, where
        // discard just removes it from the manager.
        if (!isShowing) {
            if (isDismissing) {
                toString();
                return;
            }

            toString();
            discard();
        } else {
            // A showing popup can only be dismissed from the main thread, because dismissal
            // touches views.
            if (!WidgetUtils.isOnMainThread()) {
                throw new RuntimeException("Must be called on the main thread!!!");
            }

            performDismiss(reason);
        }
    }

    /**
     * 执行弹窗退出逻辑
     */
    public final void performDismiss(final int reason) {
        // isShowing is cleared before the manager callback, so onPopupDismiss does not count this
        // popup as showing and may show the next pending one while this one is still animating
        // out.
        isShowing = false;

        ((PopupManager) PopupContext.registry).onPopupDismiss(builder.activity, this);
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDismissBeforeAnim(this, reason);
        }

        // cancel pending hide task
        if (contentView != null) {
            // Cancels a pending hideTask post so it cannot run once dismissal has begun.
            contentView.removeCallbacks(hideTask);
        }

        // Reason -1 comes from show's failure paths and skips the animation, as does a missing
        // outAnimator or contentView.
        if (contentView != null && builder.outAnimator != null && reason != -1) {
            isDismissing = true;
            toString();
            View animTarget = null;
            // The animation target falls back to contentView when the id is NO_ID or matches no
            // view inside the content.
            if (builder.popupAnimViewId != View.NO_ID) {
                animTarget = findView(builder.popupAnimViewId);
            }
            if (animTarget == null) {
                animTarget = contentView;
            }
            // isDismissing stays true until the animator's end callback, and until then show and
            // requestDismiss return early.
            builder.outAnimator.animate(animTarget, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isDismissing = false;
                    finishDismiss(reason);
                }
            });
        } else {
            isDismissing = false;
            finishDismiss(reason);
            toString();
        }
    }

    public final <T extends View> T findView(int viewId) {
        // Searches only inside contentView, so call this only after show has set it.
        return contentView.findViewById(viewId);
    }

    /**
     * 完成弹窗退出逻辑
     */
    public final void finishDismiss(final int reason) {
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDismiss(this, reason);
        }

        onPrepareDismiss(null);
        // onDestroyView runs while rootLayout is still attached; the detach steps come after it.
        builder.viewStateCallback.onDestroyView(this);

        boolean removedFromWindow = false;
        // An overlay popup is first removed through the WindowManager. If that throws, or the
        // popup sits in the decor view, removal falls back to the parent ViewGroup.
        if (builder.addToWindow) {
            try {
                builder.activity.getWindowManager().removeViewImmediate(rootLayout);
                removedFromWindow = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!removedFromWindow) {
            // try normal remove
            try {
                ViewParent parent = rootLayout.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rootLayout);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onWindowError();
            }
        }

        // remove the entry for this root view from the attached list
        final int size = attachedRootRefs.size();
        if (size > 0) {
            // The search runs from the end and removes only the newest entry for this root;
            // entries whose reference was cleared stay in the list.
            for (int i = size - 1; i >= 0; i--) {
                WeakReference<View> ref = attachedRootRefs.get(i);
                if (ref != null && ref.get() == rootLayout) {
                    attachedRootRefs.remove(i);
                    break;
                }
            }
        }

        // transfer focus to topmost remaining root
        if (!attachedRootRefs.isEmpty()) {
            View view = null;
            final int remainingSize = attachedRootRefs.size();
            if (remainingSize > 0) {
                // The newest live root gets focus, skipping cleared references without removing
                // them. With [A, B cleared], A is focused.
                for (int i = remainingSize - 1; i >= 0; i--) {
                    final WeakReference<View> ref = attachedRootRefs.get(i);
                    if (ref != null && ref.get() != null) {
                        view = ref.get();
                        break;
                    }
                }
            }
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public final void onWindowError() {
    }

    public <T extends Popup> T show() {
        // Activity and viewStateCallback are required. A finishing activity, a popup already
        // showing or one still animating out makes show return the popup without any change.
        if (builder.activity == null || builder.viewStateCallback == null) {
            throw new IllegalArgumentException("mBuilder.mActivity and mBuilder.mOnViewStateCallback cannot be null!!!");
        }
        if (!WidgetUtils.isOnMainThread()) {
            throw new RuntimeException("Must be called on the main thread!!!");
        }

        if (builder.activity.isFinishing()) {
            Objects.toString(builder.activity);
            return (T) this;
        }

        if (isShowing) {
            toString();
            return (T) this;
        }

        if (isDismissing) {
            toString();
            return (T) this;
        }

        SystemClock.elapsedRealtime();
        PopupManager manager = (PopupManager) PopupContext.registry;
        boolean doResult = false;
        // The policy is checked only when the manager already holds popups for this activity, and
        // those include pending ones, not just showing ones. NOT_AGAINST never waits and ALL_TYPE
        // waits behind any entry. Other policies wait only when another entry has the same
        // popupType, for example two popups that both keep the default "popup_type_popup".
        if (!manager.isEmpty(builder.activity)
                && builder.conflictPolicy != PopupInterface.ConflictPolicy.NOT_AGAINST) {
            if (builder.conflictPolicy == PopupInterface.ConflictPolicy.ALL_TYPE) {
                doResult = true;
            } else {
                // pend when another managed popup has the same type
                List<Popup> managedPopups = manager.popupsByActivity.get(builder.activity);
                if (managedPopups == null) {
                    managedPopups = new ArrayList<>();
                }
                for (Popup other : Collections.unmodifiableList(managedPopups)) {
                    if (this != other && TextUtils.equals(other.builder.popupType, builder.popupType)) {
                        doResult = true;
                        break;
                    }
                }
            }
        }

        // when "doResult == true", do pend
        if (doResult) {
            ((PopupManager) PopupContext.registry).addPopup(builder.activity, this);
            if (builder.visibilityListener != null) {
                builder.visibilityListener.onPending(this);
            }
            toString();
            builder.toString();
            return (T) this;
        }

        // doResult == false, still do show
        isShowing = true;
        // Reset so that a later cancel can notify the cancel listener again.
        isCancelled = false;

        final Activity activity = builder.activity;
        LayoutInflater inflater = LayoutInflater.from(activity);

        // 非可穿透弹窗模式下设置适当的padding
        if (!Popup.isPenetrableInWindow(this)) {
            // The status and navigation bar sizes measured by the Builder become the top and
            // bottom padding.
            rootLayout.setPadding(0, builder.topPadding, 0, builder.bottomPadding);

            if (shouldFitSystemWindows()) {
                rootLayout.setFitsSystemWindows(false);
                // The root layout pads itself by the system bars, as fitsSystemWindows would.
                rootLayout.insetsListener = (v, insets) -> {
                    // Once insets are dispatched, these system bar insets replace the Builder
                    // paddings. Consuming them keeps child views from applying them again.
                    v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                            insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                    return insets.consumeSystemWindowInsets();
                };
                ViewCompat.setOnApplyWindowInsetsListener(rootLayout, rootLayout.insetsListener);
            }
        }

        // build popup content view
        rootLayout.removeAllViews();
        // onCreateView may inflate straight into rootLayout and return it, or return a separate
        // view that is then added.
        View contentView = builder.viewStateCallback.onCreateView(this, inflater, rootLayout, null);
        this.contentView = contentView;
        // if the callback returns rootLayout, don't add it again — reuse its single child
        if (contentView == rootLayout) {
            int count = rootLayout.getChildCount();
            // Any child count other than one aborts. Because isShowing is already true,
            // performDismiss(-1) reaches finishDismiss at once with no animation.
            if (count != 1) {
                String.format("%s mRootLayout has %d child，there only allow one child!!!", this, count);
                onWindowError();
                performDismiss(-1);
                return (T) this;
            }
            this.contentView = rootLayout.getChildAt(0);
        } else {
            rootLayout.addView(contentView);
        }

        // add overlay view
        if (builder.addToWindow) {
            // If the overlay cannot be added, the popup is torn down at once without animation.
            if (!WidgetUtils.addOverlayView(activity,
                    rootLayout,
                    256,
                    new talvenix.chrome.net.impl.CallbackAdapter(this))) {
                performDismiss(-1);
                return (T) this;
            }
        } else {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (!decor.hasWindowFocus()) {
                onWindowError();
            }
            // In the decor view the root fills the whole width and height, since -1 is
            // MATCH_PARENT.
            decor.addView(rootLayout, -1, -1);
        }

        // collect attached root references for focus transfer on dismiss
        attachedRootRefs.add(new WeakReference<>(rootLayout));

        ((PopupManager) PopupContext.registry).addPopup(activity, this);

        // The root is registered in attachedRootRefs and the manager before onPrepareShow and
        // onShow run, so listeners see a popup that is already managed.
        onPrepareShow(null);
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onShow(this);
        }
        // PopupShowTask with argument 0 is deferred until contentView's next layout.
        WidgetUtils.runOnNextLayout(this.contentView,
                new PopupShowTask(this, 0));

        rootLayout.setOnTouchListener(new ContextTouchListener(this));
        rootLayout.addOnAttachStateChangeListener(new PopupAttachListener(this));
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        // The root takes focus, and the key listener is attached to every view in the tree at this
        // moment; views added later do not get it.
        attachKeyListener(rootLayout);

        toString();
        builder.toString();
        return (T) this;
    }

    /**
     * 设置延时自动消失逻辑
     */
    public final void setAutoDismiss(boolean autoDismiss) {
        if (autoDismiss) {
            isTimerActive = true;
            // Posts the task 500 ms later on contentView, so show must have set contentView first;
            // turning it off removes the post and clears isTimerActive.
            contentView.postDelayed(autoDismissTask, 500L);
        } else {
            contentView.removeCallbacks(autoDismissTask);
            isTimerActive = false;
        }
    }

    /**
     * 返回 true 时关闭弹窗根布局的 fitsSystemWindows 属性，改由 insets 监听处理
     */
    public boolean shouldFitSystemWindows() {
        // Returns false for Bubble popups, which keep the default fitsSystemWindows handling;
        // subclasses may override this.
        return !(this instanceof Bubble);
    }

    /**
     * show 过程中在 onShow 回调前触发的动作
     *
     * @param bundle 预留出来的参数
     */
    public void onPrepareShow(Bundle bundle) {
    }

    /**
     * dismiss 过程中在 onDismiss 回调后触发的动作
     *
     * @param bundle 预留出来的参数
     */
    public void onPrepareDismiss(Bundle bundle) {
    }

    /**
     * 负责弹窗根布局的监视链表
     */
    public static final List<WeakReference<View>> attachedRootRefs = new ArrayList<>();

    /**
     * 通用参数类
     */
    public static class Builder {
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public boolean penetrateOutsideTouch;
        public boolean addToWindow;
        public final Activity activity;
        public int topPadding;
        public int bottomPadding;
        public Drawable background;
        public String popupType = "popup_type_popup";
        /**
         * With the default NOT_AGAINST, show never queues the popup behind others.
         */
        public PopupInterface.ConflictPolicy conflictPolicy = PopupInterface.ConflictPolicy.NOT_AGAINST;
        public PopupInterface.ViewStateCallback viewStateCallback;
        public PopupInterface.OnVisibilityListener visibilityListener;
        public PopupInterface.OnCancelListener cancelListener;

        public PopupInterface.PopupAnimator inAnimator; // show animation
        public PopupInterface.PopupAnimator outAnimator; // dismiss animation
        /**
         * outAnimator 作用的视图 ID，为 {@link View#NO_ID} 时作用于 contentView
         */
        public int popupAnimViewId = View.NO_ID;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;

            // 状态栏高度
            PopupLayoutInfo statusBarInfo = new PopupLayoutInfo();
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int childCount = decorView.getChildCount();
            // The status bar counts as present only if the decor view has a child with the
            // statusBarBackground id, and its height counts only while that child is visible.
            for (int i = 0; i < childCount; i++) {
                View child = decorView.getChildAt(i);
                if (child.getId() == android.R.id.statusBarBackground) {
                    statusBarInfo.mIsExist = true;
                    statusBarInfo.mHeight = child.getVisibility() == View.VISIBLE ? child.getHeight() : 0;
                    break;
                }
            }
            int topPadding;
            if (statusBarInfo.mIsExist) {
                topPadding = statusBarInfo.mHeight;
                if (topPadding <= 0) {
                    // A present bar with a zero height falls back to root window insets: the
                    // statusBars type on R and later, the system window top inset from M to Q. The
                    // result is 0 when the content view is not attached or has no insets.
                    if (topPadding == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            View view = ActivityViewUtils.findContentView(activity);
                            if (view != null && view.isAttachedToWindow()) {
                                try {
                                    WindowInsets rootWindowInsets = view.getRootWindowInsets();
                                    if (rootWindowInsets != null) {
                                        rootWindowInsets.getSystemWindowInsetTop();
                                        topPadding = rootWindowInsets.getInsets(WindowInsets.Type.statusBars()).top;
                                    } else {
                                        topPadding = 0;
                                    }
                                } catch (Exception e) {
                                    topPadding = 0;
                                }
                            } else {
                                topPadding = 0;
                            }
                        } else {
                            View view = ActivityViewUtils.findContentView(activity);
                            if (view != null && view.isAttachedToWindow()) {
                                try {
                                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                                    if (insets != null) {
                                        topPadding = insets.getSystemWindowInsetTop();
                                    } else {
                                        topPadding = 0;
                                    }
                                } catch (Exception e) {
                                    topPadding = 0;
                                }
                            } else {
                                topPadding = 0;
                            }
                        }
                    } else {
                        // Below M the framework status_bar_height dimen is read first, then the
                        // internal dimen class through reflection; if the result is still not
                        // positive, 25 dp is used.
                        int identifier = WidgetUtils.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (identifier > 0) {
                            topPadding = WidgetUtils.getDimenPixelSize(identifier);
                        } else {
                            topPadding = 0;
                            // fall back to the framework's internal dimension resource
                            try {
                                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                                Field field = dimenClass.getField("status_bar_height");
                                field.setAccessible(true);
                                topPadding = WidgetUtils.getDimenPixelSize(
                                        Integer.parseInt(field.get(dimenClass.newInstance()).toString()));
                            } catch (Throwable ignored) {
                            }
                        }
                        if (topPadding <= 0) {
                            topPadding = WidgetUtils.dpToPx(25.0F);
                        }
                    }
                }
            } else {
                // Without a status bar background child, no top padding is applied.
                topPadding = 0;
            }
            this.topPadding = topPadding;

            // 横屏时不设置底部padding
            if (!WidgetUtils.isLandscape()) {
                PopupLayoutInfo navBarInfo = new PopupLayoutInfo();
                ViewGroup navDecorView = (ViewGroup) activity.getWindow().getDecorView();
                int navChildCount = navDecorView.getChildCount();
                boolean navBarViewFound = false;
                for (int i = 0; i < navChildCount; i++) {
                    View child = navDecorView.getChildAt(i);
                    if (child.getId() != android.R.id.navigationBarBackground) {
                        continue;
                    }
                    // A navigationBarBackground child that is not shown marks the bar absent, so
                    // the bottom padding stays 0.
                    if (child.isShown()) {
                        navBarInfo.mIsExist = true;
                        if (WidgetUtils.isLandscape()) {
                            navBarInfo.mHeight = child.getVisibility() == View.VISIBLE ? child.getWidth() : 0;
                        } else {
                            navBarInfo.mHeight = child.getVisibility() == View.VISIBLE ? child.getHeight() : 0;
                        }
                    }
                    navBarViewFound = true;
                    break;
                }
                // If no such child exists, the bar is still assumed present with height 0, so the
                // insets or the dimen decide the padding.
                if (!navBarViewFound) {
                    navBarInfo.mIsExist = true;
                }

                int bottomPadding = 0;
                if (navBarInfo.mIsExist) {
                    int navHeight = navBarInfo.mHeight;
                    // On M and later a zero height is replaced by the root window's bottom system
                    // inset, falling back to the decor view when no content view is found; it
                    // stays 0 when that view is not attached or has no insets.
                    if (navHeight == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = ActivityViewUtils.findContentView(activity);
                        if (view == null) {
                            view = activity.getWindow().getDecorView();
                        }
                        if (view != null && view.isAttachedToWindow()) {
                            try {
                                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                                if (insets != null) {
                                    bottomPadding = insets.getSystemWindowInsetBottom();
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // Otherwise a measured height wins, and a zero height below M uses the
                        // platform navigation_bar_height dimen.
                        bottomPadding = navHeight > 0 ? navHeight
                                : WidgetUtils.getDimenPixelSize(WidgetUtils.getResources()
                                .getIdentifier("navigation_bar_height", "dimen", "android"));
                    }
                }

                this.bottomPadding = bottomPadding;
            }
        }

        @Deprecated
        public <T extends Popup> T build() {
            // init
            Popup popup = createPopup();
            // The returned popup may only be pending rather than visible, because show can queue
            // it behind a conflicting popup.
            popup.show();

            return (T) popup;
        }

        /**
         * 核心的创建方法，由子类重写以创建具体弹窗
         */
        public Popup createPopup() {
            throw null;
        }

        @Override
        public String toString() {
            return "Builder{"
                    + "mActivity=" + activity
                    + ", mCancelable=" + cancelable
                    + ", mCanceledOnTouchOutside=" + canceledOnTouchOutside
                    + ", mPenetrateOutsideTouchEvent=" + penetrateOutsideTouch
                    + ", mIsAddToWindow=" + addToWindow
                    + ", mContainerView=" + null
                    + ", mShowDuration=" + -1L
                    + ", mMaxHeight=" + Integer.MAX_VALUE
                    + ", mMaxWidth=" + Integer.MAX_VALUE
                    + ", mTopPadding=" + topPadding
                    + ", mBottomPadding=" + bottomPadding
                    + ", mBackground=" + background
                    + ", mBundle=" + null
                    + ", mTag=" + null
                    + ", mIsQueueFirst=" + false
                    + ", mPopupType='" + popupType + '\''
                    + ", mExcluded=" + conflictPolicy
                    + ", mOnViewStateCallback=" + viewStateCallback
                    + ", mOnVisibilityListener=" + visibilityListener
                    + ", mOnCancelListener=" + cancelListener
                    + ", mInAnimatorCallback=" + inAnimator
                    + ", mOutAnimatorCallback=" + outAnimator
                    + ", mClickListener=" + null
                    + ", mCheckConflict=" + 0
                    + ", mDayNightMode=" + 0
                    + ", mPopupAnimViewId=" + popupAnimViewId
                    + '}';
        }
    }

    public final View.OnKeyListener keyListener;

    public final void attachKeyListener(ViewGroup root) {
        // Walks the tree depth first, giving every ViewGroup, root included, and every leaf view
        // the same keyListener.
        root.setOnKeyListener(keyListener);
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                attachKeyListener((ViewGroup) child);
            } else {
                child.setOnKeyListener(keyListener);
            }
        }
    }
}
