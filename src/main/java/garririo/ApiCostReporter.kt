/*
 * Turns one request's timing record into a cost statistic and reports it, but only while
 * Azeroth2.h is set. Timestamps are copied and phase costs are derived into a builder, which must
 * then hold every required field or the call throws. The builder is flattened into an event.
 * Successful, error-free requests are sampled at the configured ratio, while all others are kept
 * with ratio 1. The surviving event is copied field by field into a ClientStat bean, wrapped in a
 * StatPackage and passed to EvmeroManager's reportStat.
 */
package garririo

import android.os.SystemClock
import com.kuaishou.protobuf.log.stat.nano.ClientStat
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.logger.ApiCostDetailStatEvent
import app.evmero.task.EvmeroManager
import network.NetworkInfo
import okhttp3.HttpUrl
import okhttp3.Request
import util.AssertUtils
import util.SampleDecider
import util.StringChecks
import java.util.Objects

class ApiCostReporter  : CostReporter {
    override fun  report(detail: NetworkInfo) {
        if (Azeroth2.h != null) {
            var missing = ""
            val builder = ApiCostDetailStatEvent.builder() as com.kwai.middleware.azeroth.logger.a_2.b_2
            builder.c = detail.httpCode
            builder.A = detail.taskStart
            builder.g = detail.dnsStart
            builder.e = detail.errorCode
            // Each cost is set only when its end is later than its start, e.g. dnsStart 120 and
            // dnsEnd 150 give 30. When end is not later, the cost keeps whatever builder() gave
            // it, and the required-field check below decides whether the report goes on.
            if (detail.dnsEnd > detail.dnsStart) {
                //不要出现负数
                builder.h = detail.dnsEnd - detail.dnsStart
            }
            builder.i = detail.connectStart
            if (detail.connectEnd > detail.connectStart) {
                //不要出现负数
                builder.j = detail.connectEnd - detail.connectStart
            }
            if (detail.requestEnd > detail.requestStart) {
                //不要出现负数
                builder.l = detail.requestEnd - detail.requestStart
            }
            // The waiting cost runs from requestEnd, so it excludes the time spent sending.
            if (detail.responseStart > detail.requestEnd) {
                //不要出现负数
                builder.q = detail.responseStart - detail.requestEnd
            }
            if (detail.responseEnd > detail.responseStart) {
                //不要出现负数
                builder.o = detail.responseEnd - detail.responseStart
            }
            builder.k = detail.requestStart
            builder.n = detail.responseStart
            builder.m = detail.requestSize
            builder.p = detail.responseSize
            // The subtraction is meaningful only if taskStart was taken from
            // SystemClock.elapsedRealtime(), since both sides must use the same clock.
            builder.r = SystemClock.elapsedRealtime() - detail.taskStart
            builder.B = "statistics_event_listener"
            val requestId = detail.requestId
            if (requestId != null) {
                builder.u = requestId
            }
            // Unlike the elapsedRealtime-based fields, this one holds wall-clock time.
            builder.D = System.currentTimeMillis()

            // A null url fails at !! and a malformed one fails in HttpUrl.get. Either way the URL,
            // host and errorInfo stay unset, and because the URL and host are not in the required
            // list, the report still goes on.
            try {
                val httpUrl = HttpUrl.get(detail.url!!)
                builder.a = httpUrl.toString()
                builder.b = httpUrl.host()
                builder.E = detail.errorInfo
            } catch (e: Exception) {
                Azeroth2.logger.warn("", "", e)
            }

            // Each label names the property whose null value blocks the report. Properties this
            // method never assigns, such as keepAlive, proxyUsed or the byte counts, pass only if
            // builder() already left them non-null.
            if (builder.c == null) {
                missing += " httpCode"
            }
            if (builder.e == null) {
                missing += " errorCode"
            }
            if (builder.f == null) {
                missing += " keepAlive"
            }
            if (builder.g == null) {
                missing += " dnsStart"
            }
            if (builder.h == null) {
                missing += " dnsCost"
            }
            if (builder.i == null) {
                missing += " connectEstablishStart"
            }
            if (builder.j == null) {
                missing += " connectEstablishCost"
            }
            if (builder.k == null) {
                missing += " requestStart"
            }
            if (builder.l == null) {
                missing += " requestCost"
            }
            if (builder.m == null) {
                missing += " requestSize"
            }
            if (builder.n == null) {
                missing += " responseStart"
            }
            if (builder.o == null) {
                missing += " responseCost"
            }
            if (builder.p == null) {
                missing += " responseSize"
            }
            if (builder.q == null) {
                missing += " waitingResponseCost"
            }
            if (builder.r == null) {
                missing += " totalCost"
            }
            if (builder.s == null) {
                missing += " proxyUsed"
            }
            if (builder.t == null) {
                missing += " ratio"
            }
            if (builder.w == null) {
                missing += " bytesToSend"
            }
            if (builder.x == null) {
                missing += " bytesSent"
            }
            if (builder.y == null) {
                missing += " bytesToReceive"
            }
            if (builder.z == null) {
                missing += " bytesReceived"
            }
            if (builder.A == null) {
                missing += " taskStart"
            }
            if (builder.D == null) {
                missing += " apiRequestId"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }

            // The constructor takes all builder fields by position, so this argument order must
            // match its parameter order exactly.
            val apiCostDetailStatEvent = com.kwai.middleware.azeroth.logger.a_2(
                builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h,
                builder.i, builder.j, builder.k, builder.l, builder.m, builder.n, builder.o, builder.p,
                builder.q, builder.r, builder.s, builder.t, builder.u, builder.v, builder.w, builder.x,
                builder.y, builder.z, builder.A, builder.B, builder.C, builder.D, builder.E, builder.F
            )
            val bean = ClientStat.ApiCostDetailStatEvent()
            // Only HTTP 200 with empty error info counts as a success that may be dropped by
            // sampling. Any other code or any error text is always reported with ratio 1.
            val success = apiCostDetailStatEvent.c == 200
            val hasErrorInfo = !StringChecks.isEmpty(apiCostDetailStatEvent.E)
            val ratio = if (success && !hasErrorInfo) {
                val ratio = if (!StringChecks.isEmpty(apiCostDetailStatEvent.a)) {
                    val evmero = EvmeroManager.Holder.INSTANCE
                    val ratioProvider = evmero.config.ratioProvider()
                    // the URL is turned into a request before the configured ratio is read
                    Request.Builder().url(apiCostDetailStatEvent.a).build()
                    // This throws when no ratio provider is configured, even though the ratio
                    // itself comes from sampleRatio().
                    Objects.requireNonNull(ratioProvider)
                    evmero.config.sampleRatio()
                } else {
                    EvmeroManager.Holder.INSTANCE.config.sampleRatio()
                }
                AssertUtils.assertTrue(ratio in 0.0f..1.0f,"ratio must in [0, 1], request url: ${apiCostDetailStatEvent.a}")
                // A false decision drops a successful event entirely, so nothing is passed to
                // reportStat for it.
                if (!SampleDecider.shouldSample(ratio)) {
                    return
                }
                ratio
            } else {
                1f
            }
            // The bean records the ratio used, so receivers can tell sampled successes from events
            // that were always kept.
            bean.ratio = ratio
            // String fields are normalised to empty strings so that none of them reach the bean as
            // null.
            bean.url = StringChecks.emptyIfNull(apiCostDetailStatEvent.a)
            bean.host = StringChecks.emptyIfNull(apiCostDetailStatEvent.b)
            bean.httpCode = apiCostDetailStatEvent.c
            bean.errorDomain = StringChecks.emptyIfNull(apiCostDetailStatEvent.d)
            bean.errorCode = apiCostDetailStatEvent.e
            bean.keepAlive = apiCostDetailStatEvent.f
            bean.dnsStart = apiCostDetailStatEvent.g

            bean.dnsCost = apiCostDetailStatEvent.h
            bean.connectEstablishStart = apiCostDetailStatEvent.i
            bean.connectEstablishCost = apiCostDetailStatEvent.j
            bean.requestStart = apiCostDetailStatEvent.k
            bean.requestCost = apiCostDetailStatEvent.l
            bean.requestSize = apiCostDetailStatEvent.m
            bean.responseStart = apiCostDetailStatEvent.n
            bean.responseCost = apiCostDetailStatEvent.o
            bean.responseSize = apiCostDetailStatEvent.p
            bean.waitingResponseCost = apiCostDetailStatEvent.q
            bean.totalCost = apiCostDetailStatEvent.r
            bean.proxyUsed = apiCostDetailStatEvent.s
            bean.requestId = StringChecks.emptyIfNull(apiCostDetailStatEvent.u)
            bean.xKslogid = StringChecks.emptyIfNull(apiCostDetailStatEvent.v)

            bean.bytesToSend = apiCostDetailStatEvent.w
            bean.bytesSent = apiCostDetailStatEvent.x
            bean.bytesToReceive = apiCostDetailStatEvent.y
            bean.bytesReceived = apiCostDetailStatEvent.z
            bean.taskStart = apiCostDetailStatEvent.A
            bean.responseSummary = StringChecks.emptyIfNull(apiCostDetailStatEvent.B)
            bean.errorMessage = StringChecks.emptyIfNull(apiCostDetailStatEvent.C)
            bean.apiRequestId = apiCostDetailStatEvent.D
            bean.connectionDetails = StringChecks.emptyIfNull(apiCostDetailStatEvent.F)
            // The bean is sent inside a StatPackage, the container reportStat accepts.
            val pkg = ClientStat.StatPackage()
            pkg.apiCostDetailStatEvent = bean;
            EvmeroManager.Holder.INSTANCE.reportStat(pkg);
        }
    }

}
