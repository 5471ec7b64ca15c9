/*
 * Error handler for the stop-live request: it closes the loading dialog and still finishes the
 * live session, using the activity and error flag from the close event.
 */
package com.kwai.oversea.live.service;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.oversea.live.event.LiveStreamCloseEvent;

import io.reactivex.functions.Consumer;

public class LiveStopErrorConsumer implements Consumer {

    public final LiveStreamService service;
    public final LoadingDialogHelper loadingDialog;
    public final LiveStreamCloseEvent event;

    public LiveStopErrorConsumer(LiveStreamService service, LoadingDialogHelper loadingDialog, LiveStreamCloseEvent event) {
        this.service = service;
        this.loadingDialog = loadingDialog;
        this.event = event;
    }

    @Override
    public void accept(Object object) throws Exception {
        Throwable error = (Throwable) object;
        loadingDialog.dismiss();
        // Null stands where the success handler passes the StopPushResponse, so finishing proceeds
        // without server data.
        service.finishLive(event.mActivity, null, event.mIsClosedByError);
    }

}
