/*
 * Turns a double tap on the login logo into opening the debug page. doBindView must run before
 * onBind, because onBind attaches a touch listener to the logo view found there. That listener
 * feeds every touch to a GestureDetector whose listener reacts only to double taps.
 */
package login;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.api.DebugPlugin;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import plugin.ClassUtils;

public class LoginLogoPresenter extends BasePresenter {

    public View logoView;

    @Override
    public void doBindView(View v) {
        ButterKnife.bind(this, v);
        logoView = v.findViewById(R.id.login_logo);
    }

    @Override
    public void onBind() {
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
                new GestureDetector.SimpleOnGestureListener() {
            /**
             * Opens the debug page when the logo is double-tapped.
             */
            @Override
            public boolean onDoubleTap(MotionEvent ev) {
                ClassUtils.getPlugin(DebugPlugin.class).showDebugPage();
                return super.onDoubleTap(ev);
            }
        };

        GestureDetector gestureDetector = new GestureDetector(this.getActivity(), simpleOnGestureListener);

        this.logoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                // Returning true claims the whole touch sequence, so the detector receives the
                // later events it needs to recognize a double tap.
                return true;
            }
        });
    }

    @Override
    public void onUnbind() {
    }

}
