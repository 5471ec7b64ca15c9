/*
 * Hides the given view while onScroll reports scrolling and shows it again otherwise. One instance
 * can be registered as a listener on either a DialogScrollView or a GestureFrameLayout.
 */
package app.dialog2;

import android.view.View;

import com.kwai.library.widget.popup.common.DialogScrollView;
import com.velbeno.gifshow.widgets.gesture.GestureFrameLayout;

public final class DialogScrollListener implements DialogScrollView.OnScrollChangedListener, GestureFrameLayout.OnScrollListener {

    public final View view;

    public DialogScrollListener(View view, int index) {
        this.view = view;
    }

    @Override
    public void onScroll(boolean scrolled) {
        if (scrolled) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
