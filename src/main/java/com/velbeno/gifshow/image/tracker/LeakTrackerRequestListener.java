/*
 * While LeakTracer is enabled, stores a fresh LeakRecord for each starting pipeline request under
 * its request id. Any earlier record for the same id is replaced.
 */
package com.velbeno.gifshow.image.tracker;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Objects;

public class LeakTrackerRequestListener extends BaseRequestListener {
    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        super.onRequestStart(request, callerContext, requestId, isPrefetch);
        if(LeakTracer.enabled){
            LeakTracer.requestTraces.remove(requestId);
            LeakTracer.LeakRecord record = new LeakTracer.LeakRecord();
            new Throwable();
            // A null request throws here after the old record was already removed, so no record
            // remains for that id.
            Objects.requireNonNull(request);
            LeakTracer.requestTraces.put(requestId,record);
        }
    }
}
