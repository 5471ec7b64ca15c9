/*
 * Keeps one list per activity of its popups, both showing and pending, keyed weakly by activity so
 * a collected activity's entry goes away. Popup.show adds a popup here when it shows or when a
 * conflict makes it wait. onPopupDismiss removes the dismissed popup and, only if every popup
 * still showing is penetrable, shows the first one waiting.
 */
package com.kwai.library.widget.popup.common;

import androidx.annotation.NonNull;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 弹窗的管理者
 */
public class PopupManager implements PopupInterface.OnPopupStateListener {
    public final WeakHashMap<Activity, List<Popup>> popupsByActivity = new WeakHashMap<>();

    public boolean isEmpty(@NonNull Activity activity) {
        List<Popup> popups = popupsByActivity.get(activity);
        return popups == null || popups.isEmpty();
    }

    /**
     * 将popup添加到管理者中
     */
    public final void addPopup(@NonNull Activity activity, @NonNull Popup popup) {
        List<Popup> popups = popupsByActivity.get(activity);
        if (popups == null) {
            popups = new ArrayList<>();
            popupsByActivity.put(activity, popups);
        }
        // Repeated adds are ignored, so a pending popup that calls show again keeps its place in
        // the queue.
        if (!popups.contains(popup)) {
            popups.add(popup);
        }
    }

    @Override
    public void onPopupDiscard(@NonNull Activity activity, @NonNull Popup popup) {
        // A discarded popup was not visible, just drop the management reference.
        List<Popup> popups = popupsByActivity.get(activity);
        if (popups != null) {
            popups.remove(popup);
        }
    }

    @Override
    public void onPopupDismiss(@NonNull Activity activity, @NonNull Popup popup) {
        List<Popup> popups = popupsByActivity.get(activity);
        if (popups != null) {
            popups.remove(popup);
        }

        // 查找下一个弹窗
        List<Popup> popupsInManagement = !isEmpty(activity) ? popupsByActivity.get(activity) : null;
        if (popupsInManagement == null) {
            popupsInManagement = new ArrayList<>();
        }
        List<Popup> availablePopups = new ArrayList<>();
        for (Popup managedPopup : Collections.unmodifiableList(popupsInManagement)) {
            if (!managedPopup.isShowing) {
                continue;
            }

            availablePopups.add(managedPopup);
        }

        // With no popup left showing, the loop below finds nothing and the flag stays true.
        boolean shouldShowPenetrablePopup = true;
        Popup nextPopup = null;

        // Only when every showing popup is penetrable, show the first popup that is not showing yet.
        for (Popup availablePopup : availablePopups) {
            if (!Popup.isPenetrable(availablePopup)) {
                shouldShowPenetrablePopup = false;
                break;
            }
        }

        if (shouldShowPenetrablePopup) {
            List<Popup> pendingPopups = popupsByActivity.get(activity);
            if (pendingPopups != null && !pendingPopups.isEmpty() && !activity.isFinishing()) {
                // A pending popup is one in the list with isShowing false. The first in insertion
                // order is chosen, and show may queue it again if its conflict check still holds.
                for (Popup pendingPopup : pendingPopups) {
                    if (!pendingPopup.isShowing) {
                        nextPopup = pendingPopup;
                        break;
                    }
                }
            }
        }

        if (nextPopup != null) {
            nextPopup.show();
        }
    }

    @Override
    public void onPopupShow(@NonNull Activity activity, @NonNull Popup popup) {
        addPopup(activity, popup);
    }
}
