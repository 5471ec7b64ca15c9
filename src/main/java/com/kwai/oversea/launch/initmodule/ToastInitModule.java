package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import com.kwai.library.widget.popup.common.PopupContext;
import com.kwai.library.widget.popup.common.PopupLifecycleCallbacks;
import com.kwai.library.widget.popup.common.PopupManager;
import com.kwai.library.widget.popup.toast.KSToast;

import java.util.ArrayList;

import app.init.InitModule;
import app.ui.activity.ActivityTracker;
import app.ui.activity.AppContextHolder;

/**
 * Sets up the popup and toast libraries: the context popups and toasts are shown in, the popup
 * manager, the activity tracking, and the options every toast starts from.
 */
public class ToastInitModule extends InitModule {

    @Override
    public void onCreate(Application application) {
        if (PopupContext.application != application) {
            PopupContext.activityRefs = new ArrayList<>();
            PopupContext.registry = new PopupManager();
            PopupContext.application = application;
            application.registerActivityLifecycleCallbacks(new PopupLifecycleCallbacks());
        }
        if (KSToast.defaultBuilder == null) {
            KSToast.defaultBuilder = new KSToast.ToastBuilder();
        }
        if (com.kuaishou.android.toast.KSToast.defaultOptions == null) {
            com.kuaishou.android.toast.KSToast.defaultOptions = new com.kuaishou.android.toast.KSToast.ToastOptions();
        }
        // The com.kuaishou toasts find the current activity through AppContextHolder.
        if (AppContextHolder.application != application) {
            AppContextHolder.application = application;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }
}
