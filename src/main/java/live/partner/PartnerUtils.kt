/*
 * Maps connection server info into a PartnerInfo record and logs a partnerPushEnd custom event
 * that carries the end reason.
 */
package live.partner

import app.util5.StringUtils
import app.util7.ParamsBuilder
import app.wire.PartnerInfo
import com.velbeno.gifshow.log.ILogManager
import com.velbeno.gifshow.log.LogManagerHolder
import com.velbeno.livestream.longconnection.ConnectionHolder

object PartnerUtils {

    @JvmStatic
    fun buildPartnerInfo(info: ConnectionHolder.ServerUriInfo?): PartnerInfo {
        val partnerInfo = PartnerInfo()
        partnerInfo.host = info?.host() ?: ""
        // The port becomes a string. A null info gives the text "null", and a missing mURL gives
        // "-1".
        partnerInfo.port = info?.let { it.mURL?.port ?: -1 }.toString()
        partnerInfo.serverUri = info?.mServerUri ?: ""
        return partnerInfo
    }

    @JvmStatic
    fun reportPartnerPushEnd(endReason: String?) {
        val logManager: ILogManager = LogManagerHolder.logManager
        val builder = ParamsBuilder()
        builder.params.put("endReason", StringUtils.emptyIfNull(endReason))
        logManager.logCustomEvent("partnerPushEnd", builder.build())
    }
}
