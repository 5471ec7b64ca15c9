/*
 * One click listener class that serves eight unrelated targets. Each constructor stores its
 * argument in target together with a kind from 0 to 7. onClick casts target back according to kind
 * and runs that target's close, cancel, play-toggle or click handling. Since the pair is fixed at
 * construction, a kind always matches the type its constructor accepted.
 */
package announcement;

import android.view.View;

import app.dialog.AlertController;
import app.preview.PreviewController;

import fragment.BaseDialogFragment;

import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;
import com.velbeno.gifshow.album.ImageCropActivity;
import com.velbeno.gifshow.share.fragment.SystemSharePanelFragment;
import com.velbeno.gifshow.widget.ExpandEmojiTextView;

import handler.ClickHandler;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0 to 7 are set only by the constructors, and 7 falls to
     * the default branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AnnouncementBoardDialog) this.target).handleClose();
                break;
            case 1:
                ((ImageCropActivity) this.target).onCancelClick();
                break;
            case 2:
                // Unless the controller's state is 2, a click only marks playback as pending and
                // shows the player's status view; with a null playerView, pendingPlay is still
                // set.
                PreviewController previewController = (PreviewController) this.target;
                if (previewController.state != 2) {
                    previewController.pendingPlay = true;
                    KsAlbumVideoSDKPlayerView ksAlbumVideoSDKPlayerView = previewController.playerView;
                    if (ksAlbumVideoSDKPlayerView != null) {
                        ksAlbumVideoSDKPlayerView.updatePlayerStatusVisibility(true);
                        break;
                    }
                } else {
                    // In state 2, the flags follow the player as it was before the click: a
                    // playing view records true and calls resumePlayback, and a stopped one
                    // records false and calls pausePlayback; the item click callback runs in both
                    // cases.
                    if (previewController.playerView.isPlaying()) {
                        previewController.playing = true;
                        previewController.resumePlayback();
                    } else {
                        previewController.playing = false;
                        previewController.pausePlayback();
                    }
                    previewController.clickListener.onItemClickListener(previewController);
                }
                break;
            case 3:
                ((AlertController) this.target).dialog.cancel();
                break;
            case 4:
                BaseDialogFragment dialogFragment = (BaseDialogFragment) this.target;

                // Cancel runs only when the fragment currently has a dialog; otherwise the click
                // does nothing.
                if (dialogFragment.getDialog() != null) {
                    dialogFragment.getDialog().cancel();
                    break;
                }
                break;
            case 5:
                ((SystemSharePanelFragment) this.target).dismissDialog();
                break;
            case 6:
                ClickHandler clickHandler = (ClickHandler) this.target;
                clickHandler.handleClick(view);

                break;
            // Kind 7, from the ExpandEmojiTextView constructor, lands here; the static close
            // handler gets both that view and the clicked view.
            default:
                ExpandEmojiTextView.onCloseClick((ExpandEmojiTextView) this.target, view);
                break;
        }
    }


    // constructor methods
    public MultiClickListener(AnnouncementBoardDialog announcementBoardDialog) {
        this.kind = 0;
        this.target = announcementBoardDialog;
    }

    public MultiClickListener(ImageCropActivity imageCropActivity) {
        this.kind = 1;
        this.target = imageCropActivity;
    }

    public MultiClickListener(PreviewController previewController) {
        this.kind = 2;
        this.target = previewController;
    }

    public MultiClickListener(AlertController alertController) {
        this.kind = 3;
        this.target = alertController;
    }

    public MultiClickListener(BaseDialogFragment baseDialogFragment) {
        this.kind = 4;
        this.target = baseDialogFragment;
    }

    public MultiClickListener(SystemSharePanelFragment systemSharePanelFragment) {
        this.kind = 5;
        this.target = systemSharePanelFragment;
    }

    public MultiClickListener(ClickHandler clickHandler) {
        this.kind = 6;
        this.target =clickHandler;
    }

    public MultiClickListener(ExpandEmojiTextView expandEmojiTextView) {
        this.kind = 7;
        this.target = expandEmojiTextView;
    }

}
