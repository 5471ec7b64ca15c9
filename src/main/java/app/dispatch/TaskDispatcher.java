package app.dispatch;

import android.view.View;

import androidx.annotation.NonNull;

import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.connect.LivePushClient;

import app.live.home.LivePermissionPresenter;
import app.livestream.dispatch.ConnectionInterruptDispatcher;
import app.livestream.dispatch.LiveConnectTask;
import app.livestream.LivePushPresenter;
import popup.dialog.ButtonClickListener;
import popup.dialog.InputDialog;
import store.AppInstallHelper;

/**
 * Callbacks of the live screens, one kind per constructor: kind 0 warns about a poor network
 * while pushing; kind 1 is the guide popup's positive button, which opens the store page of the
 * main app; kind 2 runs when a live connection's channel goes inactive and tells the listener the
 * connection was interrupted.
 */
public final class TaskDispatcher implements LivePushClient.OnBadNetworkListener, ButtonClickListener, Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(LivePushPresenter presenter) {
        this.kind = 0;
        this.target = presenter;
    }

    public TaskDispatcher(LivePermissionPresenter presenter) {
        this.kind = 1;
        this.target = presenter;
    }

    public TaskDispatcher(LiveConnectTask task) {
        this.kind = 2;
        this.target = task;
    }

    @Override
    public void run() {
        if (kind == 2) {
            LiveConnectTask task = (LiveConnectTask) target;
            task.connection.handler.post(new ConnectionInterruptDispatcher(task));
        }
    }

    @Override
    public void onBadNetwork() {
        if (kind == 0) {
            Toasts.error(R.string.live_push_poor_network);
        }
    }

    @Override
    public void onButtonClick(@NonNull InputDialog dialog, @NonNull View view) {
        if (kind == 1) {
            AppInstallHelper.openStore(((LivePermissionPresenter) target).getActivity());
        }
    }
}
