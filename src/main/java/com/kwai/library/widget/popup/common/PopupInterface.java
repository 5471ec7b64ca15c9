package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The callbacks and options a Popup is built with.
 */
public interface PopupInterface {

    /** Whether a popup waits for others already showing on the same activity. */
    enum ConflictPolicy {
        /** Shows at once, whatever else is showing. */
        NOT_AGAINST,
        /** Waits while a popup of the same type shows. */
        SAME_TYPE,
        /** Waits while any popup shows. */
        ALL_TYPE
    }

    /** Told by each popup when it shows, is dismissed or is discarded before showing. */
    interface OnPopupStateListener {
        void onPopupShow(@NonNull Activity activity, @NonNull Popup popup);

        void onPopupDismiss(@NonNull Activity activity, @NonNull Popup popup);

        void onPopupDiscard(@NonNull Activity activity, @NonNull Popup popup);
    }

    /** Builds the popup's content view and hears when it goes away. */
    interface ViewStateCallback {
        @NonNull
        View onCreateView(@NonNull Popup popup, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                Bundle savedInstanceState);

        default void onDestroyView(@NonNull Popup popup) {
        }
    }

    /** Content inflated from one layout. */
    class LayoutViewCallback implements ViewStateCallback {
        public final int layoutId;

        public LayoutViewCallback(int layoutId) {
            this.layoutId = layoutId;
        }

        @NonNull
        @Override
        public View onCreateView(@NonNull Popup popup, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(layoutId, container, false);
        }
    }

    interface OnVisibilityListener {
        default void onShow(@NonNull Popup popup) {
        }

        default void onPending(@NonNull Popup popup) {
        }

        default void onDiscard(@NonNull Popup popup) {
        }

        default void onDismissBeforeAnim(@NonNull Popup popup, int reason) {
        }

        default void onDismiss(@NonNull Popup popup, int reason) {
        }
    }

    interface OnCancelListener {
        void onCancel(@NonNull Popup popup, int reason);
    }

    /** Plays the show or dismiss animation on the view; the listener hears its end. */
    interface PopupAnimator {
        void animate(@NonNull View view, @NonNull Animator.AnimatorListener listener);
    }
}
