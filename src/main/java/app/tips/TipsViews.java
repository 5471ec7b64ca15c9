package app.tips;

import android.view.View;
import android.view.ViewGroup;

/** Lookup of tips views already attached to a container. */
public final class TipsViews {
    private TipsViews() {
    }

    /** The direct child of parent whose id is tipsId, or null. */
    public static View findTipsView(ViewGroup parent, int tipsId) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == tipsId) {
                return child;
            }
        }
        return null;
    }
}
