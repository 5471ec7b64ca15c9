/*
 * One touch listener class serves four kinds of owner: a popup, a live finish dialog, a live
 * prepare presenter and an image crop activity. Each constructor stores its owner with a type code
 * from 1 to 4, and onTouch casts the owner back and runs that owner's branch. Only the popup
 * branch can consume the event. The other branches always return false, so the touch continues to
 * the view's other handlers.
 */
package app.ui.activity;

import app.live.home.LivePreparePresenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.library.widget.popup.common.Popup;
import com.velbeno.gifshow.album.ImageCropActivity;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;

import live.dialog.LiveFinishDialog;
import logging.CheckItEvent;

public final class ContextTouchListener implements View.OnTouchListener {

    /**
     * Stored as Object and cast back in onTouch according to type, so type and target must always
     * be set together by the same constructor.
     */
    public final Object target;

    /**
     * 1 is popup, 2 finish dialog, 3 prepare presenter and 4 crop activity. onTouch treats any
     * value other than 1 to 3 as the crop activity.
     */
    public final int type;

    public ContextTouchListener(Popup target) {
        this.type = 1;
        this.target = target;
    }

    public ContextTouchListener(LiveFinishDialog target) {
        this.type = 2;
        this.target = target;
    }

    public ContextTouchListener(LivePreparePresenter target) {
        this.type = 3;
        this.target = target;
    }

    public ContextTouchListener(ImageCropActivity target) {
        this.type = 4;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean isOutsideClick = false;
        switch (type) {
            case 1:
                Popup popup = (Popup) target;
                // Penetrable popups let every touch through unhandled, skipping the cancel logic
                // entirely.
                if (Popup.isPenetrableInWindow(popup)) {
                    return false;
                }

                // 是否在弹窗区域外部点击取消
                boolean timerActive = popup.isTimerActive;
                boolean cancelable = popup.builder.cancelable;
                boolean canceledOnTouchOutside = popup.builder.canceledOnTouchOutside;
                // Cancels only on ACTION_DOWN, and only when the popup is cancelable, cancels on
                // outside touch, and has no active timer. Other actions in that state return
                // false.
                if (cancelable && canceledOnTouchOutside && !timerActive) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        // After cancelling, the touch is consumed unless the builder asks for
                        // outside touches to pass through.
                        popup.cancel(2);

                        // 决策是否消耗本事件
                        isOutsideClick = !popup.builder.penetrateOutsideTouch;
                    }
                } else {
                    // 此时不响应地外部点击
                    isOutsideClick = true;
                }

                // True consumes the touch. That happens always in the non-cancelable or timed
                // state, and on a cancelling DOWN only when there is no pass-through; otherwise
                // the result is false.
                return isOutsideClick;
            case 2:
                LiveFinishDialog finishDialog = (LiveFinishDialog) target;
                // Dismisses on any action when the flag is set, not only on ACTION_DOWN, and never
                // consumes the event.
                if (finishDialog.cancelOnTouchOutside) {
                    finishDialog.dismiss();
                }
                return false;
            case 3:
                LivePreparePresenter presenter = (LivePreparePresenter) target;
                // The focused view is read before the action check and may be null, which
                // isShouldHideKeyboard treats as not an EditText.
                View view = presenter.getActivity().getCurrentFocus();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isShouldHideKeyboard(view, event)) {
                        try {
                            // Hides the keyboard using the touched view's window token. Any
                            // exception is printed and the touch still passes on.
                            InputMethodManager manager = (InputMethodManager) v.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (manager != null) {
                                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            default:
                ImageCropActivity cropActivity = (ImageCropActivity) target;
                // The masked action is needed so ACTION_POINTER_UP is recognised whichever pointer
                // index is encoded in the raw action.
                int action = event.getActionMasked();
                int count = event.getPointerCount();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // One moving finger marks a drag and two mark a pinch. Both flags can
                        // become true within one gesture.
                        if (count == 1) {
                            cropActivity.isDragging = true;
                        } else if (count == 2) {
                            cropActivity.isScaling = true;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // The pointer count still includes the lifting finger here, so 2 means a
                        // pinch is ending. A scaling event is logged each time the second finger
                        // lifts while isScaling is set.
                        if (count == 2 && cropActivity.isScaling) {
                            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                            elementPackage.name = "scaling_picture";
                            elementPackage.type = 4;
                            ILogManager logManager = LogManagerHolder.logManager;
                            CheckItEvent checkItEvent = new CheckItEvent();
                            checkItEvent.type = 4;
                            checkItEvent.elementPackage = elementPackage;
                            logManager.logEvent(checkItEvent);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only a single-pointer up or cancel ends the gesture. For example, a
                        // drag, then a pinch, then lifting both fingers logs scaling but no drag,
                        // because isScaling blocks the drag log. Both flags are then reset for the
                        // next gesture.
                        if (count == 1) {
                            if (cropActivity.isDragging && !cropActivity.isScaling) {
                                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                                elementPackage.name = "drag_picture";
                                elementPackage.type = 4;
                                ILogManager logManager = LogManagerHolder.logManager;
                                CheckItEvent checkItEvent = new CheckItEvent();
                                checkItEvent.type = 4;
                                checkItEvent.elementPackage = elementPackage;
                                logManager.logEvent(checkItEvent);
                            }
                            cropActivity.isScaling = false;
                            cropActivity.isDragging = false;
                        }
                        break;
                }
                return false;
        }

    }

    /**
     * True only when the focused view is an EditText and the event coordinates fall outside the
     * box formed by its window location and size. Edges count as outside. For example, at location
     * (100, 200) with size 300x50 the inside is 100<x<400 and 200<y<250, so a touch at y=260
     * returns true. Null and non-EditText views return false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }
}
