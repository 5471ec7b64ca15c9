// Stand-in for the maker's loading-dialog helper (its build placed it in this package): shows a
// spinner dialog on the given fragment manager until dismiss().
package com.facebook.imagepipeline.producers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class LoadingDialogHelper {
    public FragmentManager fragmentManager;
    public boolean cancelable;
    public LoadingDialog dialog;

    public void show() {
        if (fragmentManager == null || dialog != null || fragmentManager.isStateSaved()) {
            return;
        }
        dialog = new LoadingDialog();
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "loading");
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    public static class LoadingDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new ProgressBar(inflater.getContext());
        }
    }
}
