/*
 * Keeps the state of one alert dialog: settings that callers fill in before the dialog is created,
 * and view references that the dialog's onCreate looks up, stores here and then reads back. All
 * three buttons share one click listener. It copies the Message that setButton prepared for the
 * clicked button and sends it to ButtonHandler, which calls the caller's
 * DialogInterface.OnClickListener. A dismiss message posted right after closes the dialog once
 * that callback has run. The constructor reads the layout ids from the dialog style, and
 * setMessage and setTitle change their views only once those views exist.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velbeno.gifshow.image.KwaiImageView;

import java.lang.ref.WeakReference;

import app.util5.StringUtils;
import styleable.AlertDialogStyleable;

public class AlertController {
    public final Context context;
    public final Dialog dialog;
    public final Window window;
    public CharSequence message;
    public CharSequence title;
    public View customView;
    public int customLayoutId;
    public Drawable icon;
    public Uri iconUri;
    /**
     * Zero means no icon resource; onCreate tries this id first, then icon, then iconUri, and
     * hides the icon view when none of them is set.
     */
    public int iconResId = 0;
    public Drawable closeButtonBackground;
    /**
     * A value of 1 makes onCreate stack the buttons vertically; with any other value they are
     * stacked only when all three buttons are shown.
     */
    public int buttonMode;

    public TextView positiveButton;
    public CharSequence positiveButtonText;
    /**
     * Template message built by setButton from the click listener, or null when no listener was
     * given, in which case a click only dismisses the dialog.
     */
    public Message positiveMessage;
    /**
     * Drawable resource id; if it equals the neutral button drawable, onCreate keeps the layout's
     * own look, otherwise it applies this id with white text, so the default 0 clears the
     * background.
     */
    public int positiveButtonBackground;

    public TextView negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeMessage;
    public int negativeButtonBackground;

    public TextView neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralMessage;
    public int neutralButtonBackground;

    public KwaiImageView iconView;
    public TextView messageView;
    public TextView titleView;

    public ScrollView scrollView;
    /**
     * Optional custom title. When set, it is placed in the top panel and the default
     * title and icon are hidden.
     */
    public View customTitleView;
    public ListView listView;
    public View closeMarginView;
    public View closeButton;

    /**
     * When true, onCreate shows the close button and its margin view and removes the parent
     * panel's padding.
     */
    public boolean showCloseButton;

    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a button that was clicked and has a listener yields a message;
            // Message.obtain(template) sends a copy because a sent message is recycled after
            // handling, which keeps the stored template usable for the next click.
            Message m = null;
            if ((v == positiveButton) && (positiveMessage != null)) {
                m = Message.obtain(positiveMessage);
            } else if ((v == negativeButton) && (negativeMessage != null)) {
                m = Message.obtain(negativeMessage);
            } else if ((v == neutralButton) && (neutralMessage != null)) {
                m = Message.obtain(neutralMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, dialog)
                    .sendToTarget();
        }
    };

    /**
     * Runs on the looper of the thread that built the controller, since the implicit Handler()
     * constructor binds to the current thread's looper and throws if it has none. The dialog is
     * held weakly, so a listener can receive null from dialogRef.get() if the dialog was already
     * collected.
     */
    public static final class ButtonHandler extends Handler {
        // Button clicks have Message.what as the BUTTON{1,2,3} constant
        private static final int MSG_DISMISS_DIALOG = 1;

        public WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // For the three button codes (-1, -2 and -3), obj is the listener stored by setButton;
            // for MSG_DISMISS_DIALOG, value 1, obj is the dialog itself, so the two kinds of
            // message never share a code.
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;

                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }

    public Handler handler;

    public AlertController(Context context, Dialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // The handler must exist before any setButton call, because setButton builds its messages
        // from it.
        this.handler = new ButtonHandler(dialog);

        // Resource ids are read by position in AlertDialogStyleable.ATTRS (0 main layout, 1 list
        // layout, 2 multi-choice item, 3 single-choice item), and a missing attribute yields 0.
        // The array is recycled right after, so it must not be read later.
        TypedArray array = context.obtainStyledAttributes(
                null, AlertDialogStyleable.ATTRS,
                com.kwai.kibt.livepartner.game.R.attr.kwaiAlertDialogStyle, 0);

        this.layoutId = array.getResourceId(0, 0);
        this.multiChoiceItemLayoutId = array.getResourceId(2, 0);
        this.singleChoiceItemLayoutId = array.getResourceId(3, 0);
        this.listLayoutId = array.getResourceId(1, 0);
        array.getResourceId(4, 0);

        array.recycle();
    }

    /**
     * Depth-first search that checks the view itself, then its children from last to first, and
     * returns on the first view that reports itself as a text editor; onCreate uses the result to
     * decide whether the soft keyboard may interact with the window.
     */
    public static boolean containsTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }

        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            View child = vg.getChildAt(i);
            if (containsTextEditor(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only stores the text, background and message, so it must run before onCreate for the buttons
     * to show them. Any code other than BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL throws
     * IllegalArgumentException; a null listener stores a null message, so a later click only
     * dismisses.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, int background, Message msg) {
        Message buttonMessage = null;
        if (listener != null) {
            buttonMessage = handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                this.positiveButtonText = text;
                this.positiveButtonBackground = background;
                this.positiveMessage = buttonMessage;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeButtonText = text;
                this.negativeButtonBackground = background;
                this.negativeMessage = buttonMessage;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralButtonText = text;
                this.neutralButtonBackground = background;
                this.neutralMessage = buttonMessage;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Sets the message to display.
     *
     * @param message The message to display in the dialog.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        // Before onCreate the view is null and the text is only kept here; onCreate then applies
        // it. Empty text hides the view instead of leaving a blank line.
        if (messageView != null) {
            if (!StringUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param title The title to display
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        // Same rule as setMessage: the text is kept until the title view exists and is hidden when
        // empty.
        if (titleView != null) {
            if (!StringUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Filled from the dialog style in the constructor; layoutId is what onCreate passes to
     * setContentView.
     */
    public int layoutId;
    public int multiChoiceItemLayoutId;
    public int singleChoiceItemLayoutId;
    public int listLayoutId;

    public ListAdapter listAdapter;

    /**
     * Index of the list row that onCreate checks and scrolls to; -1, or any negative value, checks
     * nothing.
     */
    public int checkedItem = -1;

    /**
     * -1 keeps the message view's gravity from the layout; any other value is passed to
     * setGravity.
     */
    public int gravity = -1;

    /**
     * When true, onCreate applies the four padding fields to the frame holding the custom view;
     * when false those fields are ignored.
     */
    public boolean hasCustomPadding = false;

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;


    // Moves each button up by its own top offset whenever it is not there yet.
    public Runnable buttonTranslationTask = new Runnable() {
        @Override
        public void run() {
            // Each check skips a redundant set. A button whose top is 24 px gets translationY -24
            // and is drawn at the top of its parent, and a later run with the same top changes
            // nothing. All three button fields must already be set, which onCreate does before
            // posting this task.
            if (-neutralButton.getTop() != neutralButton.getTranslationY()) {
                neutralButton.setTranslationY(-neutralButton.getTop());
            }

            if (-positiveButton.getTop() != positiveButton.getTranslationY()) {
                positiveButton.setTranslationY(-positiveButton.getTop());
            }

            if (-negativeButton.getTop() != negativeButton.getTranslationY()) {
                negativeButton.setTranslationY(-negativeButton.getTop());
            }

        }
    };
}
