/*
 * Ends a popup's entry animation by clearing its auto-dismiss flag, which PopupShowTask sets just
 * before it starts the animation.
 */
package popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.library.widget.popup.common.Popup;

import java.util.Objects;

public class PopupAnimatorListener extends AnimatorListenerAdapter {

    public final Popup popup;

    public PopupAnimatorListener(Popup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popup.setAutoDismiss(false);
        // Throws NullPointerException if the popup has no builder.
        Objects.requireNonNull( popup.builder );
    }
}
