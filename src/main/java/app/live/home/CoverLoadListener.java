/*
 * Fresco controller listener for a freshly cropped cover: once the final image is set, it calls
 * restoreCoverState on the presenter; a failure changes nothing beyond what the base class does.
 */
package app.live.home;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

public class CoverLoadListener extends BaseControllerListener {
    public final LivePrepareCoverPresenter presenter;

    public CoverLoadListener(LivePrepareCoverPresenter livePrepareCoverPresenter) {
        this.presenter = livePrepareCoverPresenter;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        LivePrepareCoverPresenter.restoreCoverState(this.presenter);
    }
}
