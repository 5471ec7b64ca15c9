// Stand-in for the maker's page indicator widget (com.kwai.library.widget.pageindicator): a row of
// dots, one per page of the pager it is given, the current page's dot filled.
package com.kwai.library.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws one dot per page of its PagerHost and follows the host's page selection. */
public class PagerIndicator extends View {

    /** The pager the indicator shows. */
    public interface PagerHost {
        boolean isReady();

        int currentPosition();

        int itemCount();

        void setPosition(int position);

        void addListener(OnPageChangeListener listener);

        void removeListener(OnPageChangeListener listener);
    }

    /** Told when the host's page changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private PagerHost host;
    private final OnPageChangeListener listener = position -> invalidate();

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setPager(PagerHost pager) {
        if (host != null) {
            host.removeListener(listener);
        }
        host = pager;
        if (host != null) {
            host.addListener(listener);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (host == null || !host.isReady()) {
            return;
        }
        int count = host.itemCount();
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == host.currentPosition() ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
