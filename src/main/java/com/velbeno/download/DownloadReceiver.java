package com.velbeno.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Cancels a download on request, e.g. when storage runs out.
 */
public class DownloadReceiver extends BroadcastReceiver {
    public static final String ACTION_CANCEL = "com.velbeno.download.CANCEL";
    public static final String EXTRA_TASK_ID = "download_task_id";

    public static Intent buildCancelIntent(Context context, int taskId) {
        Intent intent = new Intent(context, DownloadReceiver.class);
        intent.setAction(ACTION_CANCEL);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            int taskId = intent.getIntExtra(EXTRA_TASK_ID, DownloadManager.NONE_TASK_ID);
            try {
                DownloadManager.getInstance().cancel(taskId);
            } catch (IllegalStateException e) {
                // The download manager was never set up, so there is nothing to cancel.
            }
        }
    }
}
