/*
 * Sends the streamer from the live-finish screen to the host center in a web view. A throttled tap
 * on hostView builds a URI in the app's own scheme, starts it, then finishes the current activity.
 */
package app.live.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import app.scheme.SchemeConfig;
import app.util5.ActivityUtils;
import ui.util.ClickThrottle;
import web.WebUrls;

public class LiveFinishHostPresenter extends BasePresenter {
    public View hostView;

    @Override
    public void onBind() {
        ClickThrottle.throttleClicks(hostView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (ActivityUtils.INSTANCE.isActivityAlive(getActivity())) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(String.format("%s://%s?url=%s", new Object[]{SchemeConfig.partnerScheme, "webview", WebUrls.hostCenterUrl})));
                    getActivity().startActivity(intent);
                    // Finishing after startActivity removes this screen, so going back from the
                    // web view does not return here.
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        hostView = view.findViewById(R.id.live_finish_hostcenter);
    }

    @Override
    public void onUnbind() {
    }
}
