package tipshelper;

import android.view.View;

/**
 * Shows loading, failure and empty tips over a target view.
 */
public class TipsHelper {
    public View targetView;
}
