/*
 * Receives the live stream service binder for LivePreparePresenter. On connect it stores the
 * binder on the presenter, calls notifyBound on it and then unbinds the presenter's held
 * connection at once.
 */
package app.live.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwai.oversea.live.service.LiveStreamService;

public class LiveStreamConnection implements ServiceConnection {

    public final LivePreparePresenter presenter;

    public LiveStreamConnection(LivePreparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast throws if the service returns any other binder type.
        this.presenter.liveStreamBinder = (LiveStreamService.LiveStreamBinder) binder;
        this.presenter.liveStreamBinder.notifyBound();
        if (this.presenter.serviceConnection != null && this.presenter.getActivity() != null) {
            this.presenter.getActivity().unbindService(this.presenter.serviceConnection);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
