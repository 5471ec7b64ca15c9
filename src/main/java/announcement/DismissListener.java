/*
 * One dismiss listener class for two owners, picked by the constructor through kind: kind 0
 * dismisses the announcement board dialog, and kind 1 clears the presenter's reference to its
 * board dialog.
 */
package announcement;

import android.content.DialogInterface;

import app.live.home.LiveAnnouncementPresenter;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((AnnouncementBoardDialog) owner).dismiss();
                break;
            default:
                ((LiveAnnouncementPresenter) owner).boardDialog = null;
                break;
        }
    }

    public DismissListener(LiveAnnouncementPresenter liveAnnouncementPresenter) {
        this.kind = 1;
        this.owner = liveAnnouncementPresenter;
    }

    public DismissListener(AnnouncementBoardDialog announcementBoardDialog) {
        this.kind = 0;
        this.owner = announcementBoardDialog;
    }
}
