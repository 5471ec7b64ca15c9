/*
 * Binds the live home logout button and sets its throttled click handler to a LogoutConsumer of
 * type 0, which shows the logout confirmation dialog.
 */
package app.live.home;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;

import ui.util.ClickThrottle;

public class LogoutPresenter extends BasePresenter {

    public View logoutButton;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        logoutButton = view.findViewById(R.id.live_home_logout);
    }

    @Override
    public void onBind() {
        ClickThrottle.throttleClicks(logoutButton, new LogoutConsumer(this, 0));
    }

    @Override
    public void onUnbind() {

    }
}
