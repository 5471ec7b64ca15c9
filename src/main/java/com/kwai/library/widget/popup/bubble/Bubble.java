/*
 * Builds and prepares a bubble popup that holds text or a list. The Builder carries the content,
 * anchor and styling settings and is passed to the Bubble constructor. onPrepareShow fills the
 * text view and gives the recycler view a layout manager. It then queues a task for when the
 * anchor view, or the content view if there is no anchor, has a size, and applies each styler.
 * clampPosition moves the popup window and reports how far a box passes the window edge on a given
 * side.
 */
package com.kwai.library.widget.popup.bubble;

import androidx.annotation.NonNull;

import talvenix.chrome.base.task.DispatchTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anim.BubbleInAnimator;
import anim.BubbleOutAnimator;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.kibt.livepartner.game.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.PopupStyler;

public class Bubble extends Popup {
    public static final int DEFAULT_VALUE = 0;

    public interface OnReachEdgeListener {
        boolean onReach(View anchorView, float rawX, float rawY);
    }

    public static class Builder extends Popup.Builder {
        /**
         * Stylers applied to the bubble, in list order, at the end of onPrepareShow.
         */
        public List<PopupStyler<Bubble>> initializers = new ArrayList<>();

        public CharSequence text;
        public int gravity = Gravity.CENTER;

        /**
         * When null, onPrepareShow builds a LinearLayoutManager with orientation; a supplied
         * manager leaves orientation unused.
         */
        public RecyclerView.LayoutManager layoutManager;
        public int orientation = RecyclerView.VERTICAL;

        public boolean outsideTouchable = true;

        public View anchorView;
        public BubbleDirection anchorEdge;
        public int arrowSize;
        /** Smallest gap kept between a top or bottom bubble and the screen sides. */
        public int horizontalMargin;

        public Builder(@NonNull Activity activity) {
            super(activity);
            BubbleStyle bubbleStyle = BubbleStyle.DEFAULT;
            BubbleDirection direction = BubbleDirection.LEFT;
            popupType = "popup_type_bubble";
            conflictPolicy = PopupInterface.ConflictPolicy.SAME_TYPE;
            inAnimator = new BubbleInAnimator(this);
            outAnimator = new BubbleOutAnimator(this);
            anchorEdge = BubbleDirection.TOP;
            arrowSize = WidgetUtils.dpToPx(15);
        }

        @Override
        public Popup createPopup() {
            return createBubble();
        }

        public Bubble createBubble() {
            return new Bubble(this);
        }
    }

    public Bubble(Builder builder) {
        super(builder);
    }

    @Override
    public void onPrepareShow(Bundle savedInstanceState) {
        Builder b = (Builder) builder;
        // Layouts without this text view skip the text setup; lines get 5dp of extra spacing.
        final TextView textView = (TextView) findView(R.id.text);
        if (textView != null) {
            textView.setText(b.text);
            textView.setGravity(b.gravity);
            textView.setIncludeFontPadding(false);
            textView.setLineSpacing(WidgetUtils.dpToPx(5.0F), 1.0F);
        }

        final RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        if (recyclerView != null) {
            Builder builder = (Builder) this.builder;
            // A missing layout manager is created for each show with the builder's orientation,
            // since one layout manager can serve only one recycler view.
            RecyclerView.LayoutManager layoutManager = builder.layoutManager;
            if (layoutManager == null) {
                LinearLayoutManager manager = new LinearLayoutManager(this.builder.activity);
                manager.setOrientation(builder.orientation);
                layoutManager = manager;
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(null); // reset
        }

        // runWhenSized runs the task at once if the view already has width and height, otherwise
        // after the first layout that gives it both.
        if (b.anchorView != null) {
            WidgetUtils.runWhenSized(b.anchorView, new talvenix.chrome.net.DispatchRunnable(this));
        } else {
            WidgetUtils.runWhenSized(contentView, new DispatchTask(this));
        }

        // Stylers run after the sized task is queued, so if the view was already sized that task
        // has already run.
        for (PopupStyler<Bubble> initializer : b.initializers) {
            initializer.apply(this);
        }
    }

    /**
     * Moves the popup window to x, y, then returns how far the w by h box passes the edge on the
     * direction's side. LEFT or TOP keep the negative parts, e.g. x=-20, y=40 gives {-20, 0}.
     * RIGHT or BOTTOM give the excess past the decor view, e.g. x=900, w=300 in a 1080 wide window
     * gives 120. Other directions give {0, 0}.
     */
    public final int[] clampPosition(@NonNull Activity activity, int x, int y, int w, int h, BubbleDirection direction) {
        // rootLayout must have been added through the window manager, since its params are cast to
        // WindowManager.LayoutParams and changed in place.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
        lp.x = x;
        lp.y = y;
        try {
            activity.getWindowManager().updateViewLayout(rootLayout, lp);
        } catch (Throwable e) {
            e.printStackTrace();
            // If the window update throws, the requested x and y come back as they were, not as an
            // overflow.
            return new int[]{x, y};
        }

        if (direction == BubbleDirection.LEFT || direction == BubbleDirection.TOP) {
            return new int[]{Math.min(x, DEFAULT_VALUE), Math.min(y, DEFAULT_VALUE)};
        } else if (direction == BubbleDirection.RIGHT || direction == BubbleDirection.BOTTOM) {
            int rightOverflow = x + w - activity.getWindow().getDecorView().getWidth();
            int bottomOverflow = y + h - activity.getWindow().getDecorView().getHeight();
            return new int[]{Math.max(rightOverflow, DEFAULT_VALUE), Math.max(bottomOverflow, DEFAULT_VALUE)};
        } else {
            return new int[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
    }
}
