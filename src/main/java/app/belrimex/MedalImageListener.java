/*
 * A Fresco controller listener whose failure and final-image callbacks only defer to
 * BaseControllerListener; the constructor takes a CustomMedalView and stores nothing.
 */
package app.belrimex;

import android.graphics.drawable.Animatable;

import com.velbeno.gifshow.live.widget.medal.CustomMedalView;
import com.facebook.drawee.controller.BaseControllerListener;

public class MedalImageListener extends BaseControllerListener {

    public MedalImageListener(CustomMedalView medalView) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);
    }
}
