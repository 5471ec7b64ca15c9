/*
 * Lazily builds the AppSupportApi service, on first access, through the service factory of the
 * StatConfigHolder taken from Azeroth2.
 */
package app.config3

import com.kwai.middleware.azeroth.Azeroth2
import garririo.StatConfigHolder

object ConfigServiceHolder {
    val serviceLazy = lazy {
        val holder = Azeroth2.f_4.value as StatConfigHolder
        holder.apiRequester.serviceFactory.create(AppSupportApi::class.java)
    }

    val NONE: ConfigServiceHolder? = null
}
