package com.kwai.library.widget.popup.common;

import android.app.Activity;

/**
 * App-wide callbacks for a popup's show, dismiss and discard, each given the host activity.
 */
public interface IPopupGlobalStateListener {
    void onPopupDismiss(@c.a_2 Activity hostActivity, @c.a_2 Popup popup);

    void onPopupDiscard(@c.a_2 Activity hostActivity, @c.a_2 Popup popup);

    void onPopupShow(@c.a_2 Activity hostActivity, @c.a_2 Popup popup);
}
