/*
 * A TextView that rescales the extent and offset values the framework draws its vertical scrollbar
 * from, so the thumb size follows scrollbarMaxHeight rather than the amount of text.
 */
package com.kwai.oversea.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;

import app.util2.AppUtils;

@SuppressLint({"AppCompatCustomView"})
public class TextViewWithScrollbar extends TextView {
    public int scrollbarMaxHeight = AppUtils.getDimensionPixelSize2(R.dimen.dimen_24dp);

    public TextViewWithScrollbar(Context context) {
        super(context);
    }

    public TextViewWithScrollbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithScrollbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Scaled so that the drawn thumb keeps a fixed length of scrollbarMaxHeight
    @Override
    public int computeVerticalScrollExtent() {
        // Example: range 1200, extent 400 and a 48 px maximum give 144, so a 400 px track draws a
        // 400 * 144 / 1200 = 48 px thumb.
        float scrollRange = super.computeVerticalScrollRange();
        float hScrollExtent = super.computeVerticalScrollExtent();
        return (int) (scrollbarMaxHeight * scrollRange / hScrollExtent);
    }

    @Override
    public int computeVerticalScrollOffset() {
        int scrollRange = super.computeVerticalScrollRange();
        int hScrollExtent = super.computeVerticalScrollExtent();
        // The offset is stretched from 0..range-extent onto 0..range so the thumb still reaches
        // the end, e.g. range 1200, extent 400, offset 400 gives 600. Text that fits leaves no
        // remaining range and returns 0, avoiding a division by zero.
        int scrollRemainRange = scrollRange - hScrollExtent;
        if (scrollRemainRange == 0) {
            return 0;
        } else {
            int vScrollOffset = super.computeVerticalScrollOffset();
            return (int) (scrollRange * 1.0F * vScrollOffset / scrollRemainRange);
        }
    }
}
