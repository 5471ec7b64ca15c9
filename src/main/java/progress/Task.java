/*
 * Builds a dialog with a horizontal bar when style is 1, or a spinner otherwise, with a centred
 * message below it. The public fields are read in onCreateView, so they must be set before the
 * view is created. progressBar stays null until then, which ProgressUpdater checks for. Cancelling
 * runs the DialogFragment handling before the cancel listener.
 */
package progress;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A progress dialog for a running task: a bar (style 1) or spinner with a message. Mode 0 shows
 * indeterminate progress. finish() closes it.
 */
public class Task extends DialogFragment {
    public int mode;
    public int style;
    public String message;
    public DialogInterface.OnCancelListener cancelListener;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // This is 16 dp converted to pixels and truncated; for example, a density of 2.75 gives
        // 44.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        progressBar = style == 1
                ? new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(mode == 0);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(inflater.getContext());
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /** Closes the dialog if it is showing. */
    public void finish() {
        // With no fragment manager the dialog was never added or is already removed.
        // dismissAllowingStateLoss still works after the activity has saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
