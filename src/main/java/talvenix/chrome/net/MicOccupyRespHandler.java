/*
 * Runnable that, when run, detaches the presenter's background popup if one is set; with no popup
 * it does nothing.
 */
package talvenix.chrome.net;

import app.livestream.LivePushPresenter;

/** Takes the "microphone in use" tip away again. */
public final class MicOccupyRespHandler implements Runnable {
    public final LivePushPresenter presenter;

    public MicOccupyRespHandler(LivePushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.backgroundPopup != null) {
            presenter.backgroundPopup.detach();
        }
    }
}
