/*
 * Keeps the dialog's content and length counter in step with the edit field, dropping the icon
 * character while skipFirstChange is set.
 */
package announcement

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

class ContentLengthWatcher(val owner: AnnouncementBoardDialog) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // While the trailing edit icon is shown, its character is not part of the content
        val i = if (owner.skipFirstChange) 1 else 0
        // Only an empty field with the flag set gets here: the icon is gone, so skipping stops.
        if (i > editable.length) {
            owner.skipFirstChange = false
        } else {
            owner.content = editable.subSequence(0, editable.length - i).toString()
            owner.run {
                // Over the limit, the text is cut to the limit and the cursor moved to its end;
                // setText re-enters this method. Example with no icon and a limit of 100: 101
                // characters become 100, and the re-entry shows 100/100.
                if (editable.length > config.mContentMaxLength + i) {
                    editText.setText(editable.subSequence(0, config.mContentMaxLength))
                    editText.setSelection(config.mContentMaxLength)
                } else {
                    val text = String.format(Locale.ENGLISH, "%d/%d", content?.length, config.mContentMaxLength)
                    contentLengthView.text = text
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
