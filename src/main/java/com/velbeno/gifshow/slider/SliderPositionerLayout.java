package com.velbeno.gifshow.slider;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import album.preview.AlbumPreviewViewModel;
import album.stats.ScreenUtils;
import app.slider.SliderHideListener;
import app.slider.SliderRangeCalculator;
import app.slider.SliderScrollListener;
import app.slider.SliderSlidingListener;

/**
 * Lays the quick locator (SliderView) over an album grid: the handle follows the list's scrolling,
 * shows while the list is dragged and hides a while after; dragging the handle scrolls the list.
 */
public class SliderPositionerLayout extends FrameLayout {

    /** Told once the handle is in place. */
    public interface OnSliderAttachListener {
        void onSliderAttached();
    }

    private final RecyclerView recyclerView;
    private final AlbumPreviewViewModel viewModel;
    private final SliderView slider;
    private final int mediaType;
    private OnSliderAttachListener attachListener;
    /** Turns handle pixels into list pixels (its scale). */
    public final SliderRangeCalculator transformRule = new SliderRangeCalculator();
    public final Runnable hideRunnable;
    public final long hideDelay = 1500L;
    public final long guideHideDelay = 3000L;
    /** Handle pixels moved before the list follows. */
    public final float scrollThreshold = 1f;
    /** The first idle list shows the guide once. */
    public boolean shouldShowGuide;
    public boolean isGuideShown;
    /** The handle has not yet caught up with the list's offset. */
    public boolean needSyncOffset = true;
    public boolean isSliding;

    public SliderPositionerLayout(Context context, RecyclerView recyclerView, AlbumPreviewViewModel viewModel,
                                  int mediaType, boolean showGuide) {
        super(context);
        this.recyclerView = recyclerView;
        this.viewModel = viewModel;
        this.mediaType = mediaType;
        this.shouldShowGuide = showGuide;
        slider = new SliderView(context);
        slider.setBackgroundResource(com.kwai.kibt.livepartner.game.R.drawable.ksa_background_slider_normal);
        slider.setVisibility(View.INVISIBLE);
        int size = ScreenUtils.dpToPx(40);
        addView(slider, new LayoutParams(size, size, android.view.Gravity.END | android.view.Gravity.TOP));
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isSliding) {
                    // the guide shows once
                    if (isGuideShown) {
                        shouldShowGuide = false;
                    }
                    isGuideShown = false;
                    slider.hide();
                }
            }
        };
        slider.sliderStateListeners.add(new SliderSlidingListener(this));
        recyclerView.addOnScrollListener(new SliderScrollListener(recyclerView, this));
    }

    public void setOnSliderAttachListener(OnSliderAttachListener listener) {
        attachListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onSliderAttached();
        }
    }

    public SliderView getSlider() {
        return slider;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Follows a list scroll of dy pixels (not while the handle itself is dragged). Until the
     * offset is synced (on the list's next drag, by its whole offset) the handle waits at the top.
     */
    public static void scrollSliderBy(SliderPositionerLayout layout, int dy) {
        RecyclerView list = layout.recyclerView;
        int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
        int span = layout.getHeight() - layout.slider.getHeight();
        layout.transformRule.setScale(range > 0 && span > 0 ? (float) range / span : 1f);
        if (layout.needSyncOffset) {
            layout.slider.setTranslationY(0f);
        } else if (!layout.isSliding) {
            layout.slider.moveBy(dy / layout.transformRule.getScale());
        }
    }

    public static AlbumPreviewViewModel getViewModel(SliderPositionerLayout layout) {
        return layout.viewModel;
    }

    public static RecyclerView getRecyclerView(SliderPositionerLayout layout) {
        return layout.recyclerView;
    }

    public static void showSlider(SliderPositionerLayout layout) {
        if (!layout.isGuideShown) {
            layout.slider.displayMode = 1;
            layout.slider.applyDisplayMode();
            layout.slider.getLayoutParams().width = ScreenUtils.dpToPx(40);
            layout.slider.requestLayout();
        }
        layout.slider.show();
    }

    /** The handle shows pressed while it is dragged. */
    public static void notifySlidingChanged(SliderPositionerLayout layout, boolean sliding) {
        layout.slider.setPressed(sliding);
    }
}
