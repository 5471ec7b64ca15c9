/*
 * Callback pair reporting an activity becoming visible or invisible, each call with a NetworkInfo2
 * argument.
 */
package com.kwai.library.widget.popup.common.page;

import android.app.Activity;

import app.network2.NetworkInfo2;

public interface ActivityPageManager$VisibleChangeListener {
    void onInVisible(Activity paramActivity, NetworkInfo2 paramNetworkInfo);

    void onVisible(Activity paramActivity, NetworkInfo2 paramNetworkInfo);
}
