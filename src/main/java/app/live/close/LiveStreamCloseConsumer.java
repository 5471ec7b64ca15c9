/*
 * RxJava Consumer that completes a live-stream close after the stop-push call. kind selects the
 * role: 0 handles a StopPushResponse, and any other value handles an error. Both paths dismiss the
 * loading dialog first, then pass the event's activity and closed-by-error flag to
 * LiveStreamService.finishLive.
 */
package app.live.close;

import livedata.StopPushResponse;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.oversea.live.event.LiveStreamCloseEvent;
import com.kwai.oversea.live.service.LiveStreamService;

import io.reactivex.functions.Consumer;

public final class LiveStreamCloseConsumer implements Consumer {
    /**
     * 0 selects the success path; every other value takes the default branch.
     */
    public final int kind;
    public final LiveStreamService service;
    public final LoadingDialogHelper lock;
    public final LiveStreamCloseEvent event;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                this.lock.dismiss();
                // When kind is 0, o must be a StopPushResponse, or this cast throws
                // ClassCastException.
                this.service.finishLive(this.event.mActivity, (StopPushResponse) o, this.event.mIsClosedByError);
                return;
            default:
                // the error itself is ignored; the stream is finished without a response
                this.lock.dismiss();
                this.service.finishLive(this.event.mActivity, null, this.event.mIsClosedByError);
                return;
        }
    }

    public LiveStreamCloseConsumer(LiveStreamService service, LoadingDialogHelper lock, LiveStreamCloseEvent event, int kind) {
        this.kind = kind;
        this.service = service;
        this.lock = lock;
        this.event = event;
    }
}
