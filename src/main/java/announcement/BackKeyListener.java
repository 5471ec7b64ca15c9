/*
 * Routes the back key of the announcement board dialog to the dialog's own close handling instead
 * of the default back dismissal.
 */
package announcement;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final AnnouncementBoardDialog fragment;

    public BackKeyListener(AnnouncementBoardDialog announcementBoardDialog) {
        this.fragment = announcementBoardDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        AnnouncementBoardDialog announcementBoardDialog = this.fragment;
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key release triggers closing, so one press closes once; the key down is
            // still consumed by returning true below.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                announcementBoardDialog.handleClose();
            }
            return true;
        }
        return false;
    }
}
