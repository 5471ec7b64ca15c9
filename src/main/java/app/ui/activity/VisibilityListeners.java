/*
 * Entry points for notifying a popup visibility listener that a popup was shown, with a duration
 * in milliseconds, or hidden.
 */
package app.ui.activity;

import com.kwai.library.widget.popup.common.PopupInterface;

public final class VisibilityListeners {

    public static void notifyShow(PopupInterface.OnVisibilityListener listener, ActivityBoundTask popup,
                                  int durationMs) {
    }

    public static void notifyHide(PopupInterface.OnVisibilityListener listener, ActivityBoundTask popup) {
    }
}
