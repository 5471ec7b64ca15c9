/*
 * LinearLayout that caps its size at maxWidth and maxHeight and can measure one child, chosen by
 * delayMeasureId, after all its siblings. That child gets only the space the others leave along
 * the orientation. In vertical mode it is shrunk to fit, and overflowed is set, when its natural
 * height is too large. The limits and the id come from styled attributes read in each constructor.
 */
package com.kwai.library.widget.popup.common;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import res.Styleable;

public class PopupLayout extends LinearLayout {
    /**
     * Id of the child measured last; 0 turns off the delayed pass and uses the plain LinearLayout
     * measure.
     */
    public int delayMeasureId;

    public int maxHeight = Integer.MAX_VALUE;

    public int maxWidth = Integer.MAX_VALUE;

    /**
     * Set to true when the delayed child in a vertical layout had to be shrunk; nothing in this
     * class sets it back to false.
     */
    public boolean overflowed;

    /** Whether a dialog built on this layout shows its scroll indicator. */
    public boolean showIndicator;

    public PopupLayout(@NonNull Context context) {
        super(context);
        this.loadAttributes(context, null, 0);
    }

    public PopupLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadAttributes(context, attrs, 0);
    }

    public PopupLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.loadAttributes(context, attrs, defStyleAttr);
    }

    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.PopupLayout, defStyleAttr, 0);
        // Attribute index 2 gives the delayed child id, 1 the max height and 0 the max width; when
        // absent the id is 0 and the limits stay unbounded.
        delayMeasureId = typedArray.getResourceId(2, 0);
        maxHeight = typedArray.getDimensionPixelSize(1, Integer.MAX_VALUE);
        maxWidth = typedArray.getDimensionPixelSize(0, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each spec keeps its mode but its size is capped, e.g. an AT_MOST 1200 height with
        // maxHeight 800 becomes AT_MOST 800.
        int width = MeasureSpec.getSize(widthMeasureSpec) > maxWidth ? maxWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec) > maxHeight ? maxHeight : MeasureSpec.getSize(heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));

        if (delayMeasureId == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (getOrientation() == VERTICAL) {

            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int sizeBase = MeasureSpec.getSize(heightMeasureSpec);
            int free = sizeBase - getPaddingTop() - getPaddingBottom();

            int childCount = getChildCount();
            View delayChild = null;

            // Siblings are measured in child order, each against the height still free, so earlier
            // children take space first; the delayed child is only remembered here, wherever it
            // sits.
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                if (child.getId() == delayMeasureId) {
                    delayChild = child;
                } else if (child.getVisibility() != GONE) {
                    int spec = MeasureSpec.makeMeasureSpec(free, mode);
                    measureChildWithMargins(child, widthMeasureSpec, 0, spec, 0);
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    free -= (child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
            }

            if (delayChild == null) {
                // A delayMeasureId that matches no child throws on every measure.
                throw new RuntimeException(
                        "PopupLayout_delay_measure_id is invalid!!!");
            }

            if (delayChild.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) delayChild.getLayoutParams();
                int delayFree = free - (lp.topMargin + lp.bottomMargin);
                // The first pass measures the delayed child with no height limit to learn its
                // natural height.
                delayChild.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
                if (delayChild.getMeasuredHeight() > delayFree) {
                    delayChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(delayFree, MeasureSpec.AT_MOST));
                    overflowed = true;
                }
                // Example: size 1000 with 20 padding top and bottom leaves 960; a 200 high header
                // leaves 760; margins of 10 and 10 leave 740; a child wanting 900 is remeasured
                // AT_MOST 740, and free becomes 740 minus its new height.
                free = delayFree - delayChild.getMeasuredHeight();
            }

            // The height handed on is the incoming size minus the unused space, so the layout
            // wraps its children up to the cap.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(sizeBase - free, mode));
        } else {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int sizeBase = MeasureSpec.getSize(widthMeasureSpec);
            int free = sizeBase - getPaddingLeft() - getPaddingRight();

            int childCount = getChildCount();
            View delayChild = null;

            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                if (child.getId() == delayMeasureId) {
                    delayChild = child;
                } else if (child.getVisibility() != GONE) {
                    int spec = MeasureSpec.makeMeasureSpec(free, mode);
                    measureChildWithMargins(child, spec, 0, heightMeasureSpec, 0);
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    free -= (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                }
            }

            if (delayChild == null) {
                throw new RuntimeException(
                        "PopupLayout_delay_measure_id is invalid!!!");
            }

            if (delayChild.getVisibility() != GONE) {
                // Unlike the vertical branch, the delayed child is measured once against the
                // remaining width, and overflowed is not touched.
                int spec = MeasureSpec.makeMeasureSpec(free, mode);
                measureChildWithMargins(delayChild, spec, 0, heightMeasureSpec, 0);

                MarginLayoutParams lp = (MarginLayoutParams) delayChild.getLayoutParams();
                free -= (delayChild.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }

            setMeasuredDimension(MeasureSpec.makeMeasureSpec(sizeBase - free, mode), heightMeasureSpec);
        }
    }
}
