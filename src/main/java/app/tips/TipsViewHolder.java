/*
 * Inflates a tips layout once and overlays it on an anchor view. wrapAndAttach makes sure the
 * anchor sits inside a TipsContainer, inserting one into the anchor's old slot when needed.
 * attachToGroup then hides the anchor and adds the tips view above it. A later attach with the
 * same id reuses the view already present in the container instead of adding another.
 */
package app.tips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.velbeno.gifshow.tips.TipsContainer;

import app.util5.ViewInflater;

public class TipsViewHolder {

    public final View tipsView;
    public final boolean hideAnchor = true;

    public final FrameLayout.LayoutParams layoutParams;

    public TipsViewHolder(Context context, int layoutId) {
        FrameLayout errorView = new FrameLayout(context);
        tipsView = ViewInflater.inflate(errorView, layoutId);
        tipsView.setTag(this);

        // The inflated view keeps its own params when they are FrameLayout params; otherwise it
        // fills its parent.
        ViewGroup.LayoutParams params = tipsView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) params;
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Precondition: tipsView must not already sit in another parent, since addView rejects a child
     * that has one.
     */
    public final View attachToGroup(View anchor, ViewGroup parent, int tipsId) {
        View exist = TipsViews.findTipsView(parent, tipsId);
        if (exist != null) {
            exist.bringToFront();
            return exist;
        }
        tipsView.setId(tipsId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (hideAnchor) {
            // INVISIBLE rather than GONE keeps the anchor's space in the layout while the tips
            // cover it.
            anchor.setVisibility(View.INVISIBLE);
        }
        // An anchor just moved out by wrapAndAttach is not yet a child and is added here; one
        // already inside is reset to fill the container.
        if (parent.indexOfChild(anchor) == -1) {
            parent.addView(anchor, params);
        } else {
            anchor.setLayoutParams(params);
        }
        // Added last, so it draws above the anchor.
        parent.addView(tipsView, layoutParams);
        return tipsView;
    }

    /**
     * @param anchor view to attach the tips to
     * @param tipsId id used to find an already attached tips view
     * @return view attached
     */
    public View wrapAndAttach(View anchor, int tipsId) {
        ViewParent vp = anchor.getParent();
        if (vp == null) {
            // Without a parent there is no slot to wrap, so nothing is attached.
            return null;
        }
        ViewGroup parent = (ViewGroup) vp;
        if (parent instanceof TipsContainer) {
            return attachToGroup(anchor, parent, tipsId);
        }
        ViewGroup newParent = new TipsContainer(anchor.getContext());
        ViewGroup.LayoutParams layoutParams = anchor.getLayoutParams();
        int index = parent.indexOfChild(anchor);
        // The anchor must leave its old parent before attachToGroup adds it to the container,
        // since a view can have only one parent.
        parent.removeViewAt(index);
        parent.addView(newParent, index, layoutParams);
        // Copying the background lets the container show it even while the anchor is invisible.
        Drawable bg = anchor.getBackground();
        if (bg != null) {
            newParent.setBackgroundDrawable(bg);
        }
        return attachToGroup(anchor, newParent, tipsId);
    }
}
