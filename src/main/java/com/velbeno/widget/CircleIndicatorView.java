/*
 * Row of dot indicators for paged content. updateIndicator creates CircleView dots on demand,
 * hides those beyond the page count, fills only the selected one and can report the selection to a
 * ViewPager.OnPageChangeListener. Horizontal drags over the row step the selection one page per
 * dot width through the same method, while a press on a dot goes to its IndicatorPageCallback.
 * Radius, spacing and colours come from styled attributes read in the constructor.
 */
package com.velbeno.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import widget.indicator.IndicatorPageCallback;
import resources.NetworkInfo2;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicatorView extends LinearLayout {
    /**
     * Dots created so far; the list only grows, and surplus dots are hidden rather than removed.
     */
    public List<CircleView> circleViews;
    public Context context;
    public int fillColor;
    public boolean isFill;
    /**
     * X position of the last press or the last step taken, used as the base for the next drag
     * threshold.
     */
    public float lastX;
    public float mRadius;
    public float mSpacing;
    public int normalColor;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public int pageCount;
    public int selectedIndex;

    /**
     * Single dot drawn as a circle centred in its own bounds, filled with colorFill or colorNormal
     * according to isFill.
     */
    public static class CircleView extends View {
        public OnClickDownListener clickDownListener;
        public int colorFill;
        public int colorNormal;
        public int height;
        public boolean isFill;
        public Paint paint;
        public float radius;
        public int width;

        /**
         * Has no methods; onTouchEvent casts any listener set here to IndicatorPageCallback, so a
         * listener of another type fails with ClassCastException on a press.
         */
        public interface OnClickDownListener {
        }

        public CircleView(Context context, AttributeSet attributeSet) {
            this(context, attributeSet, 0);
        }

        /**
         * Returns the stored width, which onMeasure replaces with the measured width.
         */
        public int getmWidth() {
            return this.width;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            this.paint.setStyle(Paint.Style.FILL);
            if (this.isFill) {
                this.paint.setColor(this.colorFill);
                canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, this.radius, this.paint);
            } else {
                this.paint.setColor(this.colorNormal);
                canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, this.radius, this.paint);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int currentWidth = this.width;
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            // In any mode other than EXACTLY the stored width is kept, 60 by default.
            if (mode != View.MeasureSpec.EXACTLY) {
                size = currentWidth;
            }
            int currentHeight = this.height;
            // Width and height are stored so onDraw centres the circle in the measured size;
            // height stays 30 unless the spec is EXACTLY.
            this.width = size;
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                currentHeight = heightSize;
            }
            this.height = currentHeight;
            setMeasuredDimension(size, currentHeight);
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Only a press with a listener set is forwarded.
            if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || this.clickDownListener == null) {
                return super.onTouchEvent(motionEvent);
            }
            ((IndicatorPageCallback) this.clickDownListener).onClickDown();
            return false;
        }

        public void setColorFill(int color) {
            this.colorFill = color;
            invalidate();
        }

        public void setColorNormal(int color) {
            this.colorNormal = color;
            invalidate();
        }

        public void setIsFill(boolean isFill) {
            this.isFill = isFill;
            invalidate();
        }

        public void setOnClickDownListener(OnClickDownListener onClickDownListener) {
            this.clickDownListener = onClickDownListener;
        }

        public void setRadius(float radius) {
            this.radius = radius;
            invalidate();
        }

        /**
         * Width feeds into measurement, so this requests layout; the other setters change only
         * drawing and just invalidate.
         */
        public void setWidth(int width) {
            this.width = width;
            requestLayout();
        }

        public CircleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
            super(context, attributeSet, defStyleAttr);
            this.isFill = false;
            this.radius = 10.0f;
            this.width = 60;
            this.height = 30;
            this.colorFill = Color.BLUE;
            this.colorNormal = Color.WHITE;
            this.clickDownListener = null;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Out-of-range index falls back to 0; an unchanged index and count return early without
     * touching the dots or the listener.
     */
    public void updateIndicator(int index, int count, boolean notify) {
        if (index >= count) {
            index = 0;
        }
        if (this.selectedIndex == index && count == this.pageCount) {
            return;
        }
        this.selectedIndex = index;
        this.pageCount = count;
        if (this.circleViews == null) {
            this.circleViews = new ArrayList();
        }
        // Example: radius 10 and spacing 14 give dots 34 pixels wide.
        int itemWidth = (int) ((this.mRadius * 2.0f) + this.mSpacing);
        if (count > this.circleViews.size()) {
            for (int size = this.circleViews.size(); size < count; size++) {
                CircleView circleView = new CircleView(this.context, null);
                // Set directly before addView, whose width argument then gives the dot an exact
                // measured width.
                circleView.width = itemWidth;
                circleView.setColorFill(this.fillColor);
                circleView.setColorNormal(this.normalColor);
                circleView.setRadius(this.mRadius);
                // Each new dot's callback gets its own position, which is the value of size at
                // creation.
                circleView.setOnClickDownListener(new IndicatorPageCallback(this, size));
                addView(circleView, itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                this.circleViews.add(circleView);
            }
        }
        // Dots beyond count are GONE, so they take no room in the row but stay available for a
        // later larger count.
        for (int i = 0; i < this.circleViews.size(); i++) {
            if (i >= count) {
                this.circleViews.get(i).setVisibility(View.GONE);
            } else {
                this.circleViews.get(i).setVisibility(View.VISIBLE);
            }
        }
        for (CircleView circleView : this.circleViews) {
            circleView.setIsFill(false);
        }
        // With count 0 and no dots created yet, this get throws IndexOutOfBoundsException.
        this.circleViews.get(index).setIsFill(true);
        ViewPager.OnPageChangeListener onPageChangeListener = this.pageChangeListener;
        // notify false updates the dots silently, as when the caller is already tracking the page.
        if (onPageChangeListener == null || !notify) {
            return;
        }
        onPageChangeListener.onPageSelected(index);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Move the selection by one page per indicator-width of horizontal drag
                if (x - this.lastX > (this.mRadius * 2.0f) + this.mSpacing && this.selectedIndex < this.pageCount - 1) {
                    updateIndicator(this.selectedIndex + 1, this.pageCount, true);
                    this.lastX = x;
                } else if (x - this.lastX < -((this.mRadius * 2.0f) + this.mSpacing) && this.selectedIndex > 0) {
                    updateIndicator(this.selectedIndex - 1, this.pageCount, true);
                    this.lastX = x;
                }
            }
        } else {
            // Returning true on the press keeps the following move events coming to this view.
            this.lastX = x;
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public CircleIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.fillColor = Color.BLUE;
        this.normalColor = Color.WHITE;
        this.selectedIndex = 0;
        this.pageCount = 0;
        this.pageChangeListener = null;
        this.isFill = true;
        this.lastX = 0.0f;
        // The list exists from construction, so updateIndicator never needs to allocate it here.
        this.circleViews = new ArrayList();
        this.context = context;
        // Attribute indices 0 to 4 of circleIndicatorAttrs are read here; the field values set
        // above are replaced by these results and defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, NetworkInfo2.circleIndicatorAttrs, defStyleAttr, 0);
        // Without attributes the defaults apply, so the fill colour becomes red although the field
        // started as blue.
        this.isFill = typedArray.getBoolean(0, true);
        this.normalColor = typedArray.getColor(4, Color.WHITE);
        this.fillColor = typedArray.getColor(1, Color.RED);
        this.mRadius = typedArray.getDimension(3, 10.0f);
        this.mSpacing = typedArray.getDimension(2, 14.0f);
        // Horizontal, so the dots line up in a row.
        setOrientation(LinearLayout.HORIZONTAL);
        if (this.isFill) {
            // The dots are centred only in fill mode.
            setGravity(Gravity.CENTER);
        }
        // Recycled only after every attribute has been read, since the array cannot be used
        // afterwards.
        typedArray.recycle();
    }
}
