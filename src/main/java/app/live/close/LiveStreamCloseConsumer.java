package app.live.close;

import app.live.push.StopPushResponse;

import com.facebook.imagepipeline.producers.b1_2;
import com.kwai.oversea.live.event.LiveStreamCloseEvent;
import com.kwai.oversea.live.service.LiveStreamService;

import io.reactivex.functions.Consumer;

/**
 * One class serves both outcomes: kind 0 takes a StopPushResponse, any other kind takes the error.
 */
public final class LiveStreamCloseConsumer implements Consumer {
    public final int kind;
    public final LiveStreamService service;
    public final b1_2 lock;
    public final LiveStreamCloseEvent event;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                // Called before the service is notified, in both branches.
                this.lock.c();
                // o must be a StopPushResponse here, or the cast throws ClassCastException.
                this.service.onStopPushFinished(this.event.mActivity, (StopPushResponse) o, this.event.mIsClosedByError);
                return;
            default:
                // the error itself is ignored; the stream is finished without a response
                this.lock.c();
                this.service.onStopPushFinished(this.event.mActivity, null, this.event.mIsClosedByError);
                return;
        }
    }

    public LiveStreamCloseConsumer(LiveStreamService service, b1_2 lock, LiveStreamCloseEvent event, int kind) {
        this.kind = kind;
        this.service = service;
        this.lock = lock;
        this.event = event;
    }
}
