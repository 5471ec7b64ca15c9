package listener;

import android.view.View;

import tipshelper.RecyclerTipsHelper;

/**
 * The retry button of a list's failed tips: loads the list again.
 */
public class RetryClickListener implements View.OnClickListener {
    private final RecyclerTipsHelper mHelper;

    public RetryClickListener(RecyclerTipsHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onClick(View v) {
        mHelper.fragment.refreshIfAllowed();
    }
}
