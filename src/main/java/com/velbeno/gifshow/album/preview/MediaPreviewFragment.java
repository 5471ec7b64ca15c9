package com.velbeno.gifshow.album.preview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;
import previewui.PreviewLayout;

/**
 * The album's full-screen media preview: the laid-out size of the previewed item, its playback
 * controls and the stream of selection changes. Message 0 on handler keeps the controls shown
 * while a video plays.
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
