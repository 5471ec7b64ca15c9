/*
 * Reacts to push state changes for AudienceCountPresenter. Kind 0 starts polling when the value is
 * Boolean true and ignores false. Any other kind stops polling on every change, whatever the
 * value. A null value with kind 0 throws on unboxing.
 */
package app.livestream;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class PushStateObserver implements Observer {
    public final int kind;
    public final AudienceCountPresenter presenter;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                AudienceCountPresenter presenter = this.presenter;
                Boolean isStarted = (Boolean) value;
                Objects.requireNonNull(presenter);
                if (isStarted) {
                    presenter.startPolling();
                    return;
                }
                return;
            default:
                AudienceCountPresenter audienceCountPresenter = this.presenter;
                audienceCountPresenter.stopPolling();
                return;
        }
    }

    public PushStateObserver(AudienceCountPresenter audienceCountPresenter, int kind) {
        this.kind = kind;
        this.presenter = audienceCountPresenter;
    }
}
