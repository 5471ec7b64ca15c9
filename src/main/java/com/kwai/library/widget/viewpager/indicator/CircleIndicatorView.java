/*
 * Shows a horizontal row of CircleView dots, one per page, with the dot of the selected page
 * filled. Colours, radius and spacing come from styled attributes read once in the constructor.
 * updateCircles creates dots as needed, hides extras, moves the fill and optionally tells
 * pageListener. A press on a dot selects it through its down callback, and a horizontal swipe
 * across the row steps the selection one page for every dot width moved.
 */
package com.kwai.library.widget.viewpager.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import resources.NetworkInfo2;

public class CircleIndicatorView extends LinearLayout {
	public int selectedPage;
	public int pageCount;
	public int fillColor = Color.BLUE;
	public int normalColor = Color.WHITE;
	public boolean centered = true;
	public float radius, spacing;
	public float touchDownX = 0;
	public Context context;
	public ViewPager.OnPageChangeListener pageListener;
	public List<CircleView> circleViews = new ArrayList<CircleView>();

	public CircleIndicatorView(Context context) {
		this(context, null);
	}

	public CircleIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("Recycle")
	public CircleIndicatorView(Context context, AttributeSet attrs, int defstyle) {
		super(context, attrs, defstyle);

		this.context = context;

		// Indices follow the attribute array: 0 centred, 1 fill colour, 2 spacing, 3 radius, 4
		// normal colour; unset values give a red fill, white normal colour, 10px radius and 14px
		// spacing.
		final TypedArray a = context.obtainStyledAttributes(attrs, NetworkInfo2.circleIndicatorAttrs,
				defstyle, 0);

		centered = a.getBoolean(0, true);
		normalColor = a.getColor(4, Color.WHITE);
		fillColor = a.getColor(1, Color.RED);
		radius = a.getDimension(3, 10f);
		spacing = a.getDimension(2, 14f);

		this.setOrientation(HORIZONTAL);

		if (centered) {
			this.setGravity(Gravity.CENTER);
		}
		a.recycle();
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = x;
				// Returning true claims the gesture so the following MOVE events reach this
				// method.
				return true;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				// One step needs a move of one dot width, 2 * radius + spacing: with radius 10 and
				// spacing 14, 34px right of the anchor selects the next page, and the anchor moves
				// so the next step needs another 34px.
				if (x - touchDownX > radius * 2f + spacing && selectedPage < pageCount - 1) {
					updateCircles(selectedPage + 1, pageCount, true);
					touchDownX = x;
				} else if (x - touchDownX < -(radius * 2f + spacing) && selectedPage > 0) {
					updateCircles(selectedPage - 1, pageCount, true);
					touchDownX = x;
				}

				break;
			default:
				break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * An index at or past num wraps to 0, and an unchanged page and count return early, which also
	 * skips the listener; checkPageScrolled decides whether pageListener is told.
	 */
	public void updateCircles(final int selectedPage, int num,
			boolean checkPageScrolled) {
		int localSelectedPage = selectedPage;
		int localnum = num;
		if (localSelectedPage >= num) {
			localSelectedPage = 0;
		}
		if (localSelectedPage == this.selectedPage && localnum == pageCount) {
			return;
		}
		this.selectedPage = localSelectedPage;
		pageCount = localnum;
		if (circleViews == null) {
			circleViews = new ArrayList<CircleView>();
		}
		// Slot width of each dot; radius 10 and spacing 14 give 34.
		int width = (int) (radius * 2f + spacing);
		// Dots are only ever added: a smaller count hides the extras with GONE, and a larger one
		// shows them again before creating more.
		if (localnum > circleViews.size()) {
			for (int ix = circleViews.size(); ix < localnum; ix++) {
				// create
				CircleView circleView = new CircleView(context, null);
				circleView.width = width;
				circleView.setColorFill(fillColor);
				circleView.setColorNormal(normalColor);
				circleView.setRadius(radius);
				// Captures this dot's index so pressing it selects that page.
				final int sendFlag = ix;
				circleView
						.setOnClickDownListener(new CircleView.OnClickDownListener() {
							@Override
							public void onClickDown() {
								updateCircles(sendFlag, pageCount, true);
							}
						});
				addView(circleView, width, FrameLayout.LayoutParams.MATCH_PARENT);
				circleViews.add(circleView);
			}
		}
		for (int ix = 0; ix < circleViews.size(); ix++) {
			if (ix >= localnum) {
				circleViews.get(ix).setVisibility(GONE);
			} else {
				circleViews.get(ix).setVisibility(VISIBLE);
			}
		}
		for (CircleView circleView : circleViews) {
			circleView.setIsFill(false);
		}

		// There must be a dot at this index: num 0 on a row with no dots yet makes this lookup
		// fail.
		circleViews.get(localSelectedPage).setIsFill(true);

		if (pageListener != null && checkPageScrolled) {
			pageListener.onPageSelected(localSelectedPage);
		}
	}

	public void setListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}

	/**
	 * 只处理分发事件最为子view，只要是按下后滑动之后，则不会向上分发
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		int action = motionEvent.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				break;
			// Taking MOVE away from the dots sends the swipe to this view's onTouchEvent, while
			// DOWN still reaches the dot under the finger.
			case MotionEvent.ACTION_MOVE:
				return true;
			default:
				break;
		}
		return false;
	}

	/**
	 * internal class that renders the circles of the indicator
	 */
	public static class CircleView extends View {
		public float radius = 10F;
		public boolean filled = false;
		/**
		 * Width and height used when the parent gives no exact size; updateCircles sets width to
		 * the slot width.
		 */
		public int width = 60;
		public int height = 30;
		public int fillColor = Color.BLUE;
		public int normalColor = Color.WHITE;

		public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public OnClickDownListener clickListener = null;

		public CircleView(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public CircleView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public int getmWidth() {
			return width;
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			int defaultWidth = width;
			int defaultHeight = height;

			int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

			// Exact sizes from the parent replace the stored width and height, which onDraw uses
			// to centre the circle.
			if (widthSpecMode == MeasureSpec.EXACTLY) {
				defaultWidth = widthSpecSize;
			}
			if (heightSpecMode == MeasureSpec.EXACTLY) {
				defaultHeight = heightSpecSize;
			}

			this.width = defaultWidth;
			this.height = defaultHeight;
			setMeasuredDimension(defaultWidth, defaultHeight);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			paint.setStyle(Paint.Style.FILL);
			// Both branches draw the same centred circle and differ only in colour.
			if (filled) {
				paint.setColor(fillColor);
				canvas.drawCircle(width / 2f, height / 2f, radius, paint);
			} else {
				paint.setColor(normalColor);
				canvas.drawCircle(width / 2f, height / 2f, radius, paint);
			}
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Returning false after the callback leaves the rest of the gesture to the
					// parent row, so a press selects and a following drag is handled there.
					if (clickListener != null) {
						clickListener.onClickDown();
						return false;
					}
					break;
				case MotionEvent.ACTION_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				default:
					break;
			}
			return super.onTouchEvent(event);
		}

		public void setColorFill(int color) {
			this.fillColor = color;
			invalidate();
		}

		public void setColorNormal(int color) {
			this.normalColor = color;
			invalidate();
		}

		public void setIsFill(boolean fill) {
			this.filled = fill;
			invalidate();
		}

		public void setRadius(float radius) {
			this.radius = radius;
			invalidate();
		}

		/**
		 * Requests layout because width feeds onMeasure, where an exact width from the parent
		 * still replaces it.
		 */
		public void setWidth(int width) {
			this.width = width;
			requestLayout();
		}

		public void setOnClickDownListener(OnClickDownListener listener) {
			this.clickListener = listener;
		}

		public interface OnClickDownListener {
			void onClickDown();
		}
	}

}
