/*
 * A download listener whose only action is an error toast with the no-space message when storage
 * runs low. Every other callback is empty, so subclasses override just the events they need and
 * their super calls do nothing.
 */
package com.velbeno.gifshow.live.gift;

import com.kwai.kibt.livepartner.game.R;
import com.kuaishou.android.toast.Toasts;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadTask;

public class KwaiDownloadListener extends DownloadListener {
    @Override
    public void pending(DownloadTask task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void started(DownloadTask task) {

    }

    @Override
    public void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {

    }

    @Override
    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void blockComplete(DownloadTask task) throws Throwable {

    }

    /**
     * GiftDownloadTaskListener does not override this, so a gift download that runs out of storage
     * still shows the toast.
     */
    @Override
    public void lowStorage(DownloadTask task) {
        Toasts.error(R.string.no_space);
    }

    @Override
    public void completed(DownloadTask task) {

    }

    @Override
    public void paused(DownloadTask task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void error(DownloadTask task, Throwable e) {

    }

    @Override
    public void warn(DownloadTask task) {

    }

    @Override
    public void canceled(DownloadTask task) {

    }

    @Override
    public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {

    }

}
