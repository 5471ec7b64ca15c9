/*
 * Shows text either cut to a line limit and ended with "..." plus a tappable label, or in full
 * followed by a second tappable label. Candidate text is measured with off-screen layouts.
 * setCloseText and setExpandText need a laid-out view and defer themselves otherwise.
 * onExpandClick and onCloseClick switch the line limit and re-render from originalText.
 * SpanLinkMovementMethod sets clickHandled when a tap hits a label, so performClick skips the
 * view's own click handling; onTouchEvent clears the flag for each event.
 */
package com.velbeno.gifshow.widget;

import talvenix.chrome.base.DispatchRunnable;
import talvenix.chrome.base.TaskRunnable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;

import app.util5.StringUtils;

import popup.dialog.ClickHandler;

import announcement.MultiClickListener;

import res.attrs.AttrIds;

public class ExpandEmojiTextView extends EmojiTextView {

	public static final int DEFAULT_FLAG = 0;
	public boolean clickHandled;
	public String closeLabel;
	public String expandLabel;
	public int linkColor;
	/**
	 * Line limit restored when collapsing; every external setMaxLines call updates it,
	 * superSetMaxLines does not.
	 */
	public int collapsedMaxLines = 2;
	public SpannableString closeSuffix = null;
	public SpannableString expandSuffix = null;

	public CharSequence originalText;

	public ExpandEmojiTextView(Context context) {
		this(context, null);
	}

	public ExpandEmojiTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by index: 0 expand label, 1 close label, 2 link color (black if
		// unset), 3 collapsed line limit (2 if unset).
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.colorAttrs, defStyle, 0);
		this.closeLabel = a.getString(1);
		this.expandLabel = a.getString(0);
		this.linkColor = a.getColor(2, context.getResources().getColor(R.color.color_black));
		this.collapsedMaxLines = a.getInt(3, 2);
		a.recycle();

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Builds the close suffix on the first layout pass where it is still missing, then
				// stops listening.
				if (getLayout() != null && closeSuffix == null) {
					createCloseSpan();
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	public static void onExpandClick(ExpandEmojiTextView view, View clickedView) {
		// Goes through superSetMaxLines so collapsedMaxLines keeps the collapsed value for
		// onCloseClick.
		view.superSetMaxLines(Integer.MAX_VALUE);
		view.setExpandText(view.originalText);
	}

	public static void onCloseClick(ExpandEmojiTextView view, View clickedView) {
		view.superSetMaxLines(view.collapsedMaxLines);
		view.setCloseText(view.originalText);
	}

	/**
	 * Measures text with the current layout's paint, width and spacing, keeping the same layout
	 * kind; returns null before the first layout.
	 */
	public final Layout buildLayout(CharSequence charSequence) {
		if (getLayout() == null) {
			return null;
		}
		if (getLayout() instanceof DynamicLayout) {
			return new DynamicLayout(charSequence, getLayout().getPaint(), getLayout().getWidth(),
					Layout.Alignment.ALIGN_NORMAL, getLayout().getSpacingMultiplier(), getLayout().getSpacingAdd(), false);
		}
		return new StaticLayout(charSequence, getLayout().getPaint(), getLayout().getWidth(), Layout.Alignment.ALIGN_NORMAL,
				getLayout().getSpacingMultiplier(), getLayout().getSpacingAdd(), false);
	}

	public final void createCloseSpan() {
		// Two leading spaces separate the label from the preceding dots; a null label leaves only
		// the spaces.
		String closeLabel = new StringBuilder("  ").append(this.closeLabel == null ? "" : this.closeLabel).toString();
		this.closeSuffix = new SpannableString(closeLabel);
		ListenerClickableSpan listenerClickableSpan = new ListenerClickableSpan(new ClickHandler(this), this.linkColor);
		// Applied over the whole label.
		this.closeSuffix.setSpan(listenerClickableSpan, 0, closeLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		clickHandled = false;
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		// A tap already consumed by a span reports success without invoking the view's own click
		// handling.
		return clickHandled || super.performClick();
	}

	public void setCloseText(CharSequence originalText) {
		CharSequence display;

		if (getLayout() == null) {
			// Nothing can be measured without a layout, so the work is handed to a TaskRunnable
			// posted 50 ms later.
			postDelayed(new TaskRunnable(this, originalText), 50);
			return;
		}

		// getMaxLines returns -1 when the limit is not set in lines; the text is then shown whole.
		int maxLines = getMaxLines();

		if (originalText == null) {
			originalText = "";
		}

		if (closeSuffix == null) {
			createCloseSpan();
		}

		this.originalText = originalText;

		boolean useClose = false;
		if (maxLines != -1) {
			if (this.originalText instanceof SpannableStringBuilder) {
				SpannableStringUtils.normalize((SpannableStringBuilder) this.originalText);
			}
			Layout layout = buildLayout(this.originalText);
			// 有省略的展示
			if (layout.getLineCount() > maxLines) {
				// Plain string used only to measure the room the dots and label need.
				String closeWithDot = new StringBuilder("...").append((Object) closeSuffix).toString();
				// 取第maxLine行的最后一个字符，其value比总char数大1
				display = this.originalText.subSequence(0, layout.getLineEnd(maxLines - 1));
				// 截取的长度可能大于要求的行数
				Layout displayLayout = buildLayout(display + closeWithDot);
				// Drops one character at a time until text, dots and label fit. Example: limit 2,
				// cut at offset 40; if the label wraps onto a third line, offsets 39, 38 and so on
				// are tried until two lines suffice.
				while (displayLayout.getLineCount() > maxLines) {
					int last = display.length() - 1;
					// 最多缩到空
					if (last == -1) {
						break;
					}
					display = display.subSequence(0, last);
					displayLayout = buildLayout(display + closeWithDot);
				}
				// subSequence of a SpannableStringBuilder keeps its spans, so the dots go on in
				// place; other text becomes a plain String.
				if (display instanceof SpannableStringBuilder) {
					((SpannableStringBuilder) display).append("...");
				} else {
					display = display + "...";
				}
				useClose = true;
			} else {
				display = this.originalText;
			}
		} else {
			display = this.originalText;
		}
		setText(display);
		if (useClose) {
			// Appended after setText so its clickable span is kept; the movement method makes it
			// tappable.
			append(closeSuffix);
			setMovementMethod(SpanLinkMovementMethod.obtain());
		}
	}

	public void setExpandText(CharSequence originalText) {
		if (getLayout() == null) {
			postDelayed(new DispatchRunnable(this, originalText), 50);
			return;
		}
		// Built lazily and only for a non-empty label; without one the text is shown with no
		// suffix.
		if (expandSuffix == null && !StringUtils.isEmpty(expandLabel)) {
			String labelWithDot = expandLabel;
			expandSuffix = new SpannableString(labelWithDot);
			ListenerClickableSpan expandSpan = new ListenerClickableSpan(new MultiClickListener(this), linkColor);
			expandSuffix.setSpan(expandSpan, 0, labelWithDot.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		this.originalText = originalText;
		Layout expand = buildLayout(originalText);
		CharSequence display = this.originalText;
		// If appending the label would add a line, a line break is put before it so the label
		// starts a fresh line.
		if (expandSuffix != null
				&& buildLayout(originalText + expandLabel).getLineCount() > expand.getLineCount()) {
			display = this.originalText + "\n";
		}
		setText(display);
		if (expandSuffix != null) {
			append(expandSuffix);
		}
		setMovementMethod(SpanLinkMovementMethod.obtain());
	}

	private void superSetMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
	}

	@Override
	public void setMaxLines(int maxLines) {
		collapsedMaxLines = maxLines;
		super.setMaxLines(maxLines);
	}

	public class ListenerClickableSpan extends ClickableSpan {

		public OnClickListener listener;
		public int color;

		public ListenerClickableSpan(OnClickListener listener, int intColor) {
			this.listener = listener;
			this.color = intColor;
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				listener.onClick(widget);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(color);
			ds.setUnderlineText(false);
		}
	}

	public static class SpanLinkMovementMethod extends LinkMovementMethod {
		public static SpanLinkMovementMethod instance;

		public static SpanLinkMovementMethod obtain() {
			// Lazily created once; the lock keeps concurrent first calls from making two
			// instances.
			if (instance == null) {
				synchronized (SpanLinkMovementMethod.class) {
					if (instance == null) {
						instance = new SpanLinkMovementMethod();
					}
				}
			}
			return instance;
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Converts view coordinates to layout coordinates by removing padding and adding
				// scroll before finding the character offset.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						// Fires on release; a press only selects the span's range, highlighting
						// it.
						link[0].onClick(widget);
					} else if (action == MotionEvent.ACTION_DOWN) {
							Selection.setSelection(buffer,
									buffer.getSpanStart(link[0]),
									buffer.getSpanEnd(link[0]));
					}
					if (widget instanceof ExpandEmojiTextView) {
						((ExpandEmojiTextView) widget).clickHandled = true;
					}
					return true;
				} else {
					// With no span under the touch, the highlight is cleared and the base class
					// still runs, but the event is reported unhandled.
					Selection.removeSelection(buffer);
					super.onTouchEvent(widget, buffer, event);
					return false;
				}
			}
			// Moves, cancels and other actions fall through to plain text scrolling.
			return Touch.onTouchEvent(widget, buffer, event);
		}
	}
}
