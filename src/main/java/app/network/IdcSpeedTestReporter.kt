/*
 * Turns the outcome of an IDC speed test into a ClientStat IdcSpeedStatEvent and sends it through
 * the log manager. It maps the host group name to an event type, records the total time span and
 * thresholds, converts each usable result into an IdcSpeedResult and marks the cheapest one as
 * best. After reporting it asks networkConfig to clear the key named after the group.
 */
package app.network

import com.kuaishou.protobuf.log.stat.nano.ClientStat
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper
import com.kuaishou.client.log.stat.packages.nano.IdcSpeedResult
import com.kuaishou.godzilla.idc.KwaIDCSpeedTestCallback
import com.kuaishou.godzilla.idc.KwaiSpeedTestResult
import app.util5.StringUtils
import com.velbeno.gifshow.log.LogManagerHolder
import com.velbeno.utility.AppConstants
import java.util.Objects

internal class IdcSpeedTestReporter : KwaIDCSpeedTestCallback {
    override fun onTestFinished(
        hostGroupName: String?,
        results: List<KwaiSpeedTestResult>?,
        goodIdcThreshold: Long,
        testSpeedTimeout: Long
    ) {
        // Nothing is reported or cleared for a null or empty list.
        if (results.isNullOrEmpty()) return
        // A null name becomes empty text, which fromName maps to null, giving type 0 below.
        val hostGroup = HostGroup.fromName(hostGroupName ?: "")
        val earliestStart = results.minByOrNull { it.mStartTime }
        val latestEnd = results.maxByOrNull { it.mEndTime }
        // Cost is the latest end minus the earliest start, e.g. 900 - 120 = 780; the list is
        // non-empty here, so both !! hold.
        val totalCost = latestEnd!!.mEndTime - earliestStart!!.mStartTime
        Objects.toString(results)
        val logLevel = AppConstants.LOG_LEVEL
        val statEventWrapper = ClientStatEventWrapper()
        val idcSpeedStatEvent = ClientStat.IdcSpeedStatEvent()
        // Plain and HTTPS variants share a code; e.g. upload_https gives 2, while PAY, PAY_CHECK,
        // IPV6, MATERIAL and unknown names give 0.
        idcSpeedStatEvent.type = when(hostGroup) {
            HostGroup.API, HostGroup.API_HTTPS -> 1
            HostGroup.UPLOAD, HostGroup.UPLOAD_HTTPS -> 2
            HostGroup.ULOG, HostGroup.ULOG_HTTPS -> 3
            HostGroup.HTTPS -> 4
            HostGroup.LIVE, HostGroup.LIVE_HTTPS -> 7
            else -> 0
        }
        idcSpeedStatEvent.cost = totalCost
        idcSpeedStatEvent.exception = ""
        idcSpeedStatEvent.goodIdcThreshold = goodIdcThreshold
        idcSpeedStatEvent.testSpeedTimeout = testSpeedTimeout
        val idcSpeedResults: MutableList<IdcSpeedResult> =
            ArrayList()
        // Starts at the largest Long, so the first kept entry always becomes best.
        var minCost = Long.MAX_VALUE
        var bestResult: IdcSpeedResult? = null
        idcSpeedStatEvent.strategy = 2
        // Entries with no host or an empty domain are left out, both from the report and from the
        // best choice.
        for (r in results) {
            val result: IdcSpeedResult?
            result = if (r == null || r.mHost == null || StringUtils.isEmpty(r.mHost.mDomain)) {
                null
            } else {
                val ir = IdcSpeedResult()
                ir.domain = StringUtils.emptyIfNull(r.mHost.mDomain)
                ir.cost = r.mCostMs
                ir.exception = StringUtils.emptyIfNull(r.mException)
                ir.tspCode = StringUtils.emptyIfNull(r.mTspCode)
                ir.responseCode = r.mReponseCode
                ir
            }
            if (result != null) {
                // Strict less-than, so on equal cost the earlier entry stays best.
                if (r.mCostMs < minCost) {
                    bestResult = result
                    minCost = r.mCostMs
                }
                idcSpeedResults.add(result)
            }
        }
        // Set even when no entry was kept, as an empty array in that case.
        idcSpeedStatEvent.idcSpeed = idcSpeedResults.toTypedArray()
        // No best result is set when every entry was skipped.
        if (bestResult != null) {
            bestResult.isBest = true
            idcSpeedStatEvent.bestResult = bestResult
        }
        statEventWrapper.idcSpeedStatEvent = idcSpeedStatEvent
        LogManagerHolder.logManager.reportStatEvent(statEventWrapper)
        // Only a non-null group name is cleared, and only after the event has been handed to
        // reportStatEvent.
        if (hostGroupName != null) {
            networkConfig.clearKey(hostGroupName)
        }
    }
}
