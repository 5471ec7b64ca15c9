/*
 * Profiles image pipeline requests by sending producer start, success, failure and cancellation
 * events to one ProducerProfiler per known producer name. A request is tracked only when its
 * caller context is a KanasHolder. In that case onRequestStart puts a fresh DeviceInfo under the
 * request id in the holder's map and records the holder in mContextMap. Each request-level finish
 * callback removes that mContextMap entry. Producer callbacks look up the holder by request id,
 * fetch its DeviceInfo and pass it to the matching profiler, so they do nothing for untracked
 * requests or for producers outside the fixed five.
 */
package com.velbeno.gifshow.image.profiler;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.collect.ImmutableMap;

import profiling.DeviceInfo;
import profiling.KanasHolder;
import profiling.ProducerProfiler;

public class InstrumentsRequestListener extends BaseRequestListener {
    private static final boolean DEBUG = false;
    private static final String TAG = "InstrumentsListener";
    /**
     * Maps a request id to its caller's KanasHolder. An entry lives from onRequestStart until the
     * request succeeds, fails or is cancelled.
     */
    private final ConcurrentHashMap<String, KanasHolder> mContextMap = new ConcurrentHashMap<>();
    /**
     * Fixed lookup from producer name to its profiler, and events from producers with any other
     * name are ignored. The map is immutable, so the set of profiled producers cannot change at
     * runtime.
     */
    private final Map<String, ProducerProfiler> mProducerProfilers = ImmutableMap.of(
            "BitmapMemoryCacheProducer", new ProducerProfiler("BitmapMemoryCacheProducer"),
            "EncodedMemoryCacheProducer", new ProducerProfiler("EncodedMemoryCacheProducer"),
            "DiskCacheProducer", new ProducerProfiler("DiskCacheProducer"),
            "NetworkFetchProducer", new ProducerProfiler("NetworkFetchProducer"),
            "DecodeProducer", new ProducerProfiler("DecodeProducer")
    );

    @Override
    public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap) {
        KanasHolder holder = mContextMap.get(requestId);
        if (null == holder) {
            return;
        }
        // Throws NullPointerException if the holder's map has no DeviceInfo under this request id,
        // which onRequestStart puts there.
        DeviceInfo info = Objects.requireNonNull(holder.get().get(requestId));
        ProducerProfiler profiler = mProducerProfilers.get(producerName);
        if (null != profiler) {
            profiler.onCancel(info, requestId, extraMap);
        }
    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, Map<String, String> extraMap) {
        KanasHolder holder = mContextMap.get(requestId);
        if (null == holder) {
            return;
        }
        DeviceInfo info = Objects.requireNonNull(holder.get().get(requestId));
        ProducerProfiler profiler = mProducerProfilers.get(producerName);
        if (null != profiler) {
            profiler.onFailure(info, requestId, t, extraMap);
        }
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {
        KanasHolder holder = mContextMap.get(requestId);
        if (null == holder) {
            return;
        }
        DeviceInfo info = Objects.requireNonNull(holder.get().get(requestId));
        ProducerProfiler profiler = mProducerProfilers.get(producerName);
        if (null != profiler) {
            profiler.onSuccess(info, requestId, extraMap);
        }
    }

    @Override
    public void onProducerStart(String requestId, String producerName) {
        KanasHolder holder = mContextMap.get(requestId);
        if (null == holder) {
            return;
        }
        DeviceInfo info = Objects.requireNonNull(holder.get().get(requestId));
        ProducerProfiler profiler = mProducerProfilers.get(producerName);
        if (null != profiler) {
            profiler.onStart(info, requestId);
        }
    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        // Returning true for every request makes producers supply the extraMap that is passed to
        // the profilers' finish callbacks.
        return true;
    }

    @Override
    public void onRequestCancellation(String requestId) {
        // Removing the entry ends producer profiling for this request, but the DeviceInfo stays in
        // the holder's own map.
        mContextMap.remove(requestId);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        mContextMap.remove(requestId);
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        // Requests whose caller context is not a KanasHolder are never tracked, so their producer
        // events are skipped.
        if (!(callerContext instanceof KanasHolder)) {
            return;
        }
        KanasHolder holder = (KanasHolder) callerContext;
        // The DeviceInfo is put before the holder is registered because producer callbacks that
        // find the holder require a DeviceInfo under the same id. A repeated request id replaces
        // the earlier DeviceInfo.
        holder.get().put(requestId, new DeviceInfo()); //新增一条信息
        mContextMap.put(requestId, holder);
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        mContextMap.remove(requestId);
    }
}
