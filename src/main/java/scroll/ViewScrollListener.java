package scroll;

import android.view.View;

import com.kwai.library.widget.popup.common.DialogScrollView;

/** Hides the "more below" indicator once the dialog body is scrolled to the bottom. */
public class ViewScrollListener implements DialogScrollView.OnScrollChangedListener {
    public final View indicator;
    public final int kind;

    public ViewScrollListener(View indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public void onScroll(boolean scrollToBottom) {
        indicator.setVisibility(scrollToBottom ? View.GONE : View.VISIBLE);
    }
}
