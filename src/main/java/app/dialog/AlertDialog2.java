/*
 * Dialog that builds its whole view tree in onCreate from the fields of its AlertController. The
 * constructor resolves the theme and creates the controller, and callers then fill in the
 * controller's fields. onCreate sets the content layout and then, in turn, fills or hides the
 * message, the three buttons, the title or custom title with its icon, the close button, the
 * custom view and the list. The button views it finds are stored back into the controller, whose
 * shared click listener and translation task use them. Key presses go to the scroll view before
 * the dialog's default handling.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.image.KwaiImageView;

import announcement.MultiClickListener;
import styleable.AlertDialogStyleable;
import widget.StyledAttributes;

import app.util5.StringUtils;

public class AlertDialog2 extends Dialog {

    public AlertController controller;

    /**
     * Zero, which resolveTheme replaces with the default alert theme.
     */
    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    /**
     * The controller is created after super, so getWindow() already returns this dialog's window.
     */
    public AlertDialog2(Context context, int style) {
        super(context, resolveTheme(style));
        controller = new AlertController(getContext(), this, getWindow());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController controller = this.controller;
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        controller.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        controller.dialog.setContentView(controller.layoutId);
        ViewGroup parentPanel = (ViewGroup) controller.window.findViewById(R.id.parentPanel);
        ViewGroup contentPanel = (ViewGroup) controller.window.findViewById(R.id.contentPanel);
        controller.scrollView = (ScrollView) controller.window.findViewById(R.id.scrollView);
        controller.scrollView.setFocusable(false);

        controller.messageView = (TextView) controller.window.findViewById(android.R.id.message);
        if (controller.messageView != null) {
            // With a message, the gravity is applied first, and setMessage then sets the text and
            // shows the view.
            if (!StringUtils.isEmpty(controller.message)) {
                int gravity = controller.gravity;
                if (gravity != -1) {
                    controller.messageView.setGravity(gravity);
                }
                controller.setMessage(controller.message);
            } else {
                // Without a message, the message view is removed. A list then takes the scroll
                // view's slot at the same index with full width and height; with no list, the
                // whole content panel is hidden.
                controller.messageView.setVisibility(View.GONE);
                controller.scrollView.removeView(controller.messageView);
                if (controller.listView != null) {
                    // Put the list where the scroll view was
                    ViewGroup parent = (ViewGroup) controller.scrollView.getParent();
                    int index = parent.indexOfChild(controller.scrollView);
                    parent.removeViewAt(index);
                    parent.addView(controller.listView, index, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }

        // Bit 1: positive, bit 2: negative, bit 4: neutral button shown
        int shownButtons;
        controller.positiveButton = (TextView) controller.window.findViewById(android.R.id.button1);
        controller.positiveButton.setOnClickListener(controller.buttonClickListener);
        if (StringUtils.isEmpty(controller.positiveButtonText)) {
            controller.positiveButton.setVisibility(View.GONE);
            // This first branch gives shownButtons its starting value, and the later buttons OR in
            // their bits; for example, positive and neutral alone give 1 | 4 = 5.
            shownButtons = 0;
        } else {
            controller.positiveButton.setText(controller.positiveButtonText);
            controller.positiveButton.setVisibility(View.VISIBLE);
            // A background equal to the neutral button drawable keeps the layout's own text color
            // and background; any other id, including 0, which clears the background, is applied
            // with white text.
            if (controller.positiveButtonBackground
                    != com.kwai.kibt.livepartner.game.R.drawable.bg_alert_dialog_neutral_button) {
                controller.positiveButton.setTextColor(Color.WHITE);
                controller.positiveButton.setBackgroundResource(controller.positiveButtonBackground);
            }
            shownButtons = 1;
        }

        controller.negativeButton = (TextView) controller.window.findViewById(android.R.id.button2);
        controller.negativeButton.setOnClickListener(controller.buttonClickListener);
        if (StringUtils.isEmpty(controller.negativeButtonText)) {
            controller.negativeButton.setVisibility(View.GONE);
        } else {
            controller.negativeButton.setText(controller.negativeButtonText);
            controller.negativeButton.setVisibility(View.VISIBLE);
            if (controller.negativeButtonBackground
                    != com.kwai.kibt.livepartner.game.R.drawable.bg_alert_dialog_neutral_button) {
                controller.negativeButton.setTextColor(Color.WHITE);
                controller.negativeButton.setBackgroundResource(controller.negativeButtonBackground);
            }
            shownButtons |= 2;
        }

        controller.neutralButton = (TextView) controller.window.findViewById(android.R.id.button3);
        controller.neutralButton.setOnClickListener(controller.buttonClickListener);
        if (StringUtils.isEmpty(controller.neutralButtonText)) {
            controller.neutralButton.setVisibility(View.GONE);
        } else {
            controller.neutralButton.setText(controller.neutralButtonText);
            controller.neutralButton.setVisibility(View.VISIBLE);
            if (controller.neutralButtonBackground
                    != com.kwai.kibt.livepartner.game.R.drawable.bg_alert_dialog_neutral_button) {
                controller.neutralButton.setTextColor(Color.WHITE);
                controller.neutralButton.setBackgroundResource(controller.neutralButtonBackground);
            }
            shownButtons |= 4;
        }

        ViewGroup.MarginLayoutParams neutralParams =
                (ViewGroup.MarginLayoutParams) controller.neutralButton.getLayoutParams();
        ViewGroup.MarginLayoutParams positiveParams =
                (ViewGroup.MarginLayoutParams) controller.positiveButton.getLayoutParams();
        ViewGroup.MarginLayoutParams negativeParams =
                (ViewGroup.MarginLayoutParams) controller.negativeButton.getLayoutParams();
        // Buttons stay side by side unless buttonMode is 1 or all three are shown, so shownButtons
        // 3 keeps the row and 7 stacks them. In the row case, the task that lifts each button by
        // its top is posted at four delays.
        if (controller.buttonMode != 1 && shownButtons != 7) {
            // Re-apply the button offsets a few times while the layout settles
            controller.neutralButton.postDelayed(controller.buttonTranslationTask, 500L);
            controller.neutralButton.postDelayed(controller.buttonTranslationTask, 1000L);
            controller.neutralButton.postDelayed(controller.buttonTranslationTask, 1500L);
            controller.neutralButton.postDelayed(controller.buttonTranslationTask, 2000L);
            // Removes pending runs of the translation task when the neutral button leaves the
            // window, so the task cannot touch the views of a closed dialog.
            controller.neutralButton.addOnAttachStateChangeListener(new AttachStateListener(controller));
        } else {
            // Stack the buttons vertically
            LinearLayout buttonLayout = (LinearLayout) controller.window.findViewById(R.id.buttonPanel);
            // The negative and positive buttons are taken out and re-added, positive at index 0
            // and negative at the end. The right margins of the negative and neutral params become
            // bottom margins, and the widths become MATCH_PARENT.
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            buttonLayout.removeView(controller.negativeButton);
            buttonLayout.removeView(controller.positiveButton);
            negativeParams.bottomMargin = negativeParams.rightMargin;
            negativeParams.rightMargin = 0;
            negativeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            neutralParams.bottomMargin = neutralParams.rightMargin;
            neutralParams.rightMargin = 0;
            neutralParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            positiveParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            buttonLayout.addView(controller.positiveButton, 0, negativeParams);
            buttonLayout.addView(controller.negativeButton, positiveParams);
        }
        boolean hasButtons = shownButtons != 0;

        ViewGroup topPanel = (ViewGroup) controller.window.findViewById(R.id.topPanel);
        StyledAttributes attributes = StyledAttributes.obtain(controller.context, null, AlertDialogStyleable.ATTRS,
                com.kwai.kibt.livepartner.game.R.attr.kwaiAlertDialogStyle, 0);
        if (controller.customTitleView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The custom title goes into the top panel at the index of controller.titleView; if
            // that view is not a child there, the index is -1 and addView appends the title at the
            // end. The built-in title and icon are then hidden.
            int index = topPanel.indexOfChild(controller.titleView);
            topPanel.addView(controller.customTitleView, index, params);
            controller.window.findViewById(R.id.alertTitle).setVisibility(View.GONE);
            controller.window.findViewById(android.R.id.icon).setVisibility(View.GONE);
        } else {
            // Any one of the three sources counts as an icon; the branch below uses the resource
            // id first, then the drawable, then the uri.
            boolean hasIcon = controller.iconResId != 0 || controller.icon != null || controller.iconUri != null;
            boolean hasTitle = !StringUtils.isEmpty(controller.title);
            // Stored in the controller so that a later setTitle call updates this view directly.
            TextView titleView = controller.titleView = (TextView) controller.window.findViewById(R.id.alertTitle);
            if (hasTitle) {
                controller.setTitle(controller.title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            KwaiImageView iconView = (KwaiImageView) controller.window.findViewById(android.R.id.icon);
            controller.iconView = iconView;
            if (hasIcon) {
                int iconResId = controller.iconResId;
                if (iconResId != 0) {
                    iconView.setImageResource(iconResId);
                } else {
                    Drawable icon = controller.icon;
                    if (icon != null) {
                        iconView.setImageDrawable(icon);
                    } else {
                        Uri iconUri = controller.iconUri;
                        if (iconUri != null) {
                            // The image view loads the icon from the uri itself.
                            iconView.bindUri(iconUri, 0, 0);
                        }
                    }
                }
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        View buttonPanel = controller.window.findViewById(R.id.buttonPanel);
        // With no button shown, the panel is hidden and, if the layout has one, a spacer is shown
        // in its place.
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
            View spacer = controller.window.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }

        FrameLayout customPanel = (FrameLayout) controller.window.findViewById(R.id.customPanel);
        View customView = controller.customView;
        // A view set directly wins over customLayoutId. Inflating with customPanel as parent and
        // attachToRoot false only gives the view matching layout params; it is added to the custom
        // frame further down.
        if (customView == null && controller.customLayoutId != 0) {
            customView = LayoutInflater.from(controller.context).inflate(controller.customLayoutId, customPanel, false);
        }

        controller.closeMarginView = controller.window.findViewById(
                com.kwai.kibt.livepartner.game.R.id.close_margin_view);
        controller.closeButton = controller.window.findViewById(
                com.kwai.kibt.livepartner.game.R.id.dialog_close_btn);
        // Set whether or not the button is shown, so a null closeButtonBackground removes the
        // button's background.
        controller.closeButton.setBackground(controller.closeButtonBackground);
        if (controller.showCloseButton) {
            // When shown, the parent panel loses its padding and the close button and its margin
            // view become visible.
            parentPanel.setPadding(0, 0, 0, 0);
            controller.closeButton.setVisibility(View.VISIBLE);
            controller.closeButton.setOnClickListener(new MultiClickListener(controller));
            controller.closeMarginView.setVisibility(View.VISIBLE);
        } else {
            controller.closeButton.setVisibility(View.GONE);
            controller.closeMarginView.setVisibility(View.GONE);
        }

        boolean hasCustomView = customView != null;
        // FLAG_ALT_FOCUSABLE_IM is set when there is no custom view or the custom view has no text
        // editor, which keeps the window from interacting with the soft input method. A custom
        // view with an editor leaves the flag clear so the keyboard can appear for it.
        if (!hasCustomView || !AlertController.containsTextEditor(customView)) {
            controller.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomView) {
            FrameLayout custom = (FrameLayout) controller.window.findViewById(R.id.custom);
            custom.addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (controller.hasCustomPadding) {
                custom.setPadding(controller.paddingLeft, controller.paddingTop,
                        controller.paddingRight, controller.paddingBottom);
            }
            // When a list is also present, the custom panel's weight drops to 0 so it takes only
            // its own height; the cast needs customPanel's parent to be a LinearLayout.
            if (controller.listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }

        // Nothing is bound without an adapter; checkedItem 2, for example, checks the third row
        // and scrolls it into view.
        ListView listView = controller.listView;
        if (listView != null) {
            ListAdapter adapter = controller.listAdapter;
            if (adapter != null) {
                listView.setAdapter(adapter);
                int checkedItem = controller.checkedItem;
                if (checkedItem > -1) {
                    listView.setItemChecked(checkedItem, true);
                    listView.setSelection(checkedItem);
                }
            }
        }
        // Releases the typed array obtained before the title step; the attributes must not be read
        // after this.
        attributes.typedArray.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scroll view gets the key first, so arrow keys scroll a long message. Only when it
        // does not consume the event does the dialog's default handling, such as back to cancel,
        // run.
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases follow the same rule as key presses.
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 0 selects the default alert theme; any other id is used as given.
     */
    public static int resolveTheme(int resId) {
        return resId != 0 ? resId : com.kwai.kibt.livepartner.game.R.style.Theme_AlertDialog_Kwai;
    }

}
