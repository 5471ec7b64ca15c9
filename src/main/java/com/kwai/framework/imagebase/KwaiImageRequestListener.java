/*
 * Times image requests and reports the ones that fail as a custom log event. A request's start
 * time is recorded only while the shared flag is on. Success and cancellation drop that entry, and
 * failure reads it to compute the cost.
 */
package com.kwai.framework.imagebase;

import android.os.SystemClock;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.gifshow.log.LogManagerHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * While enabled, reports each image request that fails, with the uri and how long it ran.
 */
public class KwaiImageRequestListener extends BaseRequestListener {
    private final AtomicBoolean enabled;
    /**
     * Start times are keyed by requestId and come from elapsedRealtime. The map is concurrent
     * because the callbacks may arrive on different threads.
     */
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public KwaiImageRequestListener(AtomicBoolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        if (enabled.get()) {
            startTimes.put(requestId, SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        startTimes.remove(requestId);
    }

    @Override
    public void onRequestCancellation(String requestId) {
        startTimes.remove(requestId);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        // The entry is removed before the checks below, so it is dropped even when reporting is
        // off or no log manager is set.
        Long start = startTimes.remove(requestId);
        if (!enabled.get() || LogManagerHolder.logManager == null) {
            return;
        }
        // A request that started while the flag was off has no entry and reports -1. Started at
        // 1000 ms and failed at 1350 ms, it reports cost=350.
        long cost = start == null ? -1 : SystemClock.elapsedRealtime() - start;
        LogManagerHolder.logManager.logCustomEvent("image_request_failed",
                "uri=" + (request == null ? null : request.getSourceUri()) + " cost=" + cost + " error=" + throwable);
    }
}
