package com.velbeno.gifshow.album.viewbinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwai.kibt.livepartner.game.R;

/**
 * A page of the album preview: an image page (view type 0: a zoomable image over a loading view)
 * or a video page (view type 1: the player with its seek bar, current time and length).
 */
public class DefaultPreviewItemViewBinder extends AbsPreviewItemViewBinder {
    public View loadingView;

    public DefaultPreviewItemViewBinder(Fragment fragment, int position) {
        super(fragment, position);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getPosition() == 1 ? R.layout.album_preview_video_item : R.layout.album_preview_image_item, container, false);
    }

    public void onBindView(View view) {
        imageView = view.findViewById(R.id.preview_image);
        zoomImageView = view.findViewById(R.id.preview_zoom_image);
        loadingView = view.findViewById(R.id.preview_loading);
        seekBar = view.findViewById(R.id.preview_seek);
        timeText = view.findViewById(R.id.preview_time);
        durationText = view.findViewById(R.id.preview_duration);
    }
}
