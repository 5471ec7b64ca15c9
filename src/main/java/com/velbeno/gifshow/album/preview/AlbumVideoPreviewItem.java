package com.velbeno.gifshow.album.preview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.DefaultPreviewItemViewBinder;

import announcement.MultiClickListener;
import app.preview.PlayerEventListener;
import app.preview.PreviewController;
import app.preview.PreviewItemUtilsKt;
import app.preview.ProgressSeekListener;
import app.ui.activity.AppContextHolder;
import format.TimeFormatter;

/**
 * One video page of the album preview: the editor SDK's player over the video file, paused on
 * its first frame with the play icon; a tap plays or pauses, the seek bar moves through it.
 */
public class AlbumVideoPreviewItem extends PreviewController {
    public final String path;
    /** The video's length from the media store, in milliseconds. */
    public final long durationMs;
    public int index;
    public View view;

    public AlbumVideoPreviewItem(int index, String path, long durationMs, PreviewItemClickListener clickListener) {
        this.index = index;
        this.path = path;
        this.durationMs = durationMs;
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(View view) {
        ((DefaultPreviewItemViewBinder) viewBinder).onBindView(view);
        this.view = view;
        state = 0;
        playerView = view.findViewById(R.id.preview_player);
        playerView.setEnablePlayerStatusChanged(true);
        playerView.setLoop(looping);
        playerView.previewEventListener = new PlayerEventListener(this);
        playerView.initialize2(AppContextHolder.configuration.getVideoPlayer().newSession(), null);
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
        asset.assetPath = path;
        asset.duration = durationMs / 1000.0;
        project.trackAssets = new EditorSdk2.TrackAsset[]{asset};
        playerView.setVideoProject(project, false);
        playerView.setOnClickListener(new MultiClickListener(this));
        if (viewBinder.seekBar != null) {
            viewBinder.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        }
        if (viewBinder.durationText != null) {
            viewBinder.durationText.setText(TimeFormatter.format(durationMs));
        }
    }

    @Override
    public void unbind() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        if (viewBinder != null) {
            viewBinder.onUnbind();
        }
        view = null;
    }

    @Override
    public void release() {
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public void setActive(boolean active, boolean selected) {
        if (!active) {
            pausePlayback();
        }
    }

    @Override
    public boolean isBound() {
        return view != null;
    }

    /** Video pages take the binder's video layout. */
    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public void onDetach() {}

    @Override
    public void onShow() {}

    @Override
    public boolean isReady() {
        return state == 2;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {
        pausePlayback();
    }

    @Override
    public void onRecycle() {}

    @Override
    public boolean isSelected() {
        return PreviewItemUtilsKt.isSelected(this);
    }

    @Override
    public void onReset() {}

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setVisible(boolean visible) {
        PreviewItemUtilsKt.setVisible(this, visible);
    }

    @Override
    public void setViewBinder(AbsPreviewItemViewBinder binder) {
        this.viewBinder = binder;
    }

    @Override
    public View createView(@NonNull ViewGroup parent) {
        return PreviewItemUtilsKt.createView(this, parent);
    }
}
