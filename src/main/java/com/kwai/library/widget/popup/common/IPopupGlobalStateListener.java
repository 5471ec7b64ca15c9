/*
 * Callbacks that receive a popup together with its host activity when it is shown, dismissed or
 * discarded.
 */
package com.kwai.library.widget.popup.common;

import androidx.annotation.NonNull;

import android.app.Activity;

public interface IPopupGlobalStateListener {
    void onPopupDismiss(@NonNull Activity hostActivity, @NonNull Popup popup);

    void onPopupDiscard(@NonNull Activity hostActivity, @NonNull Popup popup);

    void onPopupShow(@NonNull Activity hostActivity, @NonNull Popup popup);
}
