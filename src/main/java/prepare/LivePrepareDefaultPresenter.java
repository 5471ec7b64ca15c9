/*
 * Makes a click on the prepare screen's root view hide the soft keyboard and drop focus from
 * whichever view holds it.
 */
package prepare;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.smile.gifmaker.mvps.presenter.BasePresenter;

/**
 * The prepare screen's default behaviour: a tap on the screen outside the inputs closes the soft
 * keyboard.
 */
public class LivePrepareDefaultPresenter extends BasePresenter {
    @Override
    public void doBindView(View rootView) {
        rootView.setOnClickListener(v -> {
            // The root view must have an Activity as its context, or this cast throws.
            Activity activity = (Activity) v.getContext();
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                // Clearing focus stops the input from staying the current focus after the keyboard
                // is gone.
                focus.clearFocus();
            }
        });
    }
}
