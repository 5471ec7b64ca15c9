/*
 * Records per-request timing and outcome for each image pipeline producer, keyed by the producer
 * context id. onRequestStart creates a RequestMetrics in the live map, onProducerStart adds a
 * Procedure stamped with its start time, and each finish callback sets cost and status before a
 * per-producer processor moves the cost into a typed field and reads hit flags and sizes from the
 * extra map. When a request ends, its metrics move into a bounded, expiring stash that
 * getMetricsWithRequestId also reads. Requests that share multiplexed work copy procedures from
 * the request that ran it. Every producer callback asserts that onRequestStart already ran for the
 * same id.
 */
package com.velbeno.gifshow.image.profiler

import android.os.SystemClock
import android.util.Pair
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.backends.ImageHttpStatistics
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.request.ImageRequest.RequestLevel
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import model.BitmapMemoryCacheProcedure
import model.DecodeProcedure
import model.DiskCacheProcedure
import model.EncodedMemoryCacheProcedure
import model.NetworkFetchProcedure
import model.RequestMetrics

/**
 * stashedMaxSize bounds the stash of ended requests; memoryMaxSize and encodedMaxSize bound the
 * two multiplex caches; expireSeconds sets expire-after-access on all three.
 */
class MetricsRequestListener(
        stashedMaxSize: Long,
        memoryMaxSize: Long,
        encodedMaxSize: Long,
        expireSeconds: Long
) : RequestListener {

    /**
     * These names key the multiplex processors; they have no creator entry, so their procedure is
     * a plain Procedure.
     */
    companion object {
        const val BitmapMemoryCacheKeyMultiplexProducer = "BitmapMemoryCacheKeyMultiplexProducer"
        const val EncodedCacheKeyMultiplexProducer = "EncodedCacheKeyMultiplexProducer"
    }

    /**
     * Picks the Procedure subclass made when a producer starts; any other name gets a plain
     * Procedure, and both bitmap memory cache names share one subclass.
     */
    private val procedureCreator = mapOf<String, () -> Procedure>(
            "BitmapMemoryCacheGetProducer" to { BitmapMemoryCacheProcedure() },
            "BitmapMemoryCacheProducer" to { BitmapMemoryCacheProcedure() },
            "EncodedMemoryCacheProducer" to { EncodedMemoryCacheProcedure() },
            "DiskCacheProducer" to { DiskCacheProcedure() },
            "NetworkFetchProducer" to { NetworkFetchProcedure() },
            "DecodeProducer" to { DecodeProcedure() }
    )

    /**
     * Holds only requests still running: filled by onRequestStart and emptied by the success,
     * failure and cancellation callbacks.
     */
    private val metrics = ConcurrentHashMap<String, RequestMetrics>()
    /**
     * Ended requests stay here until pushed out by size or left unread for expireSeconds, after
     * which lookups by id return null.
     */
    private val stashedMetrics = CacheBuilder.newBuilder()
            .maximumSize(stashedMaxSize)
            .expireAfterAccess(expireSeconds, TimeUnit.SECONDS)
            .build<String, RequestMetrics>()

    /**
     * Maps a bitmap cache key and lowest permitted level to the metrics of the request that first
     * started the multiplex producer for that pair.
     */
    private val memoryMultiplexCache = CacheBuilder.newBuilder()
            .maximumSize(memoryMaxSize)
            .expireAfterAccess(expireSeconds, TimeUnit.SECONDS)
            .build<Pair<CacheKey, RequestLevel>, RequestMetrics>()

    private val encodedMultiplexCache = CacheBuilder.newBuilder()
            .maximumSize(encodedMaxSize)
            .expireAfterAccess(expireSeconds, TimeUnit.SECONDS)
            .build<Pair<CacheKey, RequestLevel>, RequestMetrics>()

    /**
     * Only procedures with these names are copied between requests; BitmapMemoryCacheGetProducer
     * is absent, so it is never shared.
     */
    private val multiplexProducers = listOf(
            "BitmapMemoryCacheProducer",
            "EncodedMemoryCacheProducer",
            "DiskCacheProducer",
            "NetworkFetchProducer",
            "DecodeProducer",
            "VideoThumbnailProducer")

    /**
     * Runs after every start and finish through postProcess. Since they also run on STARTED, a
     * cache processor moves whatever mCost held at start into its typed field, and the finish
     * callback's value then overwrites it.
     */
    private val processors = mapOf<String, (ProducerContext, Procedure, ProcedureStatus, Map<String, String>?) -> Unit>(
            "BitmapMemoryCacheGetProducer" to { _, procedure, status, extraMap ->
                (procedure as BitmapMemoryCacheProcedure).also {
                    // The finish callback has just set mCost; moving it leaves mCost null, so the
                    // cost appears only under the memory field.
                    it.mMemoryCost = it.mCost
                    it.mCost = null

                    if (status == ProcedureStatus.SUCCESS) {
                        // A failed or cancelled lookup keeps whatever hit value the procedure
                        // already had.
                        it.mHit = hitCache(extraMap)
                    }
                }
            },
            BitmapMemoryCacheKeyMultiplexProducer to { context, _, status, _ ->
                val pipelineConfig = context.imagePipelineConfig
                // Requests with an equal key and level share one multiplexed run, so this pair
                // identifies the shared work.
                val pair = Pair.create<CacheKey, RequestLevel>(
                        pipelineConfig
                                .cacheKeyFactory
                                .getBitmapCacheKey(context.imageRequest, context.callerContext),
                        context.lowestPermittedRequestLevel)
                // Every status is passed on: STARTED registers an owner, the others copy from it.
                multiplexMetrics(context, pair, status, memoryMultiplexCache)
            },
            "BitmapMemoryCacheProducer" to { _, procedure, status, extraMap ->
                (procedure as BitmapMemoryCacheProcedure).also {
                    it.mMemoryCost = it.mCost
                    it.mCost = null

                    if (status == ProcedureStatus.SUCCESS) {
                        it.mHit = hitCache(extraMap)
                    }
                }
            },
            EncodedCacheKeyMultiplexProducer to { context, _, status, _ ->
                val pipelineConfig = context.imagePipelineConfig
                val pair = Pair.create<CacheKey, RequestLevel>(
                        pipelineConfig
                                .cacheKeyFactory
                                .getEncodedCacheKey(context.imageRequest, context.callerContext),
                        context.lowestPermittedRequestLevel)
                multiplexMetrics(context, pair, status, encodedMultiplexCache)
            },
            "EncodedMemoryCacheProducer" to { _, procedure, status, extraMap ->
                (procedure as EncodedMemoryCacheProcedure).also {
                    it.mEncodedCost = it.mCost
                    it.mCost = null

                    if (status == ProcedureStatus.SUCCESS) {
                        it.mHit = hitCache(extraMap)
                    }
                }
            },
            "DiskCacheProducer" to { _, procedure, status, extraMap ->
                (procedure as DiskCacheProcedure).also {
                    it.mDiskCost = it.mCost
                    it.mCost = null

                    if (status == ProcedureStatus.SUCCESS) {
                        it.mHit = hitCache(extraMap)

                        // For "20480" the shift gives 20 KB, and 1023 bytes gives 0; an empty
                        // value is skipped, while a non-numeric one makes toLong throw.
                        extraMap?.get("encodedImageSize")?.takeIf { it.isNotEmpty() }?.let { size ->
                            // bytes to KB
                            procedure.mSize = size.toLong() shr 10
                        }
                    }
                }
            },
            "NetworkFetchProducer" to { _, procedure, status, extraMap ->
                (procedure as NetworkFetchProcedure).also {
                    it.mNetworkCost = it.mCost
                    it.mCost = null
                    // Set on every status, so the flag is false after start, failure or
                    // cancellation.
                    it.mHit = status == ProcedureStatus.SUCCESS

                    // On start the extra map is null; a null statistics result leaves an empty
                    // request list.
                    val extraStatistics = ImageHttpStatistics.restoreFromMap(extraMap)
                    procedure.mRequests = (extraStatistics?.mRequestInfos ?: emptyList())
                }
            },
            "DecodeProducer" to { _, procedure, status, _ ->
                if (status == ProcedureStatus.SUCCESS) {
                    (procedure as DecodeProcedure).also {
                        // Recomputes cost from mStart after success; on failure or cancellation
                        // the finish callback's cost stays.
                        it.mCost = SystemClock.elapsedRealtime() - procedure.mStart
                    }
                }
            })

    private fun hitCache(extras: Map<String, String>?): Boolean {
        // Only a value equal to "true", ignoring case, counts as a hit; a null map, a missing key
        // or any other text gives false.
        return extras?.get("cached_value_found")?.toBoolean() ?: false
    }

    // Requests sharing one multiplexed producer get the procedures recorded by the request that ran it.
    private fun multiplexMetrics(
            context: ProducerContext,
            pair: Pair<CacheKey, RequestLevel>,
            status: ProcedureStatus,
            cache: Cache<Pair<CacheKey, RequestLevel>, RequestMetrics>) {
        // The first request to start a multiplexed producer for a given key and level is recorded;
        // later requests with the same pair reuse that entry while its request is still live.
        if (status == ProcedureStatus.STARTED) {
            // Throws if onRequestStart did not run for this id.
            val ownMetrics = metrics[context.id]!!
            // putIfAbsent returns the existing owner, or null when this request becomes the owner.
            val multiplexMetrics = cache.asMap().putIfAbsent(pair, ownMetrics)
            // An owner no longer in the live map has ended, so this request takes over; replace
            // only succeeds if that stale owner is still mapped.
            if (multiplexMetrics != null && !metrics.containsValue(multiplexMetrics)) {
                cache.asMap().replace(pair, multiplexMetrics, ownMetrics)
            }
        } else {
            // The local metrics below shadows the field and is this request's own RequestMetrics.
            val multiplexMetrics = cache.getIfPresent(pair)
            val metrics = metrics[context.id]!!
            // Example: if request A ran DiskCacheProducer and B shares A's pair, B gains A's disk
            // procedure unless B already recorded one; the same Procedure objects end up in both
            // requests.
            if (multiplexMetrics != null && multiplexMetrics != metrics) {
                multiplexMetrics.procedures.entries
                        .filter {
                            multiplexProducers.contains(it.key) && !metrics.procedures.containsKey(it.key)
                        }
                        .forEach {
                            metrics.procedures[it.key] = it.value
                            metrics.producerNames.add(it.key)
                        }
            }
        }
    }

    private fun postProcess(name: String, context: ProducerContext, procedure: Procedure, status: ProcedureStatus, extraMap: Map<String, String>?) {
        // Producers without a processor are left as the finish or start callback set them.
        processors[name]?.invoke(context, procedure, status, extraMap)
    }

    fun getMetricsWithRequestId(requestId: String): RequestMetrics? {
        // Live metrics win over stashed ones for the same id.
        return metrics[requestId] ?: stashedMetrics.getIfPresent(requestId)
    }

    override fun onProducerFinishWithCancellation(
            producerContext: ProducerContext,
            producerName: String,
            extraMap: Map<String, String>?) {
        // Throws unless onRequestStart ran and the producer was started for this request.
        val requestMetrics = metrics[producerContext.id]!!
        val producer = requestMetrics.procedures[producerName]!!.apply {
            mCost = SystemClock.elapsedRealtime() - mStart
            mStatus = ProcedureStatus.CANCEL
        }

        postProcess(producerName, producerContext, producer, ProcedureStatus.CANCEL, extraMap)
    }

    override fun onProducerFinishWithFailure(
            producerContext: ProducerContext,
            producerName: String,
            t: Throwable,
            extraMap: Map<String, String>?) {
        val requestMetrics = metrics[producerContext.id]!!
        // The throwable's message is kept, and may be null.
        val producer = requestMetrics.procedures[producerName]!!.apply {
            mCost = SystemClock.elapsedRealtime() - mStart
            mStatus = ProcedureStatus.FAIL
            mErrorMessage = t.message
        }

        postProcess(producerName, producerContext, producer, ProcedureStatus.FAIL, extraMap)
    }

    override fun onProducerFinishWithSuccess(
            producerContext: ProducerContext,
            producerName: String,
            extraMap: Map<String, String>?) {
        val requestMetrics = metrics[producerContext.id]!!
        // Cost is elapsed realtime in milliseconds since onProducerStart.
        val producer = requestMetrics.procedures[producerName]!!.apply {
            mCost = SystemClock.elapsedRealtime() - mStart
            mStatus = ProcedureStatus.SUCCESS
        }

        postProcess(producerName, producerContext, producer, ProcedureStatus.SUCCESS, extraMap)
    }

    override fun onProducerStart(producerContext: ProducerContext, producerName: String) {
        val requestMetrics = metrics[producerContext.id]!!
        // Start time and STARTED status are set before the processor runs so it sees them.
        val procedure = (procedureCreator[producerName]?.invoke() ?: Procedure()).apply {
            mStart = SystemClock.elapsedRealtime()
            mStatus = ProcedureStatus.STARTED
        }
        // A second start with the same producer name replaces the earlier procedure.
        requestMetrics.procedures[producerName] = procedure

        postProcess(producerName, producerContext, procedure, ProcedureStatus.STARTED, null)
    }

    override fun onRequestCancellation(producerContext: ProducerContext) {
        // Throws if the id is not live, as when a request ends twice; the stash entry for the id
        // is overwritten.
        stashedMetrics.put(producerContext.id, metrics.remove(producerContext.id)!!)
    }

    override fun onRequestFailure(producerContext: ProducerContext, throwable: Throwable?) {
        stashedMetrics.put(producerContext.id, metrics.remove(producerContext.id)!!)
    }

    override fun onRequestStart(producerContext: ProducerContext) {
        // A repeated start for the same id discards metrics recorded so far.
        metrics[producerContext.id] = RequestMetrics()
    }

    override fun onRequestSuccess(producerContext: ProducerContext) {
        stashedMetrics.put(producerContext.id, metrics.remove(producerContext.id)!!)
    }

    override fun onProducerEvent(
            producerContext: ProducerContext,
            producerName: String,
            eventName: String) {
        // no op
    }

    override fun onUltimateProducerReached(
            producerContext: ProducerContext,
            producerName: String,
            successful: Boolean) {
        // no op
    }

    /**
     * Extra maps are requested for every producer, since the processors read hit flags, sizes and
     * HTTP statistics from them.
     */
    override fun requiresExtraMap(producerContext: ProducerContext, producerName: String): Boolean {
        return true
    }
}
