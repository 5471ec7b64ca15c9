/*
 * Contract for one page of the preview pager: an item receives a binder, creates or is given a
 * view, binds to it, reports whether it is bound, and receives show, active, start, stop, recycle
 * and release calls along with its index.
 */
package app.preview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;

public interface PreviewItem {
    void bindView(View view);
    void release();
    void setActive(boolean active, boolean selected);
    boolean isBound();
    int getViewType();
    void onDetach();
    void onShow();
    boolean isReady();
    void setIndex(int index);
    void onStart();
    void onStop();
    void onRecycle();
    boolean isSelected();
    void onReset();
    int getIndex();

    View getView();

    void setVisible(boolean visible);

    void setViewBinder(AbsPreviewItemViewBinder binder);

    View createView(@NonNull ViewGroup parent);

    void unbind();
}
