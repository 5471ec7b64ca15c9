/*
 * Factory methods that clone a shared default builder, set text, icon and fixed flags, and pass
 * the copy to KSToast.show. The default builder is created on first use. Cloning keeps each
 * toast's changes out of it. Every method sets duration code 0, the 1500 ms short duration.
 * makeTextFromRes goes through makeError with speech on, so resource text gets the error icon.
 */
package com.kwai.library.widget.popup.toast;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.WidgetUtils;

public class ToastMaker {

    @NonNull
    public static KSToast makeError(@NonNull CharSequence text, boolean speakText) {
        Drawable drawable = null;
        try {
            // If the drawable cannot be loaded, the icon stays null and the toast is still built.
            drawable = WidgetUtils.getResources().getDrawable(R.drawable.toast_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (KSToast.defaultBuilder == null) {
            KSToast.defaultBuilder = new KSToast.ToastBuilder();
        }
        // The clone keeps any other fields configured on the default builder, such as the
        // animators.
        KSToast.ToastBuilder builder = KSToast.defaultBuilder.clone();
        builder.text = text;
        builder.activity = null;
        builder.icon = drawable;
        builder.duration = 0;
        builder.residual = true;
        builder.speakText = speakText;
        builder.isAddToWindow = false;
        builder.isOfficialToast = false;
        builder.isAutoFocusChange = false;
        return KSToast.show(builder);
    }

    @NonNull
    public static KSToast makeNormal(@NonNull CharSequence text) {
        if (KSToast.defaultBuilder == null) {
            KSToast.defaultBuilder = new KSToast.ToastBuilder();
        }
        KSToast.ToastBuilder builder = KSToast.defaultBuilder.clone();
        builder.text = text;
        builder.activity = null;
        builder.icon = null;
        builder.duration = 0;
        builder.residual = true;
        builder.speakText = false;
        builder.isAddToWindow = false;
        builder.isOfficialToast = false;
        builder.isAutoFocusChange = false;
        return KSToast.show(builder);
    }

    @NonNull
    public static KSToast makeTextFromRes(int resId) {
        CharSequence text = null;
        try {
            // If the lookup fails, text stays null. show then builds the toast but does not
            // display it, because TextUtils.isEmpty treats null as empty.
            text = WidgetUtils.getResources().getText(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return makeError(text, true);
    }

}
