package com.velbeno.gifshow.album.preview;

import android.view.View;

import app.preview.ImagePreviewItem;

import com.velbeno.gifshow.album.viewbinder.DefaultPreviewItemViewBinder;

/** One image page of the album preview. */
public class AlbumImagePreviewItem extends ImagePreviewItem {

    public AlbumImagePreviewItem(int index, String path, PreviewItemClickListener clickListener) {
        super(index, path, clickListener);
    }

    @Override
    public boolean isReady() {
        return imageLoaded;
    }

    /** Back to the loading state: the image views hidden, the loading view shown. */
    @Override
    public void onRecycle() {
        imageLoaded = false;
        if (viewBinder == null) {
            return;
        }
        if (viewBinder.imageView != null) {
            viewBinder.imageView.setVisibility(View.GONE);
        }
        if (viewBinder.zoomImageView != null) {
            viewBinder.zoomImageView.setVisibility(View.GONE);
        }
        if (viewBinder instanceof DefaultPreviewItemViewBinder) {
            View loadingView = ((DefaultPreviewItemViewBinder) viewBinder).loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }
}
