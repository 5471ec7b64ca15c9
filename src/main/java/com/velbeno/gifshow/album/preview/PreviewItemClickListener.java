package com.velbeno.gifshow.album.preview;

import app.preview.PreviewItem;

/** Told when the user taps a preview page. */
public interface PreviewItemClickListener {
    void onItemClickListener(PreviewItem item);
}
