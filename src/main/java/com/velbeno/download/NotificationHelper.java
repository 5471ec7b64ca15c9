/*
 * Static helper that cancels a download notification by id through the system NotificationManager,
 * which it gets from the context held by DownloadConfigHolder.
 */
package com.velbeno.download;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {

  public static void updateNotification(DownloadNotificationPerformer performer, DownloadTask task) {

  }

  public static void cancelNotification(
      DownloadNotificationPerformer performer,
      int notificationId) {

    final NotificationManager manager = (NotificationManager) DownloadConfigHolder.getContext()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    // getSystemService can return null, and then there is nothing to cancel, so the method returns
    // quietly.
    if (manager == null) return;
    manager.cancel(notificationId);
  }
}
