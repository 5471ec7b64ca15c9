/*
 * Sets the bubble's text view to the medium-weight sans-serif family. It returns early when the
 * bubble has no content view, and does nothing when no view with id text exists.
 */
package app.ui

import android.graphics.Typeface
import android.widget.TextView
import app.dialog2.PopupStyler
import com.kwai.library.widget.popup.bubble.Bubble
import com.kwai.kibt.livepartner.game.R

class BubbleTypefaceApplier : PopupStyler<Bubble> {
    override fun apply(dialog: Bubble) {
        val contentView = dialog.contentView ?: return
        val textView = contentView.findViewById<TextView>(R.id.text)
        textView?.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
