/*
 * Contract for attaching an animator listener to a given view, which must not be null.
 */
package app.ui.activity;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public interface AnimatorListenerBinder {
    void addAnimatorListener(@NonNull View view, Animator.AnimatorListener listener);
}
