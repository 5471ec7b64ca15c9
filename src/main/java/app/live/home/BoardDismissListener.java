/*
 * On cancel of the announcement board dialog, drops the presenter's reference to it, so the next
 * showBoardDialog builds a new dialog instead of reusing the cancelled one.
 */
package app.live.home;

import android.content.DialogInterface;

public final class BoardDismissListener implements DialogInterface.OnCancelListener {
    public final LiveAnnouncementPresenter owner;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.boardDialog = null;
    }

    public BoardDismissListener(LiveAnnouncementPresenter liveAnnouncementPresenter) {
        this.owner = liveAnnouncementPresenter;
    }
}
