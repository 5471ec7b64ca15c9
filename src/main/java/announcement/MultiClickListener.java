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
     * Set only by the constructors. Each kind fixes the type that target is cast to, and a
     * mismatch throws ClassCastException in onClick.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Object object = this.target;

                ((AnnouncementBoardDialog)object).handleClose();
                break;
            case 1:
                Object object2 = this.target;

                ((ImageCropActivity)object2).onCancelClick();
                break;
            case 2:
                Object object3 = this.target;

                PreviewController previewController = (PreviewController)object3;
                // Outside state 2, the click only marks playback as pending and shows the player
                // status. It does not reach the item click callback.
                if (previewController.state != 2) {
                    previewController.pendingPlay = true;
                    KsAlbumVideoSDKPlayerView ksAlbumVideoSDKPlayerView = previewController.playerView;
                    if (ksAlbumVideoSDKPlayerView != null) {
                        ksAlbumVideoSDKPlayerView.updatePlayerStatusVisibility(true);
                        break;
                    }
                } else {
                    // The playing flag follows isPlaying before the item click callback runs.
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
                Object object4 = this.target;
                ((AlertController)object4).dialog.cancel();
                break;
            case 4:
                Object object5 = this.target;

                // getDialog can return null, for example before the dialog is created. In that
                // case the click is ignored.
                if (((BaseDialogFragment)object5).getDialog() != null) {
                    ((BaseDialogFragment)object5).getDialog().cancel();
                    break;
                }
                break;
            case 5:
                Object object6 = this.target;

                ((SystemSharePanelFragment)object6).dismissDialog();
                break;
            case 6:
                ClickHandler clickHandler = (ClickHandler) this.target;
                clickHandler.handleClick(view);

                break;
            // Reached by kind 7, the ExpandEmojiTextView constructor.
            default:
                Object object7 = this.target;
                ExpandEmojiTextView.onCloseClick((ExpandEmojiTextView) object7, view);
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
