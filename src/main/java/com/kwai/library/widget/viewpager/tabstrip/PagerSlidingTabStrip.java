package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A scrollable strip of tabs over a view pager; the adapter supplies one tab per page. */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** One tab of the strip: its id and text. */
    public static class Tab {
        /** Supplies the tab of each page; null means a plain text tab. */
        public interface TabProvider {
            Tab getTab(int position);
        }

        public final String id;
        public CharSequence text;

        public Tab(String id, CharSequence text) {
            this.id = id;
            this.text = text;
        }
    }

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
