package app.live.home;

import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;

import ui.util.ClickThrottle;

public class LogoutPresenter extends com.smile.gifmaker.mvps.presenter.b_2 {

    public View logoutButton;

    @Override
    public void i(View view) {
        ButterKnife.bind(this, view);
        logoutButton = view.findViewById(R.id.live_home_logout);
    }

    @Override
    public void n() {
        // Each throttled click runs LogoutConsumer type 0, which shows a confirmation dialog
        // before logging out.
        ClickThrottle.subscribeThrottledClicks(logoutButton, new LogoutConsumer(this, 0));
    }

    @Override
    public void o() {

    }
}
