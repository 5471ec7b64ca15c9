/*
 * Swaps the announcement edit box between raw and formatted text as focus changes. On losing
 * focus, the typed text is saved into the dialog's content and shown as buildContentText renders
 * it. On gaining focus, the saved raw content is put back for editing.
 */
package announcement;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final AnnouncementBoardDialog fragment;

    public FocusChangeListener(AnnouncementBoardDialog announcementBoardDialog) {
        this.fragment = announcementBoardDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AnnouncementBoardDialog announcementBoardDialog = this.fragment;
        boolean lostFocus = !hasFocus;
        // True while focus is lost and false while focused; it is set before either setText call
        // below runs.
        announcementBoardDialog.skipFirstChange = lostFocus;
        if (lostFocus) {

            String rawText = announcementBoardDialog.editText.getText().toString();
            announcementBoardDialog.content = rawText;
            if (rawText != null) {
                announcementBoardDialog.editText.setText(announcementBoardDialog.buildContentText(rawText));
            }
        } else {
            announcementBoardDialog.editText.setText(announcementBoardDialog.content);
        }
        // Both branches place the cursor at the length of the saved raw content.
        String content = announcementBoardDialog.content;
        if (content != null) {
            announcementBoardDialog.editText.setSelection(content.length());
        }
    }
}
