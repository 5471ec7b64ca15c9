/*
 * Adjusts an InputDialog after it is built. A dialog with positive or negative button text cannot
 * be dismissed by touching outside it. A bottom shadow gets a task scheduled for its next layout.
 * The divider lines and the button row are shown or hidden to match which buttons are visible.
 */
package app.dialog2;

import talvenix.chrome.base.TaskRunnable;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupLayout;
import com.kwai.library.widget.popup.common.WidgetUtils;

import popup.dialog.InputDialog;

public class ConfirmDialogStyler implements PopupStyler {

    @Override
    public void apply(@NonNull Object popup) {
        Popup dialog = (InputDialog) popup;
        InputDialog.Builder builder = (InputDialog.Builder) dialog.builder;
        if (!TextUtils.isEmpty(builder.positiveText) || !TextUtils.isEmpty(builder.negativeText)) {
            dialog.builder.canceledOnTouchOutside = false;
        }

        View rootView = dialog.contentView;
        if (rootView instanceof PopupLayout) {
            View shadow = rootView.findViewById(R.id.widget_popup_bottom_shadow_white);
            if (shadow != null) {
                WidgetUtils.runOnNextLayout(rootView, new TaskRunnable(rootView, shadow));
            }

        }

        View contentView = dialog.contentView;
        if (contentView == null) {
            return;
        }
        View positive = contentView.findViewById(R.id.positive);
        View negative = contentView.findViewById(R.id.negative);
        ViewGroup button = (ViewGroup) contentView.findViewById(R.id.button);

        // If any of these three views is missing, the divider and row logic is skipped.
        if (positive == null || negative == null || button == null) {
            return;
        }

        View divider = button.findViewById(R.id.vertical_divider);
        if (divider != null) {
            // The vertical divider shows only when both buttons are VISIBLE. For example, positive
            // VISIBLE with negative GONE hides it, while the horizontal divider below stays shown.
            if (positive.getVisibility() == View.VISIBLE && negative.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }

        divider = button.findViewById(R.id.horizontal_divider);
        if (divider != null) {
            // INVISIBLE counts as present here, so an INVISIBLE button still keeps the horizontal
            // divider.
            if (positive.getVisibility() != View.GONE || negative.getVisibility() != View.GONE) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }

        // This method only hides the row and never shows it, so a row hidden earlier stays hidden.
        if(positive.getVisibility() == View.GONE && negative.getVisibility() == View.GONE) {
            button.setVisibility(View.GONE);
        }
    }
}
