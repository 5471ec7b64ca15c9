/*
 * Pager adapter whose page keys are the PreviewItem objects themselves. instantiateItem creates a
 * binder for the item's view type, binds the item to a view and adds that view, and destroyItem
 * removes the view and unbinds. position selects the current item for resetCurrent and releaseAll.
 */
package app.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.album.preview.AlbumPreviewAdapter;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.DefaultPreviewItemViewBinder;

import com.velbeno.utility.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 所有PreviewItem类型都接入这个pagerAdapter
 *
 */
public abstract class PreviewPagerAdapter extends PagerAdapter {
    @NonNull
    public final List<PreviewItem> items;
    /**
     * Index of the current item; getCurrentItem treats any value outside the list, including any
     * index on an empty list, as no item.
     */
    public int position;

    public PreviewPagerAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Objects.toString(object);
        int level = AppConstants.level;
        PreviewItem item = (PreviewItem) object;
        // The view is removed before unbind because unbind clears it; afterwards isBound is false,
        // so the page is rebuilt next time.
        container.removeView(item.getView());
        item.unbind();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PreviewItem item = items.get(position);
        // An item that is already bound is returned as is, without a new binder or a second
        // addView.
        if (item.isBound()) {
            return item;
        }
        final View view = item.createView(container);
        int viewType = items.get(position).getViewType();
        // Subclasses must be AlbumPreviewAdapter, whose options supply the binder factory.
        AlbumPreviewAdapter adapter = (AlbumPreviewAdapter) this;
        AbsPreviewItemViewBinder binder = adapter.albumOptions.binderFactory.create(
                AbsPreviewItemViewBinder.class, adapter.viewBinderHost, viewType);
        final View createdView;
        // When the item makes no view, the binder inflates one.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            createdView = ((DefaultPreviewItemViewBinder) binder).onCreateView(inflater, container, null);
        } else {
            createdView = view;
        }

        // The binder is set before bindView because bindView reads viewBinder.
        item.setViewBinder(binder);
        item.bindView(createdView);
        container.addView(item.getView());
        container.getChildCount();
        int level = AppConstants.level;
        return item;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages match by view identity, so an unbound item, whose view is null, matches no view.
        return ((PreviewItem)object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        int level = AppConstants.level;
    }

    public PreviewItem getCurrentItem() {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public final void resetCurrent() {
        PreviewItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        item.getIndex();
        int level = AppConstants.level;
        item.onShow();
        item.setActive(true, false);
    }

    public void releaseAll() {
        int level = AppConstants.level;
        // The current item is shown and activated before every item is released.
        resetCurrent();
        for (PreviewItem item : items) {
            item.release();
        }
    }
}
