package com.velbeno.gifshow.album.preview;

import androidx.fragment.app.Fragment;

import albumcore.AlbumHolder;
import app.preview.PreviewPagerAdapter;

/** The album preview's pages: binders come from the album's binder factory, made for the hosting fragment. */
public class AlbumPreviewAdapter extends PreviewPagerAdapter {
    public final AlbumHolder albumOptions;
    public final Fragment viewBinderHost;

    public AlbumPreviewAdapter(AlbumHolder albumOptions, Fragment viewBinderHost) {
        this.albumOptions = albumOptions;
        this.viewBinderHost = viewBinderHost;
    }
}
