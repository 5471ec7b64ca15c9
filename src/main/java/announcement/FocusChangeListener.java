package announcement;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final AnnouncementBoardDialog fragment;

    public FocusChangeListener(AnnouncementBoardDialog announcementBoardDialog) {
        this.fragment = announcementBoardDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AnnouncementBoardDialog announcementBoardDialog = this.fragment;
        // skipFirstChange is true exactly when focus is lost.
        boolean z2 = !z;
        announcementBoardDialog.skipFirstChange = z2;
        if (z2) {

            // On focus loss the raw text is stored in content and the view shows the built text.
            // On focus gain the raw content is restored for editing.
            EditText editText = announcementBoardDialog.editText;
            String valueOf = editText.getText().toString();
            announcementBoardDialog.content = valueOf;
            if (valueOf != null) {
                EditText editText2 = announcementBoardDialog.editText;
                editText2.setText(announcementBoardDialog.buildContentText(valueOf));
            }
        } else {
            EditText editText3 = announcementBoardDialog.editText;
            editText3.setText(announcementBoardDialog.content);
        }
        // The cursor is placed at the end of the raw content.
        String str = announcementBoardDialog.content;
        if (str != null) {
            EditText editText4 = announcementBoardDialog.editText;
            editText4.setSelection(str.length());
        }
    }
}
