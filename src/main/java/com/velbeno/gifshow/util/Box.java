/*
 * Builds alert dialogs by setting a title, a message and up to two buttons on an AlertDialog2's
 * controller; showAlert builds one the same way and then shows it. The shorter createDialog
 * supplies the stock positive-button background and delegates to the full overload.
 */
package com.velbeno.gifshow.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.kwai.kibt.livepartner.game.R;

import app.dialog.AlertController;
import app.dialog.AlertDialog2;

/**
 * Builds the app's alert dialogs. A button whose text resource is not positive is left out.
 */
public final class Box {

    private Box() {
    }

    public static AlertDialog2 createDialog(Activity activity, CharSequence title, CharSequence message,
            int positiveTextRes, int negativeTextRes, DialogInterface.OnClickListener positiveListener) {
        // Delegates with the default positive background drawable, so both overloads produce the
        // same dialog apart from that one drawable.
        return createDialog(activity, title, message, positiveTextRes, negativeTextRes,
                R.drawable.bg_alert_dialog_positive_button, positiveListener);
    }

    public static AlertDialog2 createDialog(Activity activity, CharSequence title, CharSequence message,
            int positiveTextRes, int negativeTextRes, int positiveBackground,
            DialogInterface.OnClickListener positiveListener) {
        AlertDialog2 dialog = new AlertDialog2(activity, AlertDialog2.DEFAULT_STYLE);
        AlertController controller = dialog.controller;
        controller.setTitle(title);
        controller.setMessage(message);
        // A resource id of 0 or less leaves the button out, so passing 0 for both ids gives a
        // dialog with no buttons at all.
        if (positiveTextRes > 0) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(positiveTextRes),
                    positiveListener, positiveBackground, null);
        }
        if (negativeTextRes > 0) {
            // The negative button never gets a click listener and always uses the neutral
            // background, whatever positiveBackground was passed.
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(negativeTextRes),
                    null, R.drawable.bg_alert_dialog_neutral_button, null);
        }
        return dialog;
    }

    /** Shows the dialog at once unless the activity is finishing. */
    public static AlertDialog2 showAlert(Activity activity, CharSequence title, CharSequence message,
            int positiveTextRes, int negativeTextRes, int positiveBackground,
            DialogInterface.OnClickListener positiveListener) {
        AlertDialog2 dialog = createDialog(activity, title, message, positiveTextRes, negativeTextRes,
                positiveBackground, positiveListener);
        // For a finishing activity the dialog is still built and returned but is not shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
