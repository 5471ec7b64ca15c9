/*
 * Sets the bottom padding of an InputDialog's title depending on whether a message follows it and
 * how many lines the title wraps to.
 */
package app.dialog2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.kibt.livepartner.game.R;

import popup.dialog.InputDialog;

public class TitlePaddingStyler implements PopupStyler {

    @Override
    public void apply(@NonNull Object popup) {
        Popup dialog = (InputDialog) popup;
        View dialogContentView = dialog.contentView;
        TextView titleView = (TextView) dialogContentView.findViewById(R.id.title);
        // getLineCount is 0 before the TextView is laid out, so a multi-line title gets the extra
        // padding only after layout. A single-line title with a message is left unchanged.
        if (titleView != null) {
            // With no message, the bottom padding becomes 0 and the other sides keep their current
            // values.
            if (TextUtils.isEmpty(((InputDialog.Builder) dialog.builder).message)) {
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(),
                        0);
            } else if (titleView.getLineCount() > 1) {
                //多行标题与消息文字间距调整
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(),
                        WidgetUtils.getDimenPixelSize(com.kwai.kibt.livepartner.game.R.dimen.dialog_title_multi_line_padding_bottom));
            }
        }
    }
}
