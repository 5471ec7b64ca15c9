/*
 * Attach-state listener that AlertDialog2 adds to the neutral button; on detach it cancels pending
 * runs of the controller's button translation task, and on attach it does nothing.
 */
package app.dialog;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final AlertController controller;

    public AttachStateListener(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.controller.neutralButton.removeCallbacks(this.controller.buttonTranslationTask);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }
}
