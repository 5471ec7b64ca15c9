package app.live.home;

import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;

import app.evmero.task.EventConsumer;
import ui.util.ClickThrottle;

import io.reactivex.disposables.Disposable;

public class ScreencastPresenter extends com.smile.gifmaker.mvps.presenter.b_2 {

    public View screencastButton;

    @Override
    public void i(View view) {
        ButterKnife.bind(this, view);
        screencastButton = view.findViewById(R.id.live_stream_goto_screencast);
    }

    @Override
    public void n() {
        // The throttled click subscription is handed to i, unlike the returned values in
        // LogoutPresenter and LiveStartPresenter.
        Disposable subscription =
                ClickThrottle.subscribeThrottledClicks(
                        screencastButton,
                        new EventConsumer(this));
        i.add(subscription);
    }

    @Override
    public void o() {

    }
}
