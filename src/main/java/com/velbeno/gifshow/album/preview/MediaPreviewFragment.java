package com.velbeno.gifshow.album.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.viewpager.indicator.CircleIndicator;

import album.media.MediaItem;
import albumcore.AlbumHolder;
import app.preview.PreviewController;
import app.preview.PreviewItem;

import io.reactivex.subjects.PublishSubject;
import previewui.PreviewLayout;

/**
 * The album's full-screen media preview: the laid-out size of the previewed item, its playback
 * controls and the stream of selection changes. Message 0 on handler keeps the controls shown
 * while a video plays. Its pages are the arguments' media list, opened at the current index, with
 * a dot per page below; "select" returns the shown page's index to the album.
 */
public class MediaPreviewFragment extends Fragment {
    /** Decides what the back key does on the preview page; MediaPreviewActivity asks it. */
    public zi.BackHandler backHandler;
    /** Flags shared by the preview screens. */
    public static int sFlag;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PreviewLayout layout = new PreviewLayout();
    public mediapreview.PreviewControls previewControls;
    public previewui.PreviewControls controls;
    public final SelectionController previewController = new SelectionController();
    /** Told when the shown item changes; set by the album before the page opens. */
    public IPreviewPosChangeListener previewPosChangeListener;
    /** The album's handle on this page; set by the album before the page opens. */
    public select.PreviewBridge previewBridge;
    /** Fades the host's background on swipe-down; null when the page is embedded in an activity. */
    public PreviewViewPager.BackgroundTransitionListener backgroundTransitionListener;
    /** Whether the host's background follows the swipe-down exit. */
    public boolean backgroundTransitionEnabled;

    public PreviewViewPager pager;
    public AlbumPreviewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ksa_media_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        adapter = new AlbumPreviewAdapter(new AlbumHolder(), this);
        int index = 0;
        // The list holds paths, or the album's selectable tasks with their item's path; a task's
        // video item gets a video page.
        for (JsonElement element : JsonParser.parseString(args.getString("ALBUM_PREVIEW_MEDIA_LIST_KEY", "[]")).getAsJsonArray()) {
            JsonObject item = element.isJsonPrimitive() ? null : element.getAsJsonObject().getAsJsonObject("item");
            String path = item == null ? element.getAsString() : item.get("path").getAsString();
            if (item != null && item.get("type").getAsInt() == MediaItem.TYPE_VIDEO) {
                AlbumVideoPreviewItem video = new AlbumVideoPreviewItem(index++, path, item.get("duration").getAsLong(), this::onItemClick);
                video.looping = args.getBoolean("ALBUM_PREVIEW_IS_VIDEO_LOOP", adapter.albumOptions.flags.videoLoop);
                adapter.items.add(video);
            } else {
                adapter.items.add(new AlbumImagePreviewItem(index++, path, null));
            }
        }
        pager = view.findViewById(R.id.preview_view_pager);
        pager.setAdapter(adapter);
        adapter.position = args.getInt("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", 0);
        pager.setCurrentItem(adapter.position, false);
        ((CircleIndicator) view.findViewById(R.id.preview_indicator)).setViewPager(pager);
        view.findViewById(R.id.preview_select).setOnClickListener(v -> {
            // Opened inside the album: its listener gets the index and only this page closes.
            if (previewPosChangeListener != null) {
                previewPosChangeListener.onPreviewPosChanged(pager.getCurrentItem());
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Activity activity = requireActivity();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ALBUM_PREVIEW_CURRENT_MEDIA_INDEX", pager.getCurrentItem()));
            activity.finish();
        });
    }

    /** A tap on a video page plays it, or pauses it while it plays. */
    private void onItemClick(PreviewItem item) {
        if (item instanceof PreviewController) {
            PreviewController video = (PreviewController) item;
            if (video.playing) {
                video.pausePlayback();
            } else {
                video.resumePlayback();
            }
        }
    }

    public void setBackgroundTransitionListener(PreviewViewPager.BackgroundTransitionListener listener, boolean enabled) {
        this.backgroundTransitionListener = listener;
        this.backgroundTransitionEnabled = enabled;
    }

    /** Emits each time the selection in the preview changes. */
    public static class SelectionController {
        public final PublishSubject<Object> selectionChanges = PublishSubject.create();
    }

    /** Hides the playback controls and stops keeping them shown. */
    public void hideControls() {
        handler.removeMessages(0);
        if (previewControls != null && previewControls.playButton != null) {
            previewControls.playButton.setVisibility(View.GONE);
        }
        if (controls != null && controls.playButton != null) {
            controls.playButton.setVisibility(View.GONE);
        }
    }
}
