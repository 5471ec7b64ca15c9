/*
 * Success handler for the stop-live request: it casts the emitted value to a StopPushResponse,
 * closes the loading dialog, then finishes the live session with that response.
 */
package com.kwai.oversea.live.service;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.oversea.live.event.LiveStreamCloseEvent;

import io.reactivex.functions.Consumer;

import livedata.StopPushResponse;

public class LiveStopSuccessConsumer implements Consumer {

    public final LiveStreamService service;
    public final LoadingDialogHelper loadingDialog;
    public final LiveStreamCloseEvent event;

    /**
     * Service, dialog and close event are fixed at construction, so each consumer serves one close
     * event.
     */
    public LiveStopSuccessConsumer(LiveStreamService service, LoadingDialogHelper loadingDialog, LiveStreamCloseEvent event) {
        this.service = service;
        this.loadingDialog = loadingDialog;
        this.event = event;
    }

    @Override
    public void accept(Object object) throws Exception {
        // A value of any other type throws ClassCastException here, which accept lets propagate.
        StopPushResponse response = (StopPushResponse) object;
        loadingDialog.dismiss();
        service.finishLive(event.mActivity, response, event.mIsClosedByError);
    }
}
