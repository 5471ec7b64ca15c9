/*
 * Closes the live-finish screen when its close button is tapped. doBindView finds the button, and
 * onBind subscribes a throttled click handler that finishes the activity only while it is still
 * alive. Nothing is released on unbind.
 */
package app.live.home;

import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import app.util5.ActivityUtils;
import ui.util.ClickThrottle;

public class LiveFinishClosePresenter extends BasePresenter {
    public View closeView;

    @Override
    public void onBind() {
        ClickThrottle.throttleClicks(closeView, new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // When ActivityUtils reports the activity as no longer alive, the click does
                // nothing instead of calling finish.
                if (ActivityUtils.INSTANCE.isActivityAlive(LiveFinishClosePresenter.this.getActivity())) {
                    LiveFinishClosePresenter.this.getActivity().finish();
                }
            }
        });
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        closeView = view.findViewById(R.id.live_finish_close_btn);
    }

    @Override
    public void onUnbind() {
    }
}
