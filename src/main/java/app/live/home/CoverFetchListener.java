package app.live.home;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.producers.LoadingDialogHelper;

/**
 * Listener for the saved cover loaded at bind. Both outcomes clear coverShown and call dismiss() on the
 * same loader; only success also resets the views.
 */
public class CoverFetchListener extends BaseControllerListener {
    public final LoadingDialogHelper loader;
    public final LivePrepareCoverPresenter presenter;

    public CoverFetchListener(LivePrepareCoverPresenter livePrepareCoverPresenter, LoadingDialogHelper loader) {
        this.presenter = livePrepareCoverPresenter;
        this.loader = loader;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        this.presenter.coverShown = false;
        this.loader.dismiss();
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        LivePrepareCoverPresenter.restoreCoverState(this.presenter);
        this.loader.dismiss();
    }
}
