/*
 * Publishes a PushErrorEvent to the presenter's pushError live data. The event carries 2, the
 * error code 1016013001, the exception's message and the presenter's connectState.
 * WatcherCountConsumer posts it to the main handler after repeated errors.
 */
package app.livestream;

import com.kwai.oversea.live.connect.PushErrorEvent;
import com.velbeno.retrofit.model.KwaiException;

public class PushErrorNotifier implements Runnable {
    public final KwaiException error;
    public final AudienceCountPresenter presenter;

    public PushErrorNotifier(AudienceCountPresenter audienceCountPresenter, KwaiException kwaiException) {
        this.presenter = audienceCountPresenter;
        this.error = kwaiException;
    }

    @Override
    public void run() {
        this.presenter.liveContext.pushError.setValue(new PushErrorEvent(2, 1016013001, this.error.getMessage(), this.presenter.connectState));
    }
}
