/*
 * Adapts a ViewPager to PagerIndicator by handing it a PagerHost whose methods read and drive
 * whatever pager viewPager holds when they are called. Indicator listeners are wrapped in
 * ViewPager listeners that forward only page selection, and listenerMap keeps each wrapper so
 * removeListener can find it.
 */
package com.kwai.library.widget.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.pageindicator.PagerIndicator;

import java.util.HashMap;
import java.util.Map;

public class CircleIndicator extends PagerIndicator {

	public ViewPager viewPager;
	/**
	 * Keys are indicator listeners and values their wrappers; adding the same listener again
	 * overwrites its entry.
	 */
	public Map<OnPageChangeListener, ViewPager.OnPageChangeListener> listenerMap = new HashMap();

	public CircleIndicator(Context context) {
		super(context);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setViewPager(ViewPager pager){
		this.viewPager = pager;
		this.setPager(new PagerHost() {
			@Override
			public boolean isReady() {
				// currentPosition and itemCount dereference the pager and adapter, so callers
				// should only use them after this returns true.
				return viewPager != null && viewPager.getAdapter() != null;
			}

			@Override
			public int currentPosition() {
				return viewPager.getCurrentItem();
			}

			@Override
			public int itemCount() {
				return viewPager.getAdapter().getCount();
			}

			@Override
			public void setPosition(int position) {
				viewPager.setCurrentItem(position);
			}

			@Override
			public void addListener(final OnPageChangeListener listener) {
				ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						listener.onPageSelected(position);
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				};
				listenerMap.put(listener, pagerListener);
				viewPager.addOnPageChangeListener(pagerListener);

			}

			@Override
			public void removeListener(OnPageChangeListener listener) {
				// Unregisters the wrapper that addListener stored for this listener.
				viewPager.removeOnPageChangeListener(listenerMap.get(listener));
			}
		});
	}

}
