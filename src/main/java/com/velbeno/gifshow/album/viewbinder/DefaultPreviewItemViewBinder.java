package com.velbeno.gifshow.album.viewbinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwai.kibt.livepartner.game.R;

/** The image page of the album preview: a zoomable image over a loading view. */
public class DefaultPreviewItemViewBinder extends AbsPreviewItemViewBinder {
    public View loadingView;

    public DefaultPreviewItemViewBinder(Fragment fragment, int position) {
        super(fragment, position);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_preview_image_item, container, false);
    }

    public void onBindView(View view) {
        imageView = view.findViewById(R.id.preview_image);
        loadingView = view.findViewById(R.id.preview_loading);
    }
}
