/*
 * Runnable that shows a dialog fragment through DialogUtils only if, at run time, the activity is
 * still alive and, for the subclass that has canShowDialog, that flag allows it.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.gifshow.activity.GifshowActivity;

import app.util5.ActivityUtils;

public class ShowDialogTask implements Runnable {
    public final FragmentActivity activity;
    public final DialogFragment fragment;

    public ShowDialogTask(FragmentActivity activity, DialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If either check fails, the run does nothing and the fragment is not shown; nothing here
        // retries it later.
        if (ActivityUtils.INSTANCE.isActivityAlive(activity)
                && (!(activity instanceof GifshowActivity) || ((GifshowActivity) activity).canShowDialog)) {
            DialogUtils.showDialogFragment(activity, fragment);
        }
    }
}
