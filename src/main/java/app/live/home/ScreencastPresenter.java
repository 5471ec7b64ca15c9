/*
 * Binds the button that leads to screencasting and sends its throttled clicks to an EventConsumer
 * built with this presenter.
 */
package app.live.home;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;

import app.evmero.task.EventConsumer;
import ui.util.ClickThrottle;

import io.reactivex.disposables.Disposable;

public class ScreencastPresenter extends BasePresenter {

    public View screencastButton;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        screencastButton = view.findViewById(R.id.live_stream_goto_screencast);
    }

    @Override
    public void onBind() {
        Disposable subscription =
                ClickThrottle.throttleClicks(
                        screencastButton,
                        new EventConsumer(this));
        // The click subscription is kept in disposables along with the presenter's other
        // subscriptions.
        disposables.add(subscription);
    }

    @Override
    public void onUnbind() {

    }
}
