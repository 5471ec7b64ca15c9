/*
 * Builds a row of equal-width titles, one per page of a ViewPager's adapter, where a tap on a
 * title makes that page current. A page-change listener on the pager keeps the selected state on
 * the title at the current position.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles for a ViewPager: one title per page, the current one selected; a tap on a
 * title shows its page.
 */
public class TabLayout extends LinearLayout {
    /**
     * Null until setViewPager runs; addPageChangeListener checks for that.
     */
    public ViewPager viewPager;

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Clears earlier titles so a second call rebuilds the row instead of appending to it.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gets an empty row.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setOnClickListener(v -> pager.setCurrentItem(position));
            // A zero width with weight 1 splits the row evenly: three titles get a third each.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The listener reports only later changes, so the starting page is marked here.
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Before setViewPager this does nothing, and the listener is dropped.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Marks only the matching child and clears every other one; a position outside the row clears
     * them all.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
